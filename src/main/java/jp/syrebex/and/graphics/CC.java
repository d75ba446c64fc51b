/*
 * Static hit tests on axis-aligned boxes given by centre and size, for BraneObject and Rectangle
 * against points or against each other. Point tests include the edges, while box-against-box tests
 * use strict comparisons, so boxes that only touch do not count.
 */
package jp.syrebex.and.graphics;

/**
 * CCクラス 画像のあたり判定を行う
 */

public class CC {

	public static boolean isHit(BraneObject r, Vector2 p) {// あたり判定
		float h_w = r.w / 2.0f;
		float h_h = r.h / 2.0f;
		if (r.x - h_w <= p.x && r.x + h_w >= p.x && r.y - h_h <= p.y
				&& r.y + h_h >= p.y) {
			return true;
		}
		return false;
	}

	/**
	 * Tests against a box of half the width and height around the same centre, so w=40 accepts x
	 * values within 10 of the centre.
	 */
	public static boolean isHitFalf(BraneObject r, Vector2 p) {// あたり判定
		float h_w = r.w / 4.0f;
		float h_h = r.h / 4.0f;
		if (r.x - h_w <= p.x && r.x + h_w >= p.x && r.y - h_h <= p.y
				&& r.y + h_h >= p.y) {
			return true;
		}
		return false;
	}

	public static boolean isHit(BraneObject r1, BraneObject r2) {
		float r1_lf_x = r1.x - r1.w / 2.0f;
		float r1_lf_y = r1.y - r1.h / 2.0f;
		float r2_lf_x = r2.x - r2.w / 2.0f;
		float r2_lf_y = r2.y - r2.h / 2.0f;
		// Overlap needs each box's near edge to lie before the other's far edge; lefts at 0 and 10
		// with width 10 each only touch and fail.
		if (r1_lf_x < r2_lf_x + r2.w && r1_lf_x + r1.w > r2_lf_x
				&& r1_lf_y < r2_lf_y + r2.h && r1_lf_y + r1.h > r2_lf_y) {
			return true;
		}
		return false;
	}

	/**
	 * Only the centre, w and h are used, and the rectangle's angle does not enter the test.
	 */
	public static boolean isHit(Rectangle r, float x, float y) {
		float h_w = r.w / 2.0f;
		float h_h = r.h / 2.0f;
		if (x >= r.c.x - h_w && x <= r.c.x + h_w && y >= r.c.y - h_h
				&& y <= r.c.y + h_h) {
			return true;
		}
		return false;
	}

	public static boolean isHit(Rectangle r, Vector2 p) {// あたり判定
		float h_w = r.w / 2.0f;
		float h_h = r.h / 2.0f;
		if (r.c.x - h_w <= p.x && r.c.x + h_w >= p.x && r.c.y - h_h <= p.y
				&& r.c.y + h_h >= p.y) {
			return true;
		}
		return false;
	}

	public static boolean isHit(Rectangle r1, Rectangle r2) {
		float r1_lf_x = r1.c.x - r1.w / 2.0f;
		float r1_lf_y = r1.c.y - r1.h / 2.0f;
		float r2_lf_x = r2.c.x - r2.w / 2.0f;
		float r2_lf_y = r2.c.y - r2.h / 2.0f;
		if (r1_lf_x < r2_lf_x + r2.w && r1_lf_x + r1.w > r2_lf_x
				&& r1_lf_y < r2_lf_y + r2.h && r1_lf_y + r1.h > r2_lf_y) {
			return true;
		}
		return false;
	}
}
