/*
 * Holds a sprite's centre position, size, colour tint, rotation and flip flags, and draws it
 * through a SpriteBatcher with a given TextureRegion. Because the position is the centre, each
 * edge getter subtracts or adds half the size. The present methods use the rotated drawSprite call
 * only when the angle is non-zero. setFix rescales w and h to the region's aspect ratio, either to
 * fit inside or to cover the current box. Fields are public and are read directly by subclasses
 * and by the hit tests.
 */
package jp.syrebex.and.graphics;

import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl11_2d.TextureRegion;

/**
 * BraneObjectクラス 画像の自動フィッティング、各種画像処理を行う
 */

public class BraneObject {

	public static final String TAG = "BraneObject";

	/**
	 * Modes for setFix: FIX_FIT shrinks the box to fit inside the current size, and FIX_FUL grows
	 * it to cover the current size.
	 */
	public static final short FIX_FIT = 0;
	public static final short FIX_FUL = 1;

	public float x, y;// 描画座標
	public float w, h;// 画像幅、高さ
	public float r, g, b, a;// RGBa
	public float ag;// 回転角度
	public boolean fh, fv;// 裏表反転

	public BraneObject(float x, float y, float w, float h, float angle,
			float r, float g, float b, float a, boolean flipH, boolean flipV) {
		this.x = x;// 中心座標
		this.y = y;
		this.w = w;// 画像幅、高さ
		this.h = h;
		this.r = r;// RGB
		this.g = g;
		this.b = b;
		this.a = a;// α
		this.fh = flipH;// 裏表反転
		this.fv = flipV;
		this.ag = angle;// 回転角度

	}

	public float getx() {
		return x;
	}

	public float gety() {
		return y;
	}

	public float getw() {
		return w;
	}

	public float geth() {
		return h;
	}

	public float getr() {
		return r;
	}

	public float getg() {
		return g;
	}

	public float getb() {
		return b;
	}

	public float geta() {
		return a;
	}

	public boolean getfh() {
		return fh;
	}

	public boolean getfv() {
		return fv;
	}

	public float getag() {
		return ag;
	}

	/**
	 * Left edge is the centre minus half the width, e.g. x=100 and w=40 give 80.
	 */
	public float getix() {// ドロー座標幅算出
		return x - w / 2.0f;
	}

	public float getiy() {// ドロー座標高さ算出
		return y - h / 2.0f;
	}

	/**
	 * Returns the right edge, not a width: x=100 and w=40 give 120.
	 */
	public float getiw() {// ドロー座標幅算出
		return x + w / 2.0f;
	}

	public float getih() {// ドロー座標高さ算出
		return y + h / 2.0f;
	}

	/**
	 * Same results as getix through getih, but computed through the getters.
	 */
	public float getImagex() {
		return getx() - getw() / 2.0f;
	}

	public float getImagey() {
		return gety() - geth() / 2.0f;
	}

	public float getImagew() {
		return getx() + getw() / 2.0f;
	}

	public float getImageh() {
		return gety() + geth() / 2.0f;
	}

	public void setx(float x) {
		this.x = x;
	}

	public void sety(float y) {
		this.y = y;
	}

	public void setw(float w) {
		this.w = w;
	}

	public void seth(float h) {
		this.h = h;
	}

	public void seta(float a) {
		this.a = a;
	}

	public void setfh(boolean flipH) {
		this.fh = flipH;
	}

	public void setfv(boolean flipV) {
		this.fv = flipV;
	}

	public void setag(float angle) {
		this.ag = angle;
	}

	public void setxy(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setxyag(float x, float y, float angle) {
		this.x = x;
		this.y = y;
		this.ag = angle;
	}

	public void setwh(float w, float h) {
		this.w = w;
		this.h = h;
	}

	public void setxywh(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public void setxywhag(float x, float y, float w, float h, float angle) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.ag = angle;
	}

	public void setrgba(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public void setxywhrgbafhfvab(float x, float y, float w, float h,
			float angle, float r, float g, float b, float a, boolean flipH,
			boolean flipV) {
		this.x = x;// 中心座標
		this.y = y;
		this.w = w;// 画像幅、高さ
		this.h = h;
		this.ag = angle;// 回転角度
		this.r = r;// RGBα
		this.g = g;
		this.b = b;
		this.a = a;// α
		this.fh = flipH;// 裏表反転
		this.fv = flipV;

	}

	public void addxy(float x, float y) {
		this.x += x;
		this.y += y;
	}

	public void addwh(float w, float h) {
		this.w += w;
		this.h += h;
	}

	public void addag(float angle) {
		this.ag += angle;
	}

	/**
	 * Multiplies the size by the factors rather than subtracting them.
	 */
	public void subwh(float w, float h) {
		this.w *= w;
		this.h *= h;
	}

	/**
	 * A null region draws nothing, and an angle of exactly 0 uses the call without rotation.
	 */
	public void present(SpriteBatcher batcher, TextureRegion tr) {
		if (tr != null) {
			if (this.ag == 0.0f) {
				batcher.drawSprite(x, y, w, h, r, g, b, a, tr, fh, fv);
			} else {
				batcher.drawSprite(x, y, w, h, r, g, b, a, tr, fh, fv,
						ag);
			}
		}
	}

	/**
	 * Draws shifted by the offsets without changing the stored position.
	 */
	public void presentxy(SpriteBatcher batcher, TextureRegion tr,
			float offset_x, float offset_y) {
		if (tr != null) {
			if (this.ag == 0.0f) {
				batcher.drawSprite(x + offset_x, y + offset_y, w, h, r, g, b, a,
						tr, fh, fv);
			} else {
				batcher.drawSprite(x + offset_x, y + offset_y, w, h, r, g, b, a,
						tr, fh, fv, ag);
			}
		}
	}

	/**
	 * Scales only the drawn size around the same centre, and the stored w and h stay unchanged.
	 */
	public void present(SpriteBatcher batcher, TextureRegion tr, float scale) {
		if (tr != null) {
			if (this.ag == 0.0f) {
				batcher.drawSprite(x, y, w * scale, h * scale, r, g, b, a, tr,
						fh, fv);
			} else {
				batcher.drawSprite(x, y, w * scale, h * scale, r, g, b, a, tr,
						fh, fv, ag);
			}
		}
	}

	/**
	 * サイズ自動フィット・描画範囲指定関数
	 */
	public void setFix(short type, TextureRegion tr) {
		// A null region or an unknown type leaves the size unchanged.
		if (tr != null) {
			float _w, _h;
			// Width is derived from the height times the region's u span over v span. With spans
			// 0.5 and 0.25 and a 100x100 box, this gives 200 wide; that exceeds 100, so the width
			// is capped at 100 and the height becomes 50.
			if (type == FIX_FIT) {// サイズフィット
				_w = h * (tr.u2 - tr.u1) / (tr.v2 - tr.v1);// 仮の幅
				_h = h;
				if (_w > w) {
					_w = w;
					_h = w * (tr.v2 - tr.v1) / (tr.u2 - tr.u1);
				}
				w = _w;
				h = _h;
			} else if (type == FIX_FUL) {// 描画範囲指定
				_w = h * (tr.u2 - tr.u1) / (tr.v2 - tr.v1);// 仮の幅
				_h = h;
				if (_w < w) {
					_w = w;
					_h = w * (tr.v2 - tr.v1) / (tr.u2 - tr.u1);
				}
				w = _w;
				h = _h;
			}
		}
	}

}
