/*
 * Turns a pixel rectangle of a texture into fractions of its width and height. For example, x 32
 * on a 256-wide texture gives u1 0.125.
 */
package jp.syrebex.and.gl11_2d;

public class TextureRegion {
	public final float u1, v1;
	public final float u2, v2;
	public final Texture t;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		this.t = texture;
		this.u1 = x / texture.width;
		this.v1 = y / texture.height;
		this.u2 = u1 + width / texture.width;
		this.v2 = v1 + height / texture.height;
	}
}
