// Stand-in for the device that the game runs on. Robolectric is the host here: it creates no GL
// surface, plays no media and puts no finger on the screen, and this class does that part and no
// more. It builds MainActivity, hands it a GL10 stand-in (a renderer is not rebuilt: texture ids are
// handed out and every other call answers with a default), runs frames on the GL view's own thread
// one at a time, each 1/60 s of the sandbox clock, sends touches, keys and menu picks, presses dialog
// buttons, and tells in text what a player would see, since the GL picture cannot be seen here.
package standin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import fr.bellarel.spidersolitairee.MainActivity;
import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.R;
import fr.bellarel.spidersolitairee.graphics.Card;
import fr.bellarel.spidersolitairee.graphics.CardsUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl_view.GLScreen;
import jp.syrebex.and.graphics.BraneObject;
import jp.syrebex.and.sqlite.SQLiteManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class Device {
	public static final long FRAME_MS = 16;
	static final String[] RANKS = { "", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K" };
	static final String[] SUITS = { "S", "H", "C", "D" };

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	final GL10 gl = newGL();
	int toastsSeen;
	boolean destroyed;
	/** The threads that ran before this start, which are not the app's. */
	final Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();

	private Device() {
		// Robolectric reports every file descriptor left open, which a device does only in strict mode.
		dalvik.system.CloseGuard.setReporter((message, allocationSite) -> { });
		// Media playback info for any source, which Robolectric's MediaPlayer asks for. An hour long:
		// the looping music over a one-second length was seen to hang the main looper after a few
		// dozen loops.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// Each start is a new process, with the app's static fields fresh. Robolectric runs every start
		// of a JVM in one process, so the fields that would carry an earlier start over are cleared.
		setStatic(MainActivity.class, "backDialogOpenFlg", false);
		setStatic(MainActivity.class, "exitDialogOpenFlg", false);
		setStatic(SQLiteManager.class, "helper", null);
		setStatic(SQLiteManager.class, "db", null);
		setStatic(MainAssets.class, "music", null);
		setStatic(MainAssets.class, "currentMusic", null);
		controller = Robolectric.buildActivity(MainActivity.class);
		activity = controller.get();
		controller.create().start().resume().visible();
		idle();
		surfaceCreated();
		frames(1);
	}

	/** Starts the game as the launcher does, up to its first frame. */
	public static Device start() {
		return new Device();
	}

	/** Deals and shuffles the same way on every run from here on. */
	public static void seed(long seed) {
		MyUtil.random = new Random(seed);
		getStatic(CardsUtil.class, "rand", Random.class).setSeed(seed);
	}

	/** A renderer is not rebuilt: texture ids are handed out, every other call answers a default. */
	static GL10 newGL() {
		final AtomicInteger ids = new AtomicInteger();
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getDeclaringClass() == Object.class) {
						return method.getName().equals("equals") ? proxy == args[0]
								: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "GL10 stand-in";
					}
					if (method.getName().equals("glGenTextures")) {
						for (int i = 0; i < (Integer) args[0]; i++) {
							((int[]) args[1])[(Integer) args[2] + i] = ids.incrementAndGet();
						}
					}
					Class<?> type = method.getReturnType();
					return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
				});
	}

	public GLSurfaceView glView() {
		return activity.getGLGraphics().getGLSurfaceView();
	}

	/** Runs the task on the GL view's own thread and waits for it. */
	void onGlThread(Runnable task) {
		CountDownLatch done = new CountDownLatch(1);
		Throwable[] error = new Throwable[1];
		glView().queueEvent(() -> {
			try {
				task.run();
			} catch (Throwable t) {
				error[0] = t;
			} finally {
				done.countDown();
			}
		});
		try {
			if (!done.await(60, TimeUnit.SECONDS)) {
				throw new IllegalStateException("the GL thread ran no frame");
			}
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		if (error[0] != null) {
			throw new RuntimeException(error[0]);
		}
	}

	/** A new GL surface: after the start, and after a resume, since a pause loses the context. */
	void surfaceCreated() {
		onGlThread(() -> {
			activity.onSurfaceCreated(gl, null);
			activity.onSurfaceChanged(gl, glView().getWidth(), glView().getHeight());
		});
		idle();
	}

	/** Runs the UI thread's posted work that is due. */
	public void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Runs n frames, each after 1/60 s of the clock, with the UI thread's work between them. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
			onGlThread(() -> activity.onDrawFrame(gl));
			idle();
		}
	}

	/** Runs frames until no card moves or flips any more, at most max of them. */
	public void settle(int max) {
		for (int i = 0; i == 0 || (i < max && cardsMoving()); i++) {
			frames(1);
		}
	}

	boolean cardsMoving() {
		Object spider = spider();
		if (spider == null) {
			return false;
		}
		for (Card c : ((fr.bellarel.spidersolitairee.graphics.Cards) get(spider, "cards")).cs) {
			if (c.isAction || c.isMove || c.isFlip) {
				return true;
			}
		}
		return false;
	}

	/** Pauses as leaving the app does; frames keep coming while GLGame.onPause waits for one. */
	public void pause() {
		AtomicBoolean paused = new AtomicBoolean();
		Thread frames = new Thread(() -> {
			while (!paused.get()) {
				onGlThread(() -> activity.onDrawFrame(gl));
			}
		});
		frames.start();
		try {
			controller.pause();
		} finally {
			paused.set(true);
		}
		try {
			frames.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		idle();
	}

	public void resume() {
		controller.resume();
		idle();
		surfaceCreated();
		frames(1);
	}

	/** Leaves the app: pause, stop and destroy; once. */
	public void finish() {
		if (destroyed) {
			return;
		}
		destroyed = true;
		if (!isPaused()) {
			pause();
		}
		controller.stop();
		controller.destroy();
		idle();
	}

	/** Waits for the threads that the app started on its own (MainActivity.postNewThread) to end. */
	public void awaitBackground() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!threadsBefore.contains(t) && t != Thread.currentThread() && t.getName().matches("Thread-\\d+")) {
				try {
					t.join(10000);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	boolean isPaused() {
		return "Idle".equals(String.valueOf(get(activity, "state")));
	}

	// ---------------------------------------------------------------- touches, keys, menus, dialogs

	/** A point of the game's world (y up) in window pixels. */
	public float[] toWindow(float x, float y) {
		GLScreen screen = activity.getCurrentScreen();
		int[] at = new int[2];
		glView().getLocationInWindow(at);
		return new float[] { at[0] + x * glView().getWidth() / screen.screenWidth,
				at[1] + (screen.screenHeight - y) * glView().getHeight() / screen.screenHeight };
	}

	void touch(int action, long downTime, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x, y);
		touch(MotionEvent.ACTION_UP, down, x, y);
		frames(1);
	}

	public void doubleTap(float x, float y) {
		tap(x, y);
		tap(x, y);
	}

	public void longPress(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x, y);
		frames(1);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		frames(1);
		touch(MotionEvent.ACTION_UP, down, x, y);
		frames(1);
	}

	/** Down, moves in steps with a frame after each, and up at the end. */
	public void drag(float x1, float y1, float x2, float y2, int steps) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x1, y1);
		frames(1);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, down, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, down, x2, y2);
		frames(1);
	}

	/** The Back key, to the dialog in front if there is one, else to the activity. */
	public void back() {
		List<Dialog> dialogs = dialogs();
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent key = new KeyEvent(t, t, action, KeyEvent.KEYCODE_BACK, 0);
			if (dialogs.isEmpty()) {
				activity.dispatchKeyEvent(key);
			} else {
				dialogs.get(0).dispatchKeyEvent(key);
			}
		}
		idle();
		frames(1);
	}

	/** Opens the options menu and picks the item with the title. */
	public void menu(String title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		MenuItem picked = null;
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				picked = menu.getItem(i);
			}
		}
		if (picked == null) {
			throw new IllegalArgumentException("no menu item " + title);
		}
		activity.onOptionsItemSelected(picked);
		activity.onOptionsMenuClosed(menu);
		idle();
		frames(1);
	}

	/** Shown dialogs, the one in front first. */
	public List<Dialog> dialogs() {
		List<Dialog> shown = new ArrayList<Dialog>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				shown.add(0, d);
			}
		}
		return shown;
	}

	/** Presses the button, image button or list row with the text in the dialog in front. */
	public void press(String text) {
		List<Dialog> dialogs = dialogs();
		if (dialogs.isEmpty()) {
			throw new IllegalStateException("no dialog is open to press " + text);
		}
		Dialog dialog = dialogs.get(0);
		if (!pressIn(dialog.getWindow().getDecorView(), text)) {
			throw new IllegalArgumentException("nothing to press: " + text);
		}
		idle();
		frames(1);
	}

	boolean pressIn(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++) {
				View row = row(list, i);
				for (String t : texts(row)) {
					if (t.startsWith(text)) {
						list.performItemClick(row, i, list.getItemIdAtPosition(i));
						return true;
					}
				}
			}
			return false;
		}
		if ((view instanceof TextView && ((TextView) view).getText().toString().equals(text))
				|| (view instanceof ImageView && text.equals(imageName((ImageView) view)))) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (pressIn(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The row as shown, or as the adapter makes it when the list has not laid it out. */
	static View row(AdapterView<?> list, int position) {
		int child = position - list.getFirstVisiblePosition();
		if (child >= 0 && child < list.getChildCount()) {
			return list.getChildAt(child);
		}
		return list.getAdapter().getView(position, null, list);
	}

	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** The drawable resource's name of an image button, which shows its word. */
	String imageName(ImageView view) {
		Drawable shown = view.getDrawable();
		if (shown == null || !view.hasOnClickListeners()) {
			return null;
		}
		int id = shadowOf(shown).getCreatedFromResId();
		return id > 0 ? activity.getResources().getResourceEntryName(id) : null;
	}

	// ---------------------------------------------------------------- what a player would see

	/** What the screen shows now, in lines of text. */
	public String describe() {
		StringBuilder sb = new StringBuilder();
		GLScreen screen = activity.getCurrentScreen();
		sb.append("screen: ").append(screen == null ? "none" : screen.getClass().getSimpleName());
		if (activity.isFinishing()) {
			sb.append(" (app finished)");
		}
		sb.append('\n');
		Object spider = spider();
		if (spider != null) {
			describeGame(spider, sb);
		}
		for (Dialog d : dialogs()) {
			describeDialog(d, sb);
		}
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		Intent started;
		while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
			sb.append("opened: ").append(started.getData() != null ? started.getData() : started.getAction()).append('\n');
		}
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	void describeGame(Object spider, StringBuilder sb) {
		Object status = get(spider, "kStatus");
		int time = (int) (float) (Float) get(status, "erapsedTime");
		Object state = get(spider, "sState");
		sb.append(String.format("game: %s%s  time %d:%02d  moves %d  stock %d  finished runs %d%n", state,
				"Ready".equals(String.valueOf(state)) ? " (TAP TO START)" : "",
				time / 60, time % 60, get(status, "moveCount"), ((List<Card>) get(spider, "stock")).size(),
				finishedRuns((Map<Integer, List<Card>>) get(spider, "tableau"))));
		Map<Integer, List<Card>> columns = (Map<Integer, List<Card>>) get(spider, "foundations");
		for (Map.Entry<Integer, List<Card>> e : columns.entrySet()) {
			sb.append("  col ").append(e.getKey());
			List<Card> cards = e.getValue();
			if (!cards.isEmpty()) {
				Card top = cards.get(cards.size() - 1);
				float[] at = toWindow(top.imageArea.x, top.imageArea.y);
				sb.append(String.format(" top at (%.0f,%.0f):", at[0], at[1]));
			} else {
				sb.append(" empty:");
			}
			for (Card c : cards) {
				sb.append(' ').append(c.status == 0 ? name(c) : "##");
			}
			sb.append('\n');
		}
		BraneObject stockArea = (BraneObject) get(spider, "stockImageArea");
		float[] stock = toWindow(stockArea.x, stockArea.y);
		sb.append(String.format("  stock at (%.0f,%.0f)%n", stock[0], stock[1]));
	}

	static int finishedRuns(Map<Integer, List<Card>> finished) {
		int runs = 0;
		for (List<Card> run : finished.values()) {
			runs += run.size() / 13;
		}
		return runs;
	}

	public static String name(Card c) {
		return RANKS[c.number] + SUITS[c.symbol];
	}

	void describeDialog(Dialog d, StringBuilder sb) {
		sb.append("dialog:");
		if (d instanceof AlertDialog) {
			ShadowAlertDialog shadow = shadowOf((AlertDialog) d);
			if (shadow.getTitle() != null && shadow.getTitle().length() > 0) {
				sb.append(" title \"").append(shadow.getTitle()).append('"');
			}
			if (shadow.getMessage() != null && shadow.getMessage().length() > 0) {
				sb.append(" message \"").append(shadow.getMessage()).append('"');
			}
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
				Button b = ((AlertDialog) d).getButton(which);
				if (b != null && b.getVisibility() == View.VISIBLE && b.getText().length() > 0) {
					sb.append(" [").append(b.getText()).append(']');
				}
			}
			sb.append('\n');
			return;
		}
		sb.append('\n');
		describeView(d.getWindow().getDecorView(), sb);
	}

	void describeView(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			Adapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				sb.append("  row: ").append(String.join(" | ", texts(row(list, i))).replace('\n', ' ')).append('\n');
			}
		} else if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) {
				boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
				sb.append(view instanceof Button ? "  button: " : "  text: ").append(checked ? "(x) " : "")
						.append(text.toString().trim().replace("\n", " / ")).append('\n');
			}
		} else if (view instanceof ImageView) {
			String name = imageName((ImageView) view);
			if (name != null) {
				sb.append("  image button: ").append(name).append('\n');
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describeView(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}

	// ---------------------------------------------------------------- the script of the start command

	/** Runs one line of a script: see the README for its steps. */
	public void step(String line) {
		String[] w = line.trim().split("\\s+", 2);
		String[] n = w.length > 1 ? w[1].split("\\s+") : new String[0];
		switch (w[0]) {
		case "seed": seed(Long.parseLong(n[0])); break;
		case "tap": tap(f(n[0]), f(n[1])); break;
		case "doubletap": doubleTap(f(n[0]), f(n[1])); break;
		case "longpress": longPress(f(n[0]), f(n[1])); break;
		case "drag": drag(f(n[0]), f(n[1]), f(n[2]), f(n[3]), n.length > 4 ? Integer.parseInt(n[4]) : 5); break;
		case "back": back(); break;
		case "menu": menu(w[1]); break;
		case "press": press(w[1]); break;
		case "frames": frames(Integer.parseInt(n[0])); break;
		case "settle": settle(600); break;
		default: throw new IllegalArgumentException("unknown step: " + line);
		}
	}

	static float f(String s) {
		return Float.parseFloat(s);
	}

	// ---------------------------------------------------------------- the game behind the screen

	/** The Spider game of the screen showing, or null on another screen. */
	public Object spider() {
		GLScreen screen = activity.getCurrentScreen();
		return screen != null && screen.getClass().getSimpleName().equals("SpiderScreen") ? get(screen, "spider") : null;
	}

	public static Object get(Object target, String name) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("no field " + name);
	}

	static void setStatic(Class<?> owner, String name, Object value) {
		try {
			staticField(owner, name).set(null, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static <T> T getStatic(Class<?> owner, String name, Class<T> type) {
		try {
			return type.cast(staticField(owner, name).get(null));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static Field staticField(Class<?> owner, String name) {
		try {
			Field f = owner.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}
}
