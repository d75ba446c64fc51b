package jp.syrebex.and.graphics;

/**
 * Vector2クラス 2次元の座標
 */
public class Vector2 {
	public float x, y;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/**
	 * Distance from this point to (x, y).
	 */
	public float dist(float x, float y) {
		float dx = this.x - x;
		float dy = this.y - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Direction from (x1, y1) to (x2, y2) in degrees, 0 along +x and 90 along +y.
	 */
	public static float angle(float x1, float y1, float x2, float y2) {
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}
}
