/*
 * Builds and holds every Card of the deal, together with the card geometry, textures and animation
 * timings they all read. The constructor sizes the cards from the frame width and creates 13 cards
 * numbered 1–13 per suit set, then the jokers. cardsRegen re-deals the same objects in that order.
 * onSettingEnd loads timings and textures from the settings and must run before cards face-up or
 * face-down are drawn. present draws deact before act, and hCard and touchPointDeff carry the
 * current touch state that Card.doActinos compares against.
 */
package fr.bellarel.spidersolitairee.graphics;

import fr.bellarel.spidersolitairee.dialogs.KlondikeConfig;

import java.util.ArrayList;
import java.util.Iterator;

import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl11_2d.TextureRegion;
import jp.syrebex.and.graphics.CC;
import jp.syrebex.and.graphics.Vector2;

public class Cards {
	public static final String TAG = "Cards";


	/**
	 * Every card in creation order; a card's cardId equals its index here.
	 */
	public final ArrayList<Card> cs = new ArrayList<Card>();
	
	/**
	 * present draws deact first, so cards in act appear on top.
	 */
	public final ArrayList<Card> act = new ArrayList<Card>();
	public final ArrayList<Card> deact = new ArrayList<Card>();
	
	public TextureRegion imageUra;
	
	public final TextureRegion imageKage = CardsUtil.getCardShadowTexture();
	
	public boolean isMirrer;
	
	/**
	 * Seconds shared by all instances; onSettingEnd overwrites these four from KlondikeConfig, and
	 * both move values and both flip values receive the same settings.
	 */
	public static float baceMoveTime = 0.2f;
	public static float baceMoveDelay = 0.04f;
	public static float baceFlipTime = 0.2f;
	public static float baceFlipDelay = 0.04f;
	
	public static float lasutonoMoveTime = 0.4f;
	public static float lasutonoMoveDelay = 0.08f;
	
	public int spSetNum, dmSetNum, clSetNum, hrSetNum, jkSetMum;
	
	public final float frameWidth, frameHeight, framePaddingHeight;
	
	public final float baseWidth, baseHeight;
	
	public final float deffPaddingWidth, deffPaddingHeight;
	
	public final float deffPaddingWidth2, deffPaddingWidth2_2, deffPaddingHeight2;
	
	public final float deffPaddingHeight3;
	
	public final float shadowPadding;
	
	public final float scaleL2;
	
	/**
	 * Example: fw = 100 gives baseWidth 95, baseHeight 95 × 97 / 65 ≈ 141.77, deffPaddingWidth
	 * 42.75, deffPaddingHeight ≈ 49.62 and shadowPadding 9.5. The deck holds 13 × (sn + dn + cn +
	 * hn) + js cards, so sn = 8 with no other sets gives 104.
	 */
	public Cards(int sn, int dn, int cn, int hn, int js, float fw, float fh) {
		spSetNum = sn;
		dmSetNum = dn;
		clSetNum = cn;
		hrSetNum = hn;
		jkSetMum = js;
		
		frameWidth = fw;
		frameHeight = fh;
		
		framePaddingHeight = frameHeight * 0.3f;
		
		baseWidth = frameWidth * 0.95f;
		baseHeight = baseWidth * 97f / 65f;
		
		deffPaddingWidth = baseWidth * 0.45f;
		deffPaddingHeight = baseHeight * 0.35f;
		
		deffPaddingWidth2 = deffPaddingWidth * 0.6f;
		deffPaddingWidth2_2 = deffPaddingHeight * 0.05f;
		
		deffPaddingHeight2 = deffPaddingHeight * 0.16f;
		deffPaddingHeight3 = deffPaddingHeight * 0.4f;
		
		shadowPadding = baseWidth * 0.1f;
		
		scaleL2 = 1.1f;
		
		// Restarts numbering so cardId matches the index in cs.
		Card.ai = 0;
		
		for(int i = 0; i < spSetNum; i++) {
			for(int j = 1; j <= 13; j++) {
				cs.add(new Card(this, baseWidth, baseHeight, CardsConst.ST_NONE, CardsConst.SYM_SPADE, j));
			}
		}
		
		for(int i = 0; i < dmSetNum; i++) {
			for(int j = 1; j <= 13; j++) {
				cs.add(new Card(this, baseWidth, baseHeight, CardsConst.ST_NONE, CardsConst.SYM_DIAMOND, j));
			}
		}
		
		for(int i = 0; i < clSetNum; i++) {
			for(int j = 1; j <= 13; j++) {
				cs.add(new Card(this, baseWidth, baseHeight, CardsConst.ST_NONE, CardsConst.SYM_CLUB, j));
			}
		}
		
		for(int i = 0; i < hrSetNum; i++) {
			for(int j = 1; j <= 13; j++) {
				cs.add(new Card(this, baseWidth, baseHeight, CardsConst.ST_NONE, CardsConst.SYM_HEART, j));
			}
		}
		
		for(int i = 0; i < jkSetMum; i++) {
			cs.add(new Card(this, baseWidth, baseHeight, CardsConst.ST_NONE, CardsConst.SYM_JOKER, CardsConst.NUM_NONE));
		}
		
		hCard = null;
		hbList = null;
		
		touchPointDeff = new Vector2(0f, 0f);
	}
	
	/**
	 * Walks cs in construction order; the new total must not exceed cs.size() or iter.next()
	 * throws NoSuchElementException, and a smaller total leaves the trailing cards unchanged.
	 */
	public void cardsRegen(int sn, int dn, int cn, int hn, int js) {
		spSetNum = sn;
		dmSetNum = dn;
		clSetNum = cn;
		hrSetNum = hn;
		jkSetMum = js;
		
		Iterator<Card> iter = cs.iterator();
		
		for(int i = 0; i < spSetNum; i++) {
			for(int j = 1; j <= 13; j++) {
				Card card = iter.next();
				card.regen(CardsConst.ST_NONE, CardsConst.SYM_SPADE, j);
			}
		}
		
		for(int i = 0; i < dmSetNum; i++) {
			for(int j = 1; j <= 13; j++) {
				Card card = iter.next();
				card.regen(CardsConst.ST_NONE, CardsConst.SYM_DIAMOND, j);
			}
		}
		
		for(int i = 0; i < clSetNum; i++) {
			for(int j = 1; j <= 13; j++) {
				Card card = iter.next();
				card.regen(CardsConst.ST_NONE, CardsConst.SYM_CLUB, j);
			}
		}
		
		for(int i = 0; i < hrSetNum; i++) {
			for(int j = 1; j <= 13; j++) {
				Card card = iter.next();
				card.regen(CardsConst.ST_NONE, CardsConst.SYM_HEART, j);
			}
		}
		
		for(int i = 0; i < jkSetMum; i++) {
			Card card = iter.next();
			card.regen(CardsConst.ST_NONE, CardsConst.SYM_JOKER, CardsConst.NUM_NONE);
		}
	}
	
	public void onSettingEnd() {
		baceMoveTime = KlondikeConfig.getCurrentAnisupiTValie();
		baceMoveDelay = KlondikeConfig.getCurrentAnisupiDValie();
		baceFlipTime = KlondikeConfig.getCurrentAnisupiTValie();
		baceFlipDelay = KlondikeConfig.getCurrentAnisupiDValie();
		
		// Set before the loop below, because each card reads cards.isMirrer when it reloads its
		// texture.
		isMirrer = CardsConfig.getCurrentKikiudeConfigId() == 1;
		
		for(Card c: cs) {
			c.onSettingEnd();
		}
		imageUra = CardsConfig.getCurrentCardbackTextureRegion();
	}
	
	/**
	 * The card currently held; the Card that equals it skips its own animation.
	 */
	public Card hCard;
	public ArrayList<Card> hbList;
	
	public final Vector2 touchPointDeff;
	
	/**
	 * First card in cs order whose last update applied a flick push, or null if none did.
	 */
	public Card getFrickdCard() {
		for(Card c: cs) {
			if(c.isFlicked) {
				return c;
			}
		}
		return null;
	}
	
	public void present(SpriteBatcher banana) {
		for(Card card: deact) {
			card.present(banana);
		}
		
		for(Card card: act) {
			card.present(banana);
		}
	}
	
	/**
	 * A card never hits itself; otherwise the two cards' imageAreas are tested for overlap by
	 * CC.isHit.
	 */
	public static boolean isHit(Card c1, Card c2) {
		if(c1.equals(c2)) return false;
		return CC.isHit(c1.imageArea, c2.imageArea);
	}
}
