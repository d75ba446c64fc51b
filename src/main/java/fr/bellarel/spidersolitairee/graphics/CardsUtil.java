/*
 * Helpers for card lists and card textures: a random shuffle, a suit-to-colour mapping and lookups
 * into the regions held by CardsAssets.
 */
package fr.bellarel.spidersolitairee.graphics;

import java.util.ArrayList;
import java.util.Random;

import jp.syrebex.and.gl11_2d.TextureRegion;

public class CardsUtil {
	final static Random rand = new Random();
	/**
	 * Scratch buffer for shuffleRand, left empty between calls.
	 */
	final static ArrayList<Card> tlist = new ArrayList<Card>();

	/**
	 * Moves a uniformly chosen remaining element into tlist until the input is empty, then copies
	 * the new order back into the same list object.
	 */
	public static void shuffleRand(ArrayList<Card> list) {
		tlist.clear();
		while (list.size() > 0) {
			Card t = list.get(rand.nextInt(list.size()));
			list.remove(t);
			tlist.add(t);
		}

		list.clear();
		for (Card t : tlist) {
			list.add(t);
		}
		tlist.clear();

	}

	/**
	 * Jokers, SYM_NONE and any other unknown code give COL_NONE.
	 */
	public static int getColorFromSymbol(int symbol) {
		int color = CardsConst.COL_NONE;
		switch (symbol) {
		case CardsConst.SYM_CLUB:
		case CardsConst.SYM_SPADE:
			color = CardsConst.COL_BLACK;
			break;
		case CardsConst.SYM_HEART:
		case CardsConst.SYM_DIAMOND:
			color = CardsConst.COL_RED;
			break;
		}
		return color;
	}

	/**
	 * symbol must be 0 to 3 and number 1 to 13; for example symbol 2 with number 11 reads column
	 * 10 of row 2.
	 */
	public static TextureRegion getTrumpOmoteCardsTexture(int symbol, int number,boolean foreOff) {
		TextureRegion returnTr;

			// the second set of card faces is the mirrored one
			if (!(foreOff)) {
				returnTr = CardsAssets.tr_trump[0][symbol][number - 1];
			} else {
				returnTr = CardsAssets.tr_trump[1][symbol][number - 1];
			}

		return returnTr;

	}
	
	public static TextureRegion getCardForcusOnTexture(){
		
		return CardsAssets.tr_trump_sym[3];
	
	}
	
	public static TextureRegion getCardForcusOffTexture(){
		
		return CardsAssets.tr_trump_sym[4];
	
	}
	
	public static TextureRegion getCardShadowTexture(){
		
		return CardsAssets.tr_trump_sym[5];
	
	}
}
