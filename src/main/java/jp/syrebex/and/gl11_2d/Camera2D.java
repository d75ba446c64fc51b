package jp.syrebex.and.gl11_2d;

import javax.microedition.khronos.opengles.GL10;

import jp.syrebex.and.gl_view.GLGraphics;
import jp.syrebex.and.graphics.Vector2;

/**
 * Orthographic 2D camera: the world spans frustumWidth x frustumHeight around position, with y up.
 */
public class Camera2D {
	public final Vector2 position;
	public float frustumWidth;
	public float frustumHeight;
	final GLGraphics glGraphics;

	public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
		this.glGraphics = glGraphics;
		this.position = new Vector2(0, 0);
		setDisplaySize(frustumWidth, frustumHeight);
	}

	/**
	 * The frustum takes the new size and is centred on it again.
	 */
	public void setDisplaySize(float frustumWidth, float frustumHeight) {
		this.frustumWidth = frustumWidth;
		this.frustumHeight = frustumHeight;
		position.set(frustumWidth / 2, frustumHeight / 2);
	}

	public void setViewportAndMatrices() {
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(position.x - frustumWidth / 2, position.x + frustumWidth / 2,
				position.y - frustumHeight / 2, position.y + frustumHeight / 2, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Turns a point in view pixels (y down) into world coordinates (y up), in place.
	 */
	public void touchToWorld(Vector2 touch) {
		touch.x = touch.x / glGraphics.getWidth() * frustumWidth + position.x - frustumWidth / 2;
		touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight + position.y - frustumHeight / 2;
	}
}
