/*
 * Buffers textured, tinted, optionally rotated and mirrored quads in a float array, then sends
 * them to OpenGL ES 1.x as indexed triangles that share one bound texture. beginBatch binds the
 * texture and resets the counters, each drawSprite call appends four vertices, and endBatch copies
 * the filled part into a direct buffer and issues one glDrawElements. A batch that fills up is
 * drawn early inside drawSprite and then refilled. Calls run on the thread that owns the GL
 * context, in the order beginBatch, drawSprite as many times as needed, then endBatch.
 */
package jp.syrebex.and.gl11_2d;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import jp.syrebex.and.gl_view.GLGraphics;

/**
 * Collects textured quads of one texture and draws them in one call. Sprites are centred on x, y;
 * each vertex holds x, y, r, g, b, a, u, v.
 */
public class SpriteBatcher {
	private static final int VERTEX_SIZE = 8;
	/**
	 * Bytes from one vertex to the next: 8 floats of 4 bytes each, so 32.
	 */
	private static final int STRIDE = VERTEX_SIZE * 4;

	final GLGraphics glGraphics;
	final int maxSprites;
	final float[] verticesBuffer;
	final FloatBuffer vertices;
	final ShortBuffer indices;
	int bufferIndex;
	int numSprites;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		this.glGraphics = glGraphics;
		this.maxSprites = maxSprites;
		// Four vertices of 8 floats per sprite; for example, 100 sprites take 100 * 4 * 8 = 3200
		// floats.
		this.verticesBuffer = new float[maxSprites * 4 * VERTEX_SIZE];
		this.vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Six 2-byte indices per sprite. They are read as unsigned shorts, so vertex numbers up to
		// 65535, which is 16384 sprites, can be addressed.
		this.indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		for (int i = 0, j = 0; i < maxSprites; i++, j += 4) {
			// Two triangles per quad, (j, j+1, j+2) and (j+2, j+3, j), in the corner order that
			// drawSprite writes; sprite 1 uses 4, 5, 6, 6, 7, 4.
			indices.put(new short[] { (short) j, (short) (j + 1), (short) (j + 2), (short) (j + 2), (short) (j + 3), (short) j });
		}
		// The index list is built once and never rewritten; flip sets its limit to the filled
		// length.
		indices.flip();
	}

	public void beginBatch(Texture texture) {
		texture.bind();
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch() {
		// An empty batch makes no GL calls at all.
		if (numSprites == 0) {
			return;
		}
		GL10 gl = glGraphics.getGL();
		vertices.clear();
		// Only the bufferIndex floats written since the last flush are copied into the buffer that
		// GL reads.
		vertices.put(verticesBuffer, 0, bufferIndex);
		vertices.flip();
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// The three pointers share one buffer at float offsets 0, 2 and 6 with the 32-byte stride,
		// which matches the x y, r g b a, u v layout of putVertex.
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, STRIDE, vertices);
		vertices.position(2);
		gl.glColorPointer(4, GL10.GL_FLOAT, STRIDE, vertices);
		vertices.position(6);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, STRIDE, vertices);
		indices.position(0);
		gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// Resetting lets drawSprite keep filling after an early flush while the same texture stays
		// bound.
		numSprites = 0;
		bufferIndex = 0;
	}

	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		drawSprite(x, y, width, height, 1, 1, 1, 1, region, false, false, 0);
	}

	public void drawSprite(float x, float y, float width, float height, float r, float g, float b, float a,
			TextureRegion region, boolean flipH, boolean flipV) {
		drawSprite(x, y, width, height, r, g, b, a, region, flipH, flipV, 0);
	}

	/**
	 * angle is in degrees, counter-clockwise about the sprite's centre. flipH and flipV mirror the
	 * region horizontally and vertically.
	 */
	public void drawSprite(float x, float y, float width, float height, float r, float g, float b, float a,
			TextureRegion region, boolean flipH, boolean flipV, float angle) {
		// A full batch is drawn first, and the texture stays bound for the rest.
		if (numSprites == maxSprites) {
			endBatch();
		}
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		// With an angle of 0, cos is 1 and sin is 0, so the corners are just the half-size
		// offsets.
		float cos = (float) Math.cos(Math.toRadians(angle));
		float sin = (float) Math.sin(Math.toRadians(angle));
		float left = flipH ? region.u2 : region.u1;
		float right = flipH ? region.u1 : region.u2;
		float top = flipV ? region.v2 : region.v1;
		float bottom = flipV ? region.v1 : region.v2;

		// Corners counter-clockwise from the bottom left; world y is up, texture v is down.
		putVertex(x, y, -halfWidth, -halfHeight, cos, sin, r, g, b, a, left, bottom);
		putVertex(x, y, halfWidth, -halfHeight, cos, sin, r, g, b, a, right, bottom);
		putVertex(x, y, halfWidth, halfHeight, cos, sin, r, g, b, a, right, top);
		putVertex(x, y, -halfWidth, halfHeight, cos, sin, r, g, b, a, left, top);
		numSprites++;
	}

	private void putVertex(float x, float y, float dx, float dy, float cos, float sin,
			float r, float g, float b, float a, float u, float v) {
		// Rotates the corner offset about the centre. For example, at 90 degrees the offset (1, 0)
		// lands at (x, y + 1).
		verticesBuffer[bufferIndex++] = x + dx * cos - dy * sin;
		verticesBuffer[bufferIndex++] = y + dx * sin + dy * cos;
		verticesBuffer[bufferIndex++] = r;
		verticesBuffer[bufferIndex++] = g;
		verticesBuffer[bufferIndex++] = b;
		verticesBuffer[bufferIndex++] = a;
		verticesBuffer[bufferIndex++] = u;
		verticesBuffer[bufferIndex++] = v;
	}
}
