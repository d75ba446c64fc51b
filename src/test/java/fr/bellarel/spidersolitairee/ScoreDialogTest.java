/*
 * Tests the score dialog by recording three wins, opening the dialog from the title and reading
 * `device.describe()`, the text form of what is on screen. The figures are checked for each
 * difficulty tab, and the list must not overlap the footer. The share button shows a toast until a
 * client package is installed on the shadow package manager, and then opens a post. The back
 * button closes the dialog.
 */
package fr.bellarel.spidersolitairee;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the score dialog's figures per difficulty, its tabs, Twitter and back buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDialogTest extends AppTest {

	/**
	 * Checks each expected row as a substring. A failure message holds the whole description, so a
	 * missing row can be seen next to what was shown.
	 */
	void assertShows(String... rows) {
		String shown = device.describe();
		for (String row : rows) {
			assertTrue(shown, shown.contains(row));
		}
	}

	/** The first view of the type in the tree, depth first. */
	static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// The `instanceof` test sits in the loop condition, so a leaf view skips the loop and
		// falls through to `null`.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = first(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void theFiguresFollowTheDifficultyTabAndTheButtonsWork() {
		win(1, 120, 300, 90000, 2, "20261201101500");
		win(1, 100, 65, 120000, 0, "20261202111600");
		win(0, 90, 10925, 50000, 1, "20261203121700");
		tap(SCORE);
		// The list ends where the footer with the back button begins.
		View shown = device.dialogs().get(0).getWindow().getDecorView();
		ListView rows = first(shown, ListView.class);
		int[] list = new int[2], footer = new int[2];
		rows.getLocationOnScreen(list);
		first(shown, ImageView.class).getLocationOnScreen(footer);
		// Index 1 is the y coordinate: the bottom of the list must be at or above the top of the
		// first image view in the dialog.
		assertTrue(list[1] + rows.getHeight() <= footer[1]);

		// The first argument 1 of `win` selects 2 suits. The figures come from the two wins there:
		// 300 and 65 seconds average 182 (3m02s, the half dropped), 120 and 100 moves average 110,
		// and 2 and 0 undos average 1, with one win without undo.
		assertShows("(x) 2 suits", "row: Games won | 2\n", "row: Fastest win | 1m05s | 2026-12-02 11:16",
				"row: Slowest win | 5m00s | 2026-12-01 10:15", "row: Average time | 3m02s",
				"row: Fewest moves | 100 | 2026-12-02 11:16", "row: Average moves | 110",
				"row: Best score | 120000pt  | 2026-12-02 11:16", "row: Lowest score | 90000pt  | 2026-12-01 10:15",
				"row: Wins without undo | 1\n", "row: Average undos | 1\n");
		device.press("1 suit");
		// The lone 1-suit win took 10925 seconds: 10800 seconds make 3 hours and the remaining 125
		// make 2m05s.
		assertShows("(x) 1 suit", "row: Games won | 1\n", "row: Fastest win | 3h 02m05s | 2026-12-03 12:17");
		device.press("4 suits");
		// With no wins the figures show zeros, not blanks.
		assertShows("row: Games won | 0\n", "row: Fastest win | 0s\n", "row: Lowest score | 0pt \n");

		device.press("cus_bt_twitter");
		// No client package is installed yet, so pressing the share button shows a toast instead
		// of opening a post.
		assertShows("toast: Twitter is not installed.");
		PackageInfo twitter = new PackageInfo();
		twitter.packageName = "com.twitter.android";
		// Registering the package on the shadow package manager makes the app see the client as
		// installed.
		shadowOf(device.activity.getPackageManager()).installPackage(twitter);
		device.press("cus_bt_twitter");
		assertShows("opened: twitter://post?message=");

		device.press("cus_bt_back");
		assertTrue(device.dialogs().isEmpty());
	}
}
