/*
 * Runnable that loads the card assets again, clears SpiderScreen.dosound, installs a new
 * SpiderScreen on the activity and then sets firstTimeCreated to false.
 */
package fr.bellarel.spidersolitairee.game;

import fr.bellarel.spidersolitairee.MainActivity;
import fr.bellarel.spidersolitairee.graphics.CardsAssets;

public class SpiderScreenLoader implements Runnable{
	MainActivity mainActivity;
	
	public SpiderScreenLoader(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void run() {
		
		// reload cards
		CardsAssets.load(mainActivity);

        // release flag
        SpiderScreen.dosound = false;

        // create Spider Screen
		mainActivity.setScreen(new SpiderScreen(mainActivity));

        // release flag
        SpiderScreen.firstTimeCreated = false;
	}

}
