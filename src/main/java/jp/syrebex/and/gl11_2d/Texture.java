/*
 * Creates a GL texture name, decodes the asset image into a Bitmap, uploads it with linear
 * filtering and records its size in pixels. bind and dispose later use the GLGraphics saved during
 * loading. The texture id belongs to the GL context in which load ran, so reload must run in a new
 * context before bind works again.
 */
package jp.syrebex.and.gl11_2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import jp.syrebex.and.gl_view.GLGame;
import jp.syrebex.and.gl_view.GLGraphics;

/**
 * A texture loaded from an asset image. width and height are the image's size in pixels.
 */
public class Texture {
	final String fileName;
	GLGraphics glGraphics;
	int textureId;
	public int width;
	public int height;

	public Texture(GLGame game, String fileName) {
		this.fileName = fileName;
		load(game);
	}

	private void load(GLGame game) {
		glGraphics = game.getGLGraphics();
		GL10 gl = glGraphics.getGL();
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];

		InputStream in = null;
		try {
			in = game.getFileIO().readAsset(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			// Unbinding leaves no texture bound; bind sets this texture again when it is drawn.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			// Once the pixels are in GL, the Bitmap's memory is freed.
			bitmap.recycle();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Uploads the image again, for a new GL context or after dispose.
	 */
	public void reload(GLGame game) {
		load(game);
	}

	public void bind() {
		glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	public void dispose() {
		GL10 gl = glGraphics.getGL();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		// After deletion the id is gone, so bind needs a reload first.
		gl.glDeleteTextures(1, new int[] { textureId }, 0);
	}
}
