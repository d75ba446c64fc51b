/*
 * Draws a full-screen background from the texture and region currently chosen in KlondikeConfig.
 * The choice is read at construction and read again by onSettingEnd, so a changed background
 * appears only after that call. The present method draws it inside its own batch, bound to the
 * cached texture.
 */
package fr.bellarel.spidersolitairee.game;

import fr.bellarel.spidersolitairee.dialogs.KlondikeConfig;

import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl11_2d.Texture;
import jp.syrebex.and.gl11_2d.TextureRegion;
import jp.syrebex.and.graphics.BraneObject;

public class SpiderBackground {
	private Texture cTex;
	private TextureRegion cReg;

	public SpiderBackground(SpiderScreen screen, float ax, float ay, float aw, float ah, boolean mirrorX, boolean mirrorY, float ot){
		background = new BraneObject(ax,ay,aw,ah,ot,1,1,1,1,mirrorX,mirrorY);
		cTex = KlondikeConfig.getCurrentBackgroundTexture();
		cReg = KlondikeConfig.getCurrentBackgroundTextureRegion();
		background.setFix(BraneObject.FIX_FUL, cReg);
	}

	public void onSettingEnd(){
		cTex = KlondikeConfig.getCurrentBackgroundTexture();
		cReg = KlondikeConfig.getCurrentBackgroundTextureRegion();
		background.setFix(BraneObject.FIX_FUL, cReg);
	}
	
	private BraneObject background;


	public void present(SpriteBatcher batcher){
		batcher.beginBatch(cTex);
		background.present(batcher, cReg);
		batcher.endBatch();
	}

}
