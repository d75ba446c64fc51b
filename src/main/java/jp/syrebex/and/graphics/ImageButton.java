/*
 * Implements a touchable sprite button that keeps a state (on, off, locked, hidden) and an image
 * choice, and draws a normal, focus-in or focus-out region to match. update is fed each touch
 * event with its point. A release inside the hit area sets the state on and plays a sound; the
 * caller reads isStatusOn and then resets it with setStatusOff. hitArea is a separate Rectangle
 * built from the constructor values, so after moving or resizing the button, setHitArea() or
 * setFix is needed to keep touches aligned with the image.
 */
package jp.syrebex.and.graphics;

import fr.bellarel.spidersolitairee.MainAssets;

import jp.syrebex.and.MyInput;
import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl11_2d.TextureRegion;

/**
 * ImageButtonクラス 画像ボタンのタッチイベントを管理する
 */

public class ImageButton extends BraneObject {

	private static String TAG = "ImageButton";

	public static final int IMAGE_NORMAL = 0;// 通常
	public static final int IMAGE_FOCUSD = 1;// フォーカス時
	public static final int IMAGE_LOCKED = 2;// ロック時
	public static final int IMAGE_INVISIBLE = 3;// 非表示
	public static final int IMAGE_MAX = 4;// MAX

	public static final int ANIME_FLTER = 0;// フィルターアニメーション
	public static final int ANIME_REPLACE = 1;// 画像置き換えアニメーション
	public static final int ANIME_MAX = 2;// MAX

	private static final int STATE_ON = 0;
	private static final int STATE_OFF = 1;
	private static final int STATE_LOCK = 2;
	private static final int STATE_NONE = 3;
	private static final int STATE_MAX = 4;

	/**
	 * Shared by all instances and advanced by each constructor, so each button's tag gets a
	 * running number.
	 */
	private static Integer id;
	private int stateId;
	private int imageType;
	private int animeType;

	private TextureRegion imageNormal;
	private TextureRegion imageFocusIn;
	private TextureRegion imageFocusOut;

	public Rectangle hitArea;

	private void setTAG() {
		if (id == null) {
			id = 0;
		} else {
			id++;
		}
		// TAG is static, so each call appends to the one shared string.
		TAG += "[id=" + id + "]";
	}

	public ImageButton(float x, float y, float w, float h, float angle,
			TextureRegion image_normal, TextureRegion image_focus_in,
			TextureRegion image_focus_out, boolean flipH, boolean flipV, int at) {
		super(x, y, w, h, angle, 1.0f, 1.0f, 1.0f, 1.0f, flipH, flipV);
		setTAG();
		stateId = STATE_OFF;
		imageType = IMAGE_NORMAL;
		animeType = at;
		setHitArea(x, y, w, h, angle);
		setImage(image_normal, image_focus_in, image_focus_out);
	}

	public void setHitArea(float x, float y, float w, float h, float angle) {
		hitArea = new Rectangle(x, y, w, h, angle);
	}

	public void setHitArea() {
		hitArea = new Rectangle(x, y, w, h, ag);
	}

	public void setImage(TextureRegion image_normal,
			TextureRegion image_focus_in, TextureRegion image_focus_out) {
		imageNormal = image_normal;
		imageFocusIn = image_focus_in;
		imageFocusOut = image_focus_out;
	}

	public boolean update(int type, Vector2 touchPoint) {
		// Locked and hidden states ignore touches and keep their image type.
		switch (stateId) {
		case STATE_ON:// ボタン有効
		case STATE_OFF:// ボタン有効
			// Reset on every call, so the focus image shows only while events land inside the hit
			// area; a touch outside brings back the normal image.
			imageType = IMAGE_NORMAL;// 初期化
			if (CC.isHit(hitArea, touchPoint.x, touchPoint.y)) {
				switch (type) {
				case MyInput.TouchEvent.TOUCH_UP:
					imageType = IMAGE_NORMAL;
					// Stays on until setStatusOff, setLock or setVisible changes it.
					setStatusOn();
					MainAssets.playSound(MainAssets.se_click_up);
					break;
				case MyInput.TouchEvent.TOUCH_DOWN:
					imageType = IMAGE_FOCUSD;
					MainAssets.playSound(MainAssets.se_click_down);
					break;
				case MyInput.TouchEvent.TOUCH_DRAGGED:
					imageType = IMAGE_FOCUSD;
					break;
				default:
					break;
				}
			}
			break;
		case STATE_LOCK:// ボタンロック
			break;
		case STATE_NONE:// ボタン見えない
			break;
		default:
			break;
		}
		// The result is always false; a press is reported through isStatusOn instead.
		return false;

	}

	public void draw(SpriteBatcher batcher) {
		switch (imageType) {
		case IMAGE_NORMAL:
			present(batcher, imageNormal);
			break;
		case IMAGE_FOCUSD:
			switch (animeType) {
			// Draws the normal image first and then the focus overlay on top; swapping the order
			// would hide the overlay.
			case ANIME_FLTER:
				present(batcher, imageNormal);
				present(batcher, imageFocusIn);
				break;
			case ANIME_REPLACE:
				present(batcher, imageFocusIn);
				break;
			default:
				break;
			}
			break;
		case IMAGE_LOCKED:
			switch (animeType) {
			case ANIME_FLTER:
				present(batcher, imageNormal);
				present(batcher, imageFocusOut);
				break;
			case ANIME_REPLACE:
				present(batcher, imageFocusOut);
				break;
			default:
				break;
			}
			break;
		case IMAGE_INVISIBLE:
			break;
		default:
			break;
		}
	}

	/**
	 * True:ロック False:ロック解除
	 */
	public void setLock(boolean b) {
		if (b) {
			stateId = STATE_LOCK;
			// update leaves imageType alone in the locked state, so this image stays until the
			// button is unlocked.
			imageType = IMAGE_LOCKED;
		} else {
			stateId = STATE_OFF;
			imageType = IMAGE_NORMAL;
		}
	}

	/**
	 * True:表示 False:非表示
	 */
	public void setVisible(boolean b) {
		if (b) {
			stateId = STATE_OFF;
			imageType = IMAGE_NORMAL;
		} else {
			stateId = STATE_NONE;
			imageType = IMAGE_INVISIBLE;
		}
	}

	public boolean isStatusOn() {
		return stateId == STATE_ON ? true : false;
	}

	public void setStatusOn() {
		stateId = STATE_ON;
	}

	public void setStatusOff() {
		stateId = STATE_OFF;
	}

	/**
	 * サイズ自動フィット・描画範囲指定関数
	 */
	public void setFix(short type) {
		// Resizes the button to the normal image and copies the new size into hitArea, while the
		// hit centre stays where it was.
		if (imageNormal != null) {
			super.setFix(type, imageNormal);
			hitArea.setwh(w, h);
		}
	}

	/**
	 * After this call, update and setFix must not be called, because hitArea is null.
	 */
	public void dispose() {
		hitArea.dispose();
		hitArea = null;
		imageNormal = null;
		imageFocusIn = null;
		imageFocusOut = null;
	}
}
