/*
 * Cuts a texture into a grid of 96 glyph regions and draws strings with them through a
 * SpriteBatcher. The constructor walks the grid left to right, then down, from the given offset.
 * Index i holds the glyph for the character with code 32 + i, so codes 32 to 127 are drawn. Every
 * drawText overload maps each character to its glyph, skips any character outside that range
 * without moving the pen, and advances x by one glyph width per drawn character. The
 * Rectangle/Camera2D overloads first shift the start point by the camera offset. The plain
 * overloads use the caller's coordinates as given.
 */
package jp.syrebex.and.gl11_2d;

import jp.syrebex.and.graphics.Rectangle;

public class GLFont {
	public final Texture texture;
	public final int defoultGlyphWidth;
	public final int defoultGlyphHeight;
	/**
	 * Fixed at 96 entries; drawText bounds its index checks on this length.
	 */
	public final TextureRegion[] glyphs = new TextureRegion[96];

	public GLFont(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth, int glyphHeight) {
		this.texture = texture;
		this.defoultGlyphWidth = glyphWidth;
		this.defoultGlyphHeight = glyphHeight;
		int x = offsetX;
		int y = offsetY;
		for (int i = 0; i < 96; i++) {
			glyphs[i] = new TextureRegion(texture, x, y, glyphWidth, glyphHeight);
			x += glyphWidth;
			// Wraps to the next row once the row is full. For example, offsetX 0, glyphsPerRow 16
			// and width 16 wraps when x reaches 256, giving 6 rows of 16.
			if (x == offsetX + glyphsPerRow * glyphWidth) {
				x = offsetX;
				y += glyphHeight;
			}
		}
	}

	public void drawText(SpriteBatcher batcher, String text, Rectangle bounds, Camera2D cam) {
		// Adds half the glyph width (integer division, so width 15 adds 7), then subtracts
		// frustumWidth/2 - position.x. For example, frustum 480 with position.x 300 adds 60.
		float x = bounds.c.x + defoultGlyphWidth / 2 - (cam.frustumWidth / 2F - cam.position.x);
		float y = bounds.c.y + defoultGlyphHeight / 2 - (cam.frustumHeight / 2F - cam.position.y);
		int len = text.length();
		for (int i = 0; i < len; i++) {
			// Turns the character into a glyph index. For example, 'A' (65) becomes 33 and '\n'
			// (10) becomes -22, which is skipped.
			int c = text.charAt(i) - ' ';
			if (c < 0 || c > glyphs.length - 1)
				continue;
			TextureRegion glyph = glyphs[c];
			batcher.drawSprite(x, y, defoultGlyphWidth, defoultGlyphHeight, glyph);
			x += defoultGlyphWidth;
		}
	}
	/**
	 * Same as the overload above, plus the extra offset xs, ys added to the start point.
	 */
	public void drawText(SpriteBatcher batcher, String text, Rectangle bounds,float xs,float ys, Camera2D cam) {
		float x = bounds.c.x + defoultGlyphWidth / 2 - (cam.frustumWidth / 2F - cam.position.x) + xs;
		float y = bounds.c.y + defoultGlyphHeight / 2 - (cam.frustumHeight / 2F - cam.position.y) + ys;
		int len = text.length();
		for (int i = 0; i < len; i++) {
			int c = text.charAt(i) - ' ';
			if (c < 0 || c > glyphs.length - 1)
				continue;
			TextureRegion glyph = glyphs[c];
			batcher.drawSprite(x, y, defoultGlyphWidth, defoultGlyphHeight, glyph);
			x += defoultGlyphWidth;
		}
	}

	/**
	 * Draws at raw batcher coordinates, with no camera shift and no half-glyph offset.
	 */
	public void drawText(SpriteBatcher batcher, String text, float x, float y) {
		int len = text.length();
		for (int i = 0; i < len; i++) {
			int c = text.charAt(i) - ' ';
			if (c < 0 || c > glyphs.length - 1)
				continue;
			TextureRegion glyph = glyphs[c];
			batcher.drawSprite(x, y, defoultGlyphWidth, defoultGlyphHeight, glyph);
			x += defoultGlyphWidth;
		}
	}
	/**
	 * Uses w and h in place of the font's glyph size for both the sprite size and the advance.
	 */
	public void drawText(SpriteBatcher batcher, String text, float x, float y, float w,float h) {
		int len = text.length();
		for (int i = 0; i < len; i++) {
			int c = text.charAt(i) - ' ';
			if (c < 0 || c > glyphs.length - 1)
				continue;
			TextureRegion glyph = glyphs[c];
			batcher.drawSprite(x, y, w, h, glyph);
			x += w;
		}
	}

	public void drawText(SpriteBatcher batcher, String text, Rectangle bounds,float xs ,float ys,Camera2D cam,float w , float h) {
		// Here w / 2 is float division, unlike the integer halving of defoultGlyphWidth in the
		// other camera overloads.
		float x = bounds.c.x + w / 2 - (cam.frustumWidth / 2F - cam.position.x) + xs;
		float y = bounds.c.y + h / 2 - (cam.frustumHeight / 2F - cam.position.y) + ys;
		int len = text.length();
		for (int i = 0; i < len; i++) {
			int c = text.charAt(i) - ' ';
			if (c < 0 || c > glyphs.length - 1)
				continue;
			TextureRegion glyph = glyphs[c];
			batcher.drawSprite(x, y, w, h, glyph);
			x += w;
		}
	}
}
