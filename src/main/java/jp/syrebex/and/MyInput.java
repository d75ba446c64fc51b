package jp.syrebex.and;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch listener on the GL view. Touches arrive on the UI thread and are collected until the render
 * thread takes them with getTouchEvents. Positions are view pixels times the given scale.
 */
public class MyInput implements View.OnTouchListener {

	public static class TouchEvent {
		public static final int TOUCH_UP = 0;
		public static final int TOUCH_DOWN = 1;
		public static final int DOUBLE_TAP = 2;
		public static final int LONG_PRESS = 5;
		public static final int TOUCH_DRAGGED = 6;
		public static final int DRAG_RELEASED = 7;

		public int type;
		public int pointer;
		public float x, y;
		/** Velocity in pixels per second at the end of a drag, y down as on the screen. */
		public float vx, vy;
	}

	final float scaleX;
	final float scaleY;
	final int touchSlop;
	final int longPressTimeout;
	final int doubleTapTimeout;
	List<TouchEvent> buffer = new ArrayList<TouchEvent>();

	boolean isDown;
	boolean isDragging;
	boolean longPressSent;
	int downPointer;
	long downTime;
	float downX, downY;
	float lastX, lastY;
	long lastMoveTime;
	float vx, vy;
	/** Time and place of the last plain tap; a second tap close to it is a double tap. */
	long lastTapUpTime = -1;
	float lastTapX, lastTapY;

	public MyInput(Context context, View view, float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		longPressTimeout = ViewConfiguration.getLongPressTimeout();
		doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int index = event.getActionIndex();
		float x = event.getX(index) * scaleX;
		float y = event.getY(index) * scaleY;
		int pointer = event.getPointerId(index);
		synchronized (this) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				if (!isDown) {
					isDown = true;
					isDragging = false;
					longPressSent = false;
					downPointer = pointer;
					downTime = event.getEventTime();
					downX = lastX = x;
					downY = lastY = y;
					lastMoveTime = downTime;
					vx = vy = 0;
				}
				add(TouchEvent.TOUCH_DOWN, pointer, x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isDown) {
					break;
				}
				int moveIndex = Math.max(0, event.findPointerIndex(downPointer));
				x = event.getX(moveIndex) * scaleX;
				y = event.getY(moveIndex) * scaleY;
				if (!isDragging && Math.hypot(x - downX, y - downY) > touchSlop) {
					isDragging = true;
				}
				if (isDragging) {
					long dt = event.getEventTime() - lastMoveTime;
					if (dt > 0) {
						vx = (x - lastX) * 1000f / dt;
						vy = (y - lastY) * 1000f / dt;
					}
					lastX = x;
					lastY = y;
					lastMoveTime = event.getEventTime();
					add(TouchEvent.TOUCH_DRAGGED, downPointer, x, y);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!isDown || pointer != downPointer) {
					add(TouchEvent.TOUCH_UP, pointer, x, y);
					break;
				}
				isDown = false;
				if (isDragging) {
					TouchEvent e = add(TouchEvent.DRAG_RELEASED, pointer, x, y);
					e.vx = vx;
					e.vy = vy;
					lastTapUpTime = -1;
					break;
				}
				add(TouchEvent.TOUCH_UP, pointer, x, y);
				if (longPressSent) {
					lastTapUpTime = -1;
				} else if (lastTapUpTime >= 0 && downTime - lastTapUpTime <= doubleTapTimeout
						&& Math.hypot(x - lastTapX, y - lastTapY) <= touchSlop * 4) {
					// The second tap of a pair: its up comes first, then the double tap.
					add(TouchEvent.DOUBLE_TAP, pointer, x, y);
					lastTapUpTime = -1;
				} else {
					lastTapUpTime = event.getEventTime();
					lastTapX = x;
					lastTapY = y;
				}
				break;
			}
		}
		return true;
	}

	private TouchEvent add(int type, int pointer, float x, float y) {
		TouchEvent e = new TouchEvent();
		e.type = type;
		e.pointer = pointer;
		e.x = x;
		e.y = y;
		buffer.add(e);
		return e;
	}

	/**
	 * Returns the events since the last call, oldest first. A finger held still past the long
	 * press timeout adds one long press.
	 */
	public synchronized List<TouchEvent> getTouchEvents() {
		if (isDown && !isDragging && !longPressSent && SystemClock.uptimeMillis() - downTime >= longPressTimeout) {
			longPressSent = true;
			add(TouchEvent.LONG_PRESS, downPointer, downX, downY);
		}
		List<TouchEvent> events = buffer;
		buffer = new ArrayList<TouchEvent>();
		return events;
	}
}
