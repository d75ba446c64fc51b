/*
 * Axis-aligned box stored as a centre vector plus width, height and angle, used by the hit tests
 * and as a button's touch area.
 */
package jp.syrebex.and.graphics;

/**
 * Rectangleクラス 四角形オブジェクト
 */

public class Rectangle {
	public Vector2 c = new Vector2(0.0f, 0.0f);
	public float w, h;
	public float ag;

	public Rectangle(float x, float y, float w, float h, float angle) {
		this.c.set(x, y);
		this.w = w;
		this.h = h;
		this.ag = angle;
	}

	public void setxy(float x, float y) {
		this.c.set(x, y);
	}

	public void setwh(float w, float h) {
		this.w = w;
		this.h = h;
	}

	public void setxywhag(float x, float y, float w, float h, float angle) {
		this.c.set(x, y);
		this.w = w;
		this.h = h;
		this.ag = angle;
	}

	public float getleft() {
		return this.c.x - this.w / 2.0f;
	}

	/**
	 * Top is the centre plus half the height, so y grows upward here; getbutton gives the lower
	 * edge.
	 */
	public float gettop() {
		return this.c.y + this.h / 2.0f;
	}

	public float getright() {
		return this.c.x + this.w / 2.0f;
	}

	public float getbutton() {
		return this.c.y - this.h / 2.0f;
	}

	/**
	 * Drops the centre vector, so the edge getters and hit tests cannot be used afterwards.
	 */
	public void dispose() {
		this.c = null;
	}
}
