/*
 * Runnable that installs a new TitleScreen, then clears firstTimeCreated so later title asset
 * loads reload instead.
 */
package fr.bellarel.spidersolitairee.title;

import fr.bellarel.spidersolitairee.MainActivity;

public class TitleLoader implements Runnable {
	MainActivity mainActivity;

	public TitleLoader(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void run() {
		mainActivity.setScreen(new TitleScreen(mainActivity));
		TitleScreen.firstTimeCreated = false;
	}
}
