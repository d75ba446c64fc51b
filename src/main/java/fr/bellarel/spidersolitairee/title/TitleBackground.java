/*
 * Draws the title backdrop as a BraneObject with the given position, size, tint, flips and angle,
 * fitted to the title background region.
 */
package fr.bellarel.spidersolitairee.title;

import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl11_2d.TextureRegion;
import jp.syrebex.and.graphics.BraneObject;

public class TitleBackground {
	private BraneObject background;
	private TextureRegion image;

	public TitleBackground(TitleScreen screen, float x, float y, float w, float h, float r, float g, float b, float a, boolean fh, boolean fv, float ag) {

		background = new BraneObject(x, y, w, h, ag, r, g, b, a, fh, fv);
		// The region reference is taken once here, so regions that a later first-time load creates
		// are not seen.
		image = TitleAssets.tr_bg_titme;
		background.setFix(BraneObject.FIX_FIT, image);
	}

	public void present(SpriteBatcher batcher) {
		background.present(batcher, image);
	}
}
