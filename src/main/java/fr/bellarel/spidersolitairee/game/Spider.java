/*
 * Runs one game of a Spider-style solitaire. A shuffled deck is dealt into ten play columns held
 * in the foundations map. Same-suit descending runs move between columns by drag, double tap or
 * long press, and each finished King-to-Ace run is lifted into the tableau map. Touch input enters
 * through onTouchEvent, which dispatches on sState; each accepted move re-forms the affected piles
 * into animated destinations and records the layout in kStatus, through which saving, loading,
 * undo and redo also go. update advances timers and card animations each frame and sorts cards
 * into cards.act or cards.deact, and present and present2 draw the board, then the overlays.
 */
package fr.bellarel.spidersolitairee.game;

import android.content.DialogInterface;
import android.graphics.Point;

import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.R;
import fr.bellarel.spidersolitairee.dialogs.KlondikeConfig;
import fr.bellarel.spidersolitairee.dialogs.ResultDialog;
import fr.bellarel.spidersolitairee.graphics.Card;
import fr.bellarel.spidersolitairee.graphics.Cards;
import fr.bellarel.spidersolitairee.graphics.CardsConfig;
import fr.bellarel.spidersolitairee.graphics.CardsConst;
import fr.bellarel.spidersolitairee.graphics.CardsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.syrebex.and.MyInput;
import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl11_2d.TextureRegion;
import jp.syrebex.and.graphics.BraneObject;
import jp.syrebex.and.graphics.CC;
import jp.syrebex.and.graphics.Vector2;
import jp.syrebex.and.sqlite.SQLiteManager;
import jp.syrebex.and.sqlite.UserScoreBean;

public class Spider
{
	
	protected enum SpiderState {
		Loading,	
		Ready,
		Running,
		Wait,
		Result,
		Paused
	}
	
	public static final String TAG = "Spider";
	
	public static final String FNAME_SPIDER_STATUS = "spider2.dat";
	
	public static final long autoClearDerarTime = 600L;
	/**
	 * Id from SpiderConfig.getCurrentNanidoId: NANIDO_01 gives eight sets of one suit, NANIDO_04
	 * two sets of each suit, and any other id four sets each of two suits.
	 */
	int cNanido = 2;
	
	/**
	 * Field initialisers run before the constructor reassigns these, so only these starting values
	 * feed cMax.
	 */
	int spadeSetNum = 4;
	int diamondSetNum = 4;
	int clubSetNum = 0;
	int heartSetNum = 0;
	
	final int jokerMum = 0;
	/**
	 * Scratch list for removeCardsFromList, reused across calls and emptied at the end of each.
	 */
	final ArrayList<Card> rlist = new ArrayList<Card>();
	/**
	 * (4 + 4 + 0 + 0) * 13 + 0 = 104; every suit mix chosen later also totals eight sets of
	 * thirteen.
	 */
	final int cMax = (spadeSetNum + diamondSetNum + clubSetNum + heartSetNum) * 13 + jokerMum;
	
	final int maxTableaus = 10;
	/**
	 * Keys 0 to 9; during play cards reach it only through automoveFoundationToTableau, which
	 * moves completed King-to-Ace runs here.
	 */
	final Map<Integer, ArrayList<Card>> tableau = new HashMap<Integer, ArrayList<Card>>();
	
	final int stockSetNo = 5;
	final int stockMekuriNo = 10;
	/**
	 * Undealt cards; the last element is the next one handed out.
	 */
	final ArrayList<Card> stock = new ArrayList<Card>();
	
	final int maxFoundations = 10;
	/**
	 * Keys 0 to 9; these are the ten play columns that deal fills and that every drag, drop and
	 * automove works on.
	 */
	final Map<Integer, ArrayList<Card>> foundations = new HashMap<Integer, ArrayList<Card>>();
	
	/**
	 * Replaced by the deserialized object in loadLastGame.
	 */
	SpiderStatus kStatus = new SpiderStatus();
	public boolean isMirrer = false;
	public boolean autoClear = false;
	/**
	 * Which gesture triggers automove, set by onSettingEnd; double tap is the default.
	 */
	public boolean isAMDouble = true;
	public boolean isAMLongPl = false;
	/**
	 * Guard around onNewGameEvent inside the new-game dialog callback.
	 */
	boolean onNewGameButton = false;

	/**
	 * Alpha of the tap-to-start logo, changed by currentAlpadeff on each changeAlfa call.
	 */
	float currentAlpa = 0.99f;
	float currentAlpadeff = -0.022f;
	static final float MIN_ALPA = 0.22f;
	static final float MAX_ALPA = 0.99f;
	
	final SpiderScreen kScreen;
	protected SpiderState sState;
	
	final Cards cards;
	final BraneObject[] tableauImageArea;
	final TextureRegion tableauTextureRegion;			
	final BraneObject stockImageArea;
	final TextureRegion stockTextureRegion;	
	final BraneObject[] foundationImageArea;
	final TextureRegion foundationTextureRegion;
	final  SpiderScoreBoard scoreBoard;
	final BraneObject logoImageArea;
	final SpiderButtons menueButtons;
	
	final float futterChangeYAcs;
	
	/**
	 * Chooses the suit mix for the difficulty, sizes the cards and lays out the tableau row, the
	 * stock slot and, one frame height lower in y, the ten column slots; sState is left at
	 * Loading.
	 */
	public Spider(SpiderScreen screen) {
		kScreen = screen;
		sState = SpiderState.Loading;
		cNanido = SpiderConfig.getCurrentNanidoId();
		
		float rand = 0f;
		switch (cNanido) {
			case SpiderConfig.NANIDO_01:
				rand = MyUtil.random.nextFloat();
				// Each branch has a 0.25 chance; for example rand 0.6 picks eight club sets.
				if(rand < 0.25) {
					spadeSetNum = 8;
					diamondSetNum = 0;
					clubSetNum = 0;
					heartSetNum = 0;
				} else if(rand < 0.5) {
					spadeSetNum = 0;
					diamondSetNum = 8;
					clubSetNum = 0;
					heartSetNum = 0;
				} else if(rand < 0.75) {
					spadeSetNum = 0;
					diamondSetNum = 0;
					clubSetNum = 8;
					heartSetNum = 0;
				} else {
					spadeSetNum = 0;
					diamondSetNum = 0;
					clubSetNum = 0;
					heartSetNum = 8;
				}
				break;
				
			case SpiderConfig.NANIDO_04:
				spadeSetNum = 2;
				diamondSetNum = 2;
				clubSetNum = 2;
				heartSetNum = 2;
				break;
				
			default:
				rand = MyUtil.random.nextFloat();
				// rand 0.6 here gives four diamond and four club sets.
				if(rand < 0.25) {
					spadeSetNum = 4;
					diamondSetNum = 4;
					clubSetNum = 0;
					heartSetNum = 0;
				} else if(rand < 0.5) {
					spadeSetNum = 4;
					diamondSetNum = 0;
					clubSetNum = 0;
					heartSetNum = 4;
				}  else if(rand < 0.75) {
					spadeSetNum = 0;
					diamondSetNum = 4;
					clubSetNum = 4;
					heartSetNum = 0;
				}  else {
					spadeSetNum = 0;
					diamondSetNum = 0;
					clubSetNum = 4;
					heartSetNum = 4;
				}
				break;
		}
		
		float topPadding = screen.screenHeight * 0.08f;
		
		//init tableau
		float width = Math.min(screen.screenWidth / 4f, screen.screenWidth / 10f);
		float height = width * 97 / 65;
		cards = new Cards(spadeSetNum, diamondSetNum, clubSetNum, heartSetNum, jokerMum, width, height);
		tableauImageArea = new BraneObject[maxTableaus];
		float roy = screen.screenHeight - cards.frameHeight / 2 - topPadding;
		
		for(int i = 0; i < maxTableaus; i++) {
			tableau.put(i, new ArrayList<Card>());
			// Slot i is centred at frameWidth / 2 + frameWidth * i, one frame per slot from the
			// left edge.
			tableauImageArea[i] = new BraneObject(cards.frameWidth / 2 + cards.frameWidth * i, roy, cards.baseWidth, cards.baseHeight, 0f, 1f, 1f, 1f, 1f, false, false);
		}
		tableauTextureRegion = KlondikeConfig.getTableauTexture();
		
		roy = screen.screenHeight - cards.frameHeight / 2 - topPadding;
		//init stock
		stockImageArea = new BraneObject(screen.screenWidth - cards.frameWidth / 2, roy, cards.baseWidth, cards.baseHeight, 0f, 1f, 1f, 1f, 1f, false, false);
		stockTextureRegion = KlondikeConfig.getStockTexture();
		
		//init foundation
		foundationImageArea = new BraneObject[maxFoundations];
		// One frame height lower in y than the tableau row.
		roy = screen.screenHeight - cards.frameHeight / 2 - cards.frameHeight - topPadding;
		for(int i = 0; i < maxFoundations; i++) {
			foundations.put(i, new ArrayList<Card>());
			foundationImageArea[i] = new BraneObject(cards.frameWidth / 2 + cards.frameWidth * i, roy, cards.baseWidth, cards.baseHeight, 0f, 1f, 1f, 1f, 1f, false, false);
		}
		foundationTextureRegion = KlondikeConfig.getFoundationTexture();
		
		//init score
		scoreBoard = new SpiderScoreBoard(screen, this);
		
		logoImageArea = new BraneObject(screen.screenWidth * 0.5f, screen.screenHeight * 0.5f, screen.screenWidth * 0.9f, screen.screenHeight * 0.1f, 0f, 1f, 1f, 1f, 1f, false, false);
		
		menueButtons = new SpiderButtons(screen, this);
		
		futterChangeYAcs = MyUtil.displayHeight * 0.4f;
		
		kStatus.init(this);
	}



	/**
	 * Re-reads the mirror, autoClear and automove settings, then re-places the tableau and stock
	 * slots and animates existing cards to them. Tableau slots are packed a third of a frame apart
	 * here. In mirrored mode each x becomes screenWidth - x, e.g. the stock at screenWidth -
	 * frameWidth / 2 moves to frameWidth / 2.
	 */
	public void onSettingEnd() {
		isMirrer = CardsConfig.getCurrentKikiudeConfigId() == CardsConfig.DA_LEFT;
		autoClear = KlondikeConfig.getCurrentAcompId() == KlondikeConfig.ACOMP_ON;
		// AUT_MOV_OFF disables both gestures, AUT_MOV_LP uses long press, and any other id uses
		// double tap.
		switch (KlondikeConfig.getCurrentAuMoId()) {
			case KlondikeConfig.AUT_MOV_OFF:
				isAMDouble = false;
				isAMLongPl = false;
				break;
			case KlondikeConfig.AUT_MOV_LP:
				isAMDouble = false;
				isAMLongPl = true;
				break;
			default:
				isAMDouble = true;
				isAMLongPl = false;
				break;
		}
		
		cards.onSettingEnd();
		for(int i = 0; i < tableauImageArea.length; i++) {
			tableauImageArea[i].x = (cards.frameWidth / 2 + (cards.frameWidth / 3 * i));
			formTableau(tableau.get(i), i);
		}
		stockImageArea.x = kScreen.screenWidth - cards.frameWidth / 2;
		formStock(stock);
		
		// Runs after the first layout pass so it mirrors the x just computed; formTableau and
		// formStock are called again to retarget the cards.
		if(isMirrer) {
			for(int i = 0; i < tableauImageArea.length; i++) {
				tableauImageArea[i].x = kScreen.screenWidth - tableauImageArea[i].x;
				formTableau(tableau.get(i), i);
			}
			stockImageArea.x = kScreen.screenWidth - stockImageArea.x;
			formStock(stock);
		}
		
		menueButtons.setCurrentConfig();
	}
	
	//ゲーム状態の初期化
	public void initGameState() {
		// While Loading, onTouchEvent ignores touches until Ready is set at the end.
		sState = SpiderState.Loading;
		
		// The suit mix is re-rolled and the deck regenerated only when the difficulty changed;
		// otherwise cs keeps its cards and their order.
		if(cNanido != SpiderConfig.getCurrentNanidoId()) {
			cNanido = SpiderConfig.getCurrentNanidoId();
			
			float rand = 0f;
			switch (cNanido) {
				case SpiderConfig.NANIDO_01:
					rand = MyUtil.random.nextFloat();
					if(rand < 0.25) {
						spadeSetNum = 8;
						diamondSetNum = 0;
						clubSetNum = 0;
						heartSetNum = 0;
					} else if(rand < 0.5) {
						spadeSetNum = 0;
						diamondSetNum = 8;
						clubSetNum = 0;
						heartSetNum = 0;
					} else if(rand < 0.75) {
						spadeSetNum = 0;
						diamondSetNum = 0;
						clubSetNum = 8;
						heartSetNum = 0;
					} else {
						spadeSetNum = 0;
						diamondSetNum = 0;
						clubSetNum = 0;
						heartSetNum = 8;
					}
					break;
					
				case SpiderConfig.NANIDO_04:
					spadeSetNum = 2;
					diamondSetNum = 2;
					clubSetNum = 2;
					heartSetNum = 2;
					break;
					
				default:
					rand = MyUtil.random.nextFloat();
					if(rand < 0.25) {
						spadeSetNum = 4;
						diamondSetNum = 4;
						clubSetNum = 0;
						heartSetNum = 0;
					} else if(rand < 0.5) {
						spadeSetNum = 4;
						diamondSetNum = 0;
						clubSetNum = 0;
						heartSetNum = 4;
					}  else if(rand < 0.75) {
						spadeSetNum = 0;
						diamondSetNum = 4;
						clubSetNum = 4;
						heartSetNum = 0;
					}  else {
						spadeSetNum = 0;
						diamondSetNum = 0;
						clubSetNum = 4;
						heartSetNum = 4;
					}
					break;
			}
			
			cards.cardsRegen(spadeSetNum, diamondSetNum, clubSetNum, heartSetNum, jokerMum);
		}

		// Every card goes back face down to the stock slot, and all piles and both act lists are
		// emptied, so no pile holds a card until deal runs.
		kStatus.init(this);
		for(Card c : cards.cs) {
			c.init(stockImageArea.x, stockImageArea.y, 0f, CardsConst.ST_URA);
		}
		cards.act.clear();
		cards.deact.clear();
		
		for(Map.Entry<Integer,ArrayList<Card>> e : tableau.entrySet()) {
			e.getValue().clear();
		}
		stock.clear();
		for(Map.Entry<Integer,ArrayList<Card>> e : foundations.entrySet()) {
			e.getValue().clear();
		}
		
		sState = SpiderState.Ready;
	}
	
	//前回のゲームを読み込む
	public void loadLastGame() {
		// A missing file or any exception while restoring falls through to initGameState, giving a
		// fresh Ready board.
		sState = SpiderState.Loading;
		Object o = MyUtil.loadSerializableInstance(FNAME_SPIDER_STATUS);
		if(o != null) {
			try {
				kStatus = (SpiderStatus)o;
				kStatus.loadLastStatus(this, cards.cs, tableau, stock, foundations);
				// Cards start at the stock slot so formAll animates each of them out to its
				// restored pile.
				for(Card c : cards.cs) {
					c.imageArea.setxy(stockImageArea.x, stockImageArea.y);
				}
				formAll();
				kStatus.deleteCardPositionTmp();
				sState = SpiderState.Running;
				return;
			} catch(Exception e) {}
		}
		initGameState();
	}
	
	public void deleteCurrentStatus() {
		MyUtil.deleteSerializableInstance(Spider.FNAME_SPIDER_STATUS);
	}
	
	public void saveCurrentStatus() {
		// putCurrentStatus always runs first; then TMP_SAVE_OFF deletes the file, TMP_SAVE_ON
		// saves after removeRireki, and TMP_SAVE_ON_2 saves kStatus as is. Any other id leaves the
		// file untouched.
		kStatus.putCurrentStatus(this, cards.cs, tableau, stock, foundations, cMax);
		switch(KlondikeConfig.getCurrentTmSaveId()) {
			case KlondikeConfig.TMP_SAVE_OFF: MyUtil.deleteSerializableInstance(Spider.FNAME_SPIDER_STATUS); break;
			case KlondikeConfig.TMP_SAVE_ON:
				kStatus.removeRireki();
				MyUtil.saveSerializableInstance(kStatus, Spider.FNAME_SPIDER_STATUS); 
		  		break;
			case KlondikeConfig.TMP_SAVE_ON_2: MyUtil.saveSerializableInstance(kStatus, Spider.FNAME_SPIDER_STATUS); break;
		}
	}	
	
	//カードを自動で配る
	public void deal() {
		
		MyUtil.postUIThread(new Runnable() {
			@Override
			public void run() {
				kScreen.game.loadInterstitial();
			}
			
		});
		
		sState = SpiderState.Loading;
		// Deals from the end of cs down to index 50, round-robin into columns 0 to 9, and leaves
		// indices 49 to 0 for the stock. With 104 cards that is 54 dealt: five full rounds plus
		// one card each to columns 0 to 3, so those hold six and columns 4 to 9 hold five.
		int maxCards = cards.cs.size();
		int c = maxCards - 1;
		Card.isMutAct = false;
		// i is never incremented; the loop ends only through the c < 50 break.
		for(int i = 0; i < 10;) {
			for(int j = 0; j < 10; j++) {
				if(c < 50) {
					break;
				}
				Card tc = cards.cs.get(c--);
				tc.status = CardsConst.ST_URA;
				// Each card lands deffPaddingHeight3 below the one before it in its column. The
				// delay grows per card: with 104 cards the first gets (104 - 102) delay units,
				// because c was already decremented.
				tc.setDestination(foundationImageArea[j].x, 
						foundationImageArea[j].y - foundations.get(j).size() * cards.deffPaddingHeight3, Cards.baceMoveTime, (maxCards - c) * Cards.baceMoveDelay, 0);
				foundations.get(j).add(tc);
			}
			if(c < 50) {
				break;
			}
		}
		// Turns each column's top card face up; every column must have received a card for
		// get(size - 1) to succeed.
		for(int i = 0; i < 10; i++) {
			Card tc = foundations.get(i).get(foundations.get(i).size() - 1 );
			tc.setFlip(CardsConst.ST_OMOTE, Cards.baceFlipTime, 0, 0);
		}
		
		// Pushes index 49 first and index 0 last, so stock draws start from index 0.
		for(; c >= 0;) {
			Card d = cards.cs.get(c--);
			stock.add(d);
		}
		
		kStatus.setMoveRireki(tableau, stock, foundations, cMax);

		sState = SpiderState.Running;
	}
	
	//カードをシャッフルする
	private void shuffle(){
		// Removes the saved game file, then reorders cs in place; deal reads cs by index, so this
		// order decides the next layout.
		deleteCurrentStatus();
		CardsUtil.shuffleRand(cards.cs);
	}	
	
	private void checkEnd() {
		if( sState == SpiderState.Running && isGameCleared() ) {
			setClear();
		}
	}
	
	/**
	 * Cleared means nothing left to deal and all ten columns empty; the tableau contents are not
	 * checked.
	 */
	private boolean isGameCleared() {
		if(stock.size() > 0) {
			return false;
		}
		for(Map.Entry<Integer,ArrayList<Card>> e : foundations.entrySet()) {
			if(e.getValue().size() > 0) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Checks each column of 13 or more cards for a same-suit run from King down to Ace, and moves
	 * any run found to the tableau. A King starts tracking. Each following card must match the
	 * previous card's suit and be one lower, or tracking stops until the next King. E.g. heart
	 * King, Queen and so on down to the Ace moves, while heart King then spade Queen stops.
	 */
	private void checkFoundationSorroteru() {
		for(Map.Entry<Integer, ArrayList<Card>> fe : foundations.entrySet()) {
			ArrayList<Card> flist = fe.getValue();
			int fk = fe.getKey();
			if(flist.size() >= 13) {
				boolean reqIns = false;
				Card tCard = null;
				Card pCard = null;
				for(Card c : flist) {
					if(reqIns) {
						if(pCard.symbol == c.symbol && pCard.number - 1 == c.number) {
							//正しい場合
							if(c.number == CardsConst.NUM_A) {
								//最後だったとき
								automoveFoundationToTableau(flist, fk, tCard);
								// automoveFoundationToTableau has just removed cards from flist,
								// so the for-each must stop here or its iterator would throw
								// ConcurrentModificationException; the outer loop goes on to the
								// next column.
								break;
							}
						} else {
							//途切れが入ったとき
							reqIns = false;
						}
					}
					
					//キングが来たとき
					if(c.number == CardsConst.NUM_K) {
						reqIns = true;
						tCard = c;
					}
					pCard = c;
				}
			}
		}
	}	
	
	/**
	 * Same run test as the no-argument version, applied only to the column a move just changed.
	 */
	private void checkFoundationSorroteru(ArrayList<Card> flist, int fk) {
		boolean reqIns = false;
		Card tCard = null;
		Card pCard = null;
		if(flist.size() >= 13) {
			for(Card c : flist) {
				if(reqIns) {
					if(pCard.symbol == c.symbol && pCard.number - 1 == c.number) {
						//正しい場合
						if(c.number == CardsConst.NUM_A) {
							//最後だったとき
							automoveFoundationToTableau(flist, fk, tCard);
							return;
						}
					} else {
						//途切れが入ったとき
						reqIns = false;
					}
				}
				
				//キングが来たとき
				if(c.number == CardsConst.NUM_K) {
					reqIns = true;
					tCard = c;
				}
				pCard = c;
			}
		}
	}
	
	/**
	 * Moves tCard and every card after it onto the first empty tableau the map yields, or onto
	 * tableau 0 when none is empty. Both piles are then re-formed, which also turns the column's
	 * new top card face up.
	 */
	private void automoveFoundationToTableau(ArrayList<Card> flist, int fk, Card tCard) { 

		ArrayList<Card> akiTableau = tableau.get(0);
		int akiTableauKey = 0;
		Point destPoint = new Point((int)tableauImageArea[0].x, (int)tableauImageArea[0].y);
		for(Map.Entry<Integer, ArrayList<Card>> t : tableau.entrySet()) {
			ArrayList<Card> tlist = t.getValue();
			if(tlist.size() <= 0) {
				akiTableau = tlist;
				akiTableauKey = t.getKey();
				destPoint.set((int)tableauImageArea[akiTableauKey].x, (int)tableauImageArea[akiTableauKey].y);
				break;
			}
		}
		
		
		boolean reqIns = false;
		int len = flist.size();
		// Each removal shifts later cards down one index, so i and len both step back; with the
		// King at index 2, the Queen slides into index 2 and is handled next.
		for(int i = 0; i < len; i++) {
			Card c = flist.get(i);
			if(reqIns) {
				moveCard(c, flist, akiTableau, destPoint);
				len--;
				i--;
				continue;
			}
			if(c.cardId == tCard.cardId) {
				reqIns = true;
				moveCard(c, flist, akiTableau, destPoint);
				len--;
				i--;
			}
		}
		formTableau(akiTableau, akiTableauKey);
		formFoundation(flist, fk);
		return;
	}
	
	private void moveCard(Card c, ArrayList<Card> flist, ArrayList<Card> tlist, Point destPt) {
		flist.remove(c);
		tlist.add(c);
		c.setDestination(destPt.x, destPt.y, Cards.baceMoveTime, Cards.baceMoveDelay, 0);
	}



	public void pause() {
	
	}



	public void resume() {
		
	}



	/**
	 * Saves on dispose so loadLastGame can restore the game, subject to the save setting.
	 */
	public void dispose() {
		saveCurrentStatus();
	}
	
	/**
	 * Scores with the difficulty id and stores one score row in SQLite: game id 2, moves, elapsed
	 * time cut to int, points and undo count. It then reports 10 + currentPoint and posts the
	 * result dialog to the handler. The closing shuffle deletes the saved file for this finished
	 * deal.
	 */
	private void setClear() {
		sState = SpiderState.Result;
		kStatus.setScore(cNanido);
		
		UserScoreBean b = new UserScoreBean();
		b.setGameId(2);
		b.setGameParam01(cNanido);
		b.setUserId("empty");
		b.setUserParam01(kStatus.moveCount);
		b.setUserParam02((int)kStatus.erapsedTime);
		b.setUserParam03(kStatus.currentPoint);
		b.setUserParam04(kStatus.undoCount);
		b.setInsertDatetime(MyUtil.getSimpleDateFormat14().format(new Date()));
		b.setUpdateDatetime(MyUtil.getSimpleDateFormat14().format(new Date()));
		
		SQLiteManager.open();
		SQLiteManager.saveUserScore(b);	
		SQLiteManager.close();
		
		MainAssets.playSound(MainAssets.se_clear);
		
		//新しいスコアを報告
		MyUtil.mAct.sendPGSScore(10 + kStatus.currentPoint);
		
		MyUtil.handler.post(new Runnable() {
			@Override
			public void run() {
				ResultDialog.openResultDialog(kScreen);
			}
		});
		shuffle();
	}



	/**
	 * Dispatches by state: in Ready a touch-up starts a new game, in Result a touch-up returns to
	 * Ready, and in Running the menu buttons get the event first. Returns true for a button press
	 * or a card move, and only a card move triggers checkEnd.
	 */
	public boolean onTouchEvent(MyInput.TouchEvent e, Vector2 v2) {
		boolean r = false;
		switch(sState) {
			case Loading: break;	
			case Ready: 
				switch(e.type) {
					case MyInput.TouchEvent.TOUCH_UP: 
						onNewGameEvent();
						break;
					default:
						break;
				}
				break;
			case Running: 
				if(menueButtons.onTouchEvent(e, v2)) {
					r = true;
					break;
				}
				r = false;
				if(onTouchEventRunning(e, v2)){
					checkEnd();
					r = true;
				}
				break;
			case Wait: break;		
			case Result: 
				switch(e.type) {
				case MyInput.TouchEvent.TOUCH_UP: 
					initGameState();
					break;
				default:
					break;
				}
				break;
			case Paused: break;				
		}			
		return r;	
	}

	
	/**
	 * TOUCH_DOWN picks up a run, TOUCH_DRAGGED moves it, and TOUCH_UP or DRAG_RELEASED tries to
	 * drop it on a column. If no column accepts it, formList snaps the run back and releaseCard
	 * clears the hold. A TOUCH_UP with nothing held falls through to the stock tap. Returns true
	 * only when a drop or automove changed piles.
	 */
	public boolean onTouchEventRunning(MyInput.TouchEvent e, Vector2 v2) {
		boolean r = false;
		switch(e.type) {
			case MyInput.TouchEvent.TOUCH_UP:
				if(touchEventRelease(v2)) {
					r = true;
					break;
				}
				
				if(formList(cards.hbList)) {
					releaseCard();
					break;
				}
				
				if(onTouchStock(v2)) {
					;
				}
				break;
			case MyInput.TouchEvent.TOUCH_DOWN:
				if(touchEventCatch(v2)) {
					;
				}
				break;
			case MyInput.TouchEvent.DOUBLE_TAP:
				if(isAMDouble && touchEventAutomove(v2)) {
					r = true;
				}
				break;
			case MyInput.TouchEvent.LONG_PRESS:
				// If a card is still held from TOUCH_DOWN, its source column is re-formed and the
				// hold cleared after the automove.
				if(isAMLongPl && touchEventAutomove(v2)) {
					if(formList(cards.hbList)) {
						releaseCard();
					}					
					r = true;
				}
				break;
			case MyInput.TouchEvent.TOUCH_DRAGGED:
				if(moveCard(v2)) {
					;
				}
				break;
			case MyInput.TouchEvent.DRAG_RELEASED:
				// Stores the flick velocity on the held card before the drop attempt.
				toucEventFlicl(e);
				if(touchEventRelease(v2)) {
					r = true;
					break;
				}
				if(formList(cards.hbList)) {
					releaseCard();
				}
				break;
			default:
				break;
		}			
		return r;
	}
	

	//カードを持てるときに持つ
	private boolean touchEventCatch(Vector2 v2) {
		return catchIfFromFoundations(v2);
	}
	
	//カードを離したときにルーチン
	private boolean touchEventRelease(Vector2 v2) {
		return releaseIfCardToFoundations(v2);
	}

	//カードダブルタップしたときにルーチン
	private boolean touchEventAutomove(Vector2 v2) {
		return automoveFoundationToFoundation(v2);
	}
	
	/**
	 * Relies on hCard being set whenever hbList is, as catchCard sets both and releaseCard clears
	 * both.
	 */
	private boolean toucEventFlicl(MyInput.TouchEvent e) {
		boolean r = true;
		if( cards.hbList != null ) {
			cards.hCard.flickVelocity.set(e.vx, e.vy);
			cards.hCard.isFlicked = true;				
		} else {
			r = false;
		}
		return r;
	}
	
	/**
	 * Scans each column from its top card downward, so where cards overlap the upper one is tried
	 * first; the first catchable card is held.
	 */
	private boolean catchIfFromFoundations(Vector2 v2) {
		for(Map.Entry<Integer, ArrayList<Card>> e : foundations.entrySet()) {
			ArrayList<Card> lt = e.getValue();
			if(lt != null && lt.size() > 0) {
				for(int i = lt.size() - 1; i >= 0; i--) {
					Card fc = lt.get(i);
					if(catchCard(fc, lt, v2)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * A card can be held only when it is face up, not animating, under the touch point and heading
	 * a same-suit descending run. moveCard adds the stored offset to each touch point, keeping the
	 * grab position. Each card after it is attached via setMaster with y offset catchCount *
	 * -deffPaddingHeight, e.g. -2 * deffPaddingHeight for the second one.
	 */
	private boolean catchCard(Card fc, ArrayList<Card> lt, Vector2 v2) {
		boolean r = true;
		if(fc == null || fc.isAction || fc.status != CardsConst.ST_OMOTE) {
			return false;
		}
		BraneObject b = fc.imageArea;
		if(CC.isHit(b, v2) && isIkaDousyuRenban(lt, fc)) {
			cards.hCard = fc;
			cards.hbList = lt;

			cards.touchPointDeff.set(fc.imageArea.x - v2.x, fc.imageArea.y - v2.y);
			cards.hCard.flickVelocity.set(0f, 0f);
			boolean isCatchable = false;
			int catchCount = 1;
			for(Card c : lt) {
				if(isCatchable) {
					c.setMaster(fc, 0, catchCount * -cards.deffPaddingHeight, 0, 1);
					catchCount++;
				}
				if(fc.equals(c)) {
					isCatchable = true;
				}
			}
			return r;
		} else {
			return false;
		}
	}	
	
	/**
	 * True when every card after fc in l matches the previous card's suit and is one lower; heart
	 * 9, 8, 7 passes, heart 9 then spade 8 fails. Also true when fc is last in l or not in l at
	 * all.
	 */
	private boolean isIkaDousyuRenban(ArrayList<Card> l, Card fc) {
		boolean reqIns = false;	
		Card pCard = null;
		for(Card c : l) {
			if(reqIns) {
				if(pCard.symbol == c.symbol && pCard.number - 1 == c.number) {
					//正しい場合
				} else {
					//正しくない場合（途中に入ったときはfalseにする
					return false;
				}
			}
			
			//対象のカードが来たとき
			if(c.cardId == fc.cardId) {
				reqIns = true;
			}
			pCard = c;
		}
		return true;
	}
	
	private boolean moveCard(Vector2 v2) {
		boolean r = true;
		if(cards.hCard != null) {
			cards.hCard.setxy(cards.touchPointDeff.x + v2.x, cards.touchPointDeff.y + v2.y);
		} else {
			r = false;
		}
		return r;
	}
	
	/**
	 * Each column's drop target is its top card's image, or its empty slot. The first column whose
	 * target overlaps the held card and accepts the run gets it: the source loses it, both piles
	 * re-form, the hold clears, the target is checked for a finished run and the layout is
	 * recorded. v2 is not read, which lets update pass null.
	 */
	private boolean releaseIfCardToFoundations(Vector2 v2) {
		if(cards.hCard != null) {
			for(Map.Entry<Integer, ArrayList<Card>> e : foundations.entrySet()) {
				ArrayList<Card> lt = e.getValue();
				int airePtKey = e.getKey();
				BraneObject airePt;
				if(lt.size() > 0) {
					airePt = lt.get(lt.size() - 1).imageArea;
				} else {
					airePt = foundationImageArea[airePtKey];
				}
				if(CC.isHit(airePt, cards.hCard.imageArea) ) {
					if(putIfCardToFoundation(lt, cards.hbList, cards.hCard)) {
						removeCardsFromList(cards.hbList, cards.hCard);
						formFoundation(lt, airePtKey);
						formList(cards.hbList);
						releaseCard();
						checkFoundationSorroteru(lt, airePtKey);
						kStatus.setMoveRireki(tableau, stock, foundations, cMax);
						return true;
					}
				}
			}			
		}
		return false;
	}
	
	/**
	 * Accepts when the target is empty, or when pCard is one lower than its top card in any suit,
	 * e.g. a spade 7 run onto a diamond 8. Appends pCard and all later plist cards but leaves them
	 * in plist, so removeCardsFromList must follow.
	 */
	private boolean putIfCardToFoundation(ArrayList<Card> flist, ArrayList<Card> plist, Card pCard) {		
		boolean r = true;
		boolean moveFlg = false;
		if(flist.size() > 0) {
			Card sCard = flist.get(flist.size() - 1);
			if(pCard.number + 1 == sCard.number) {
				flist.add(pCard);
				moveFlg = false;
				for(Card c : plist) {
					if(moveFlg) {
						flist.add(c);
					}
					if(c.equals(pCard)) {
						moveFlg = true;
					}
				}
				return r;
			} else {
				r = false;
			}
		} else {
			flist.add(pCard);
			moveFlg = false;
			for(Card c : plist) {
				if(moveFlg) {
					flist.add(c);
				}
				if(c.equals(pCard)) {
					moveFlg = true;
				}
			}
		}
		return r;
	}
	
	/**
	 * Removes fCard and everything after it, collecting them in rlist first because removing
	 * inside the for-each would throw; the new top card is then flipped face up.
	 */
	private void removeCardsFromList(ArrayList<Card> flist, Card fCard) {
		if(fCard == null || flist == null || flist.size() <= 0) {
			return;
		}
		boolean removeFlg = false;
		for(Card tCard : flist) {
			if( tCard.equals(fCard)  || removeFlg) {
				rlist.add(tCard);
				removeFlg = true;
			}
		}
		
		for(Card rCard : rlist) {
			flist.remove(rCard);
		}
		rlist.clear();
		
		if(flist.size() > 0) {
			Card nexttCard = flist.get(flist.size() - 1);
			nexttCard.setFlip(CardsConst.ST_OMOTE, Cards.baceFlipTime, 0f, 1);
		}
	}
	
	private void releaseCard() {
		cards.hCard = null;
		cards.hbList = null;
		cards.touchPointDeff.set(0f, 0f);			
	}

	/**
	 * Finds the touched face-up card heading a same-suit run, checking top cards first. The run
	 * goes to the first other column in map order that accepts it. An empty column accepts any
	 * card, so an empty one reached before a matching column takes the run.
	 */
	private boolean automoveFoundationToFoundation(Vector2 v2) {
		for(Map.Entry<Integer, ArrayList<Card>> e : foundations.entrySet()) {
			ArrayList<Card> lt = e.getValue();
			int key = e.getKey();
			Card fc;
			for(int i = lt.size() - 1; i >= 0; i--) {
				fc = lt.get(i);
				
				if(fc.status != CardsConst.ST_OMOTE){
					continue;
				} 

				if(! CC.isHit(fc.imageArea, v2)){
					continue;
				}
				if(!isIkaDousyuRenban(lt, fc)) {
					continue;
				}
				for(Map.Entry<Integer, ArrayList<Card>> t : foundations.entrySet()) {
					ArrayList<Card> tlt = t.getValue();
					int tkey = t.getKey();
					if(lt.equals(tlt)) {
						continue;
					}
					if(putIfCardToFoundation(tlt, lt, fc)) {
						removeCardsFromList(lt, fc);
						formFoundation(lt, key);
						formFoundation(tlt, tkey);
						checkFoundationSorroteru(tlt, tkey);
						kStatus.setMoveRireki(tableau, stock, foundations, cMax);
						return true;
					}
				}
			}
		}
		
		return false;
	}	
	
	private void formAll() {
		for(Map.Entry<Integer, ArrayList<Card>> e : tableau.entrySet()) {
			formTableau(e.getValue(), e.getKey());
		}
		formStock(stock);
		for(Map.Entry<Integer, ArrayList<Card>> e : foundations.entrySet()) {
			formFoundation(e.getValue(), e.getKey());
		}		
	}
	
	/**
	 * Finds which pile list is by equals and re-forms it; returns false for a null or empty list
	 * or no match.
	 */
	private boolean formList(ArrayList<Card> list) {
		if(list != null && list.size() > 0) {			
			for(Map.Entry<Integer, ArrayList<Card>> e : tableau.entrySet()) {
				ArrayList<Card> tlist = e.getValue();
				if(list.equals(tlist)) {
					formTableau(tlist, e.getKey());
					return true;
				}
			}
			if(list.equals(stock)) {
				formStock(stock);
				return true;
			}
			for(Map.Entry<Integer, ArrayList<Card>> e : foundations.entrySet()) {
				ArrayList<Card> flist = e.getValue();
				if(list.equals(flist)) {
					formFoundation(flist, e.getKey());
					return true;
				}
			}			
		}
		return false;
	}
	
	/**
	 * Every card goes to the same tableau point, so a finished run stacks as one pile.
	 */
	private void formTableau(ArrayList<Card> list, int tNum) {
		for(Card c : list) {
			c.setfree();
			Card.isMutAct = true;
			c.setDestination(tableauImageArea[tNum].x, tableauImageArea[tNum].y, Cards.baceMoveTime, 0, 1);
		}
	}
	
	private void formStock(ArrayList<Card> list) {
		int d = list.size();
		for(int i = 0; i < list.size(); i++) {
			Card c = list.get(i);
			c.setfree();
			Card.isMutAct = true;
			c.setDestination(stockImageArea.x, stockImageArea.y, Cards.baceMoveTime, 0, d);
			c.setFlip(CardsConst.ST_URA, Cards.baceFlipTime, 0, d);
			d--;
		 }
	}
	
	private void formFoundations() {
		for(Map.Entry<Integer, ArrayList<Card>> e : foundations.entrySet()) {
			formFoundation(e.getValue(), e.getKey());
		}
	}
	
	/**
	 * Lays the column out from its slot. Each card is placed relative to the previous card's
	 * destination set earlier in this loop, so cards must be handled in list order. The top card
	 * ends face up if it was face down.
	 */
	private void formFoundation(ArrayList<Card> list, Integer fNum) {
		int d = 1;
		Card fCard = null;
		for(Card c : list) {
			c.setfree();
			Card.isMutAct = true;
			if(fCard == null) {
				c.setDestination(foundationImageArea[fNum].x, foundationImageArea[fNum].y, Cards.baceMoveTime, 0, d);
			} else {
				// 裏向きのカードの上は詰めて重ねる
				if(fCard.status != CardsConst.ST_URA
						&& !(fCard.isFlip && fCard.nextStatus == CardsConst.ST_URA) ){
					c.setDestination(fCard.destinationPoint.x, fCard.destinationPoint.y - cards.deffPaddingHeight, Cards.baceMoveTime, 0, d);
				}  else {
					c.setDestination(fCard.destinationPoint.x, fCard.destinationPoint.y - cards.deffPaddingHeight3, Cards.baceMoveTime, 0, d);
				}
			}
			fCard = c;
		}
		if(fCard != null && fCard.status == CardsConst.ST_URA) {
			fCard.setFlip(CardsConst.ST_OMOTE, Cards.baceFlipTime, 0, 1);
		}
	}
	
	/**
	 * Deals the last stock card to each of columns 0 to 9 in turn, stopping early if the stock
	 * runs out. Flip duration is (i + 1) * baceFlipTime / 2, so the tenth card takes five flip
	 * times. All columns are checked for finished runs before being re-formed.
	 */
	private boolean onTouchStock(Vector2 v2) {
		boolean r = true;
		if(stock.size() > 0 && CC.isHit(stockImageArea, v2)) {
			
			for(int i = 0; i < 10 && stock.size() > 0; i++) {
				Card c = stock.get(stock.size() - 1);
				stock.remove(c);
				foundations.get(i).add(c);
				c.setFlip(CardsConst.ST_OMOTE, (i + 1) * Cards.baceFlipTime / 2f, 0, 0);
			}
			checkFoundationSorroteru();
			formFoundations();			
			kStatus.setMoveRireki(tableau, stock, foundations, cMax);
		} else {
			r = false;
		}
		return r;
	}


	/**
	 * The click listener plays a sound, dismisses the dialog and starts a new game.
	 */
	public void onNewGameButton() {
		MyUtil.handler.post(new Runnable() {
			@Override
			public void run() {
				MyUtil.openConfirmationDialog(R.string.mssg_newgame, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MainAssets.playSound(MainAssets.se_click_up);
						dialog.dismiss();
						if(onNewGameButton) {
							return;
						}
						// The flag makes a nested onClick during onNewGameEvent return early.
						onNewGameButton = true;
						onNewGameEvent();
						onNewGameButton = false;
						return;
					}
				});
			}
		});
	}
	
	/**
	 * Order matters: initGameState returns every card face down and empties the piles, shuffle
	 * reorders cs, and then deal reads cs by index.
	 */
	public void onNewGameEvent() {
		kStatus.setScore(10);
		initGameState();
		shuffle();
		deal();
	}

	/**
	 * Like a new game but without shuffle: cs keeps its order and deal repeats the previous
	 * layout, unless initGameState regenerated the deck after a difficulty change.
	 */
	public void onRestart() {
		MyUtil.handler.post(new Runnable() {
			@Override
			public void run() {
				MyUtil.openConfirmationDialog(R.string.mssg_restart, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MainAssets.playSound(MainAssets.se_click_up);
						dialog.dismiss();
						kStatus.setScore(10);
						initGameState();
						deal();
					}
				});
			}
		});
	}

	public void onHints() {
	}

	public void onRedo() {
		kStatus.doRedo(this, cards.cs, tableau, stock, foundations);
		formAll();
	}

	public void onUndo() {
		kStatus.doUndo(this, cards.cs, tableau, stock, foundations);
		formAll();
	}

	/**
	 * Advances state timers and every card's animation and checks for a flicked held card. It then
	 * files each pile card into cards.act while it animates and into cards.deact otherwise;
	 * present draws cards.act last.
	 */
	public void update(float deltaTime) {
		switch(sState) {
		case Loading: break;
		
		case Ready: 
			changeAlfa(deltaTime);
			break;
			
		case Running: 
			kStatus.updateTime(deltaTime);
			break;
			
		case Wait: 
			kStatus.updateTime(deltaTime);
			break;			

		case Result: 
			changeAlfa(deltaTime);
			break;
			
		case Paused: break;				
	}			
		
		
		try {
			for(Card c : cards.cs) {
				c.update(deltaTime);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// When the card getFrickdCard returns is the held one, a drop is attempted as if released.
		Card fc = cards.getFrickdCard();
		if(fc != null && fc.equals(cards.hCard)) {
			touchEventRelease(null);
		}
		
		try {
			for(Map.Entry<Integer, ArrayList<Card>> e : tableau.entrySet()) {
				for(Card c : e.getValue()) {
					if(c.isAction) {
						if(!cards.act.contains(c)) {
							cards.act.add(c);
						}
						if(cards.deact.contains(c)) {
							cards.deact.remove(c);
						}
					} else {
						if(cards.act.contains(c)) {
							cards.act.remove(c);
						}
						if(!cards.deact.contains(c)) {
							cards.deact.add(c);
						}		
					}
				}
			}
			for(Card c : stock) {
				if(c.isAction) {
					if(!cards.act.contains(c)) {
						cards.act.add(c);
					}
					if(cards.deact.contains(c)) {
						cards.deact.remove(c);
					}
				} else {
					if(cards.act.contains(c)) {
						cards.act.remove(c);
					}
					if(!cards.deact.contains(c)) {
						cards.deact.add(c);
					}		
				}
			}	
			for(Map.Entry<Integer, ArrayList<Card>> e : foundations.entrySet()) {
				for(Card c : e.getValue()) {
					if(c.isAction) {
						if(!cards.act.contains(c)) {
							cards.act.add(c);
						}
						if(cards.deact.contains(c)) {
							cards.deact.remove(c);
						}
					} else {
						if(cards.act.contains(c)) {
							cards.act.remove(c);
						}
						if(!cards.deact.contains(c)) {
							cards.deact.add(c);
						}		
					}
				}
			}

		} catch(Exception e) {
			e.printStackTrace();
		}		
		
		
		menueButtons.update(deltaTime);
		
	}
	
	
	/**
	 * Draws one tableau frame, the stock frame and the ten column frames. Resting cards follow
	 * pile by pile in list order, so later cards cover earlier ones. Every animating card in
	 * cards.act is drawn last, on top.
	 */
	public void present(SpriteBatcher batcher) {	
				
		//フレームワーク表示
		tableauImageArea[0].present(batcher, tableauTextureRegion);
		stockImageArea.present(batcher, stockTextureRegion);
		for(int i = 0; i < 10; i++) {
			foundationImageArea[i].present(batcher, foundationTextureRegion);
		}
		
		for(Map.Entry<Integer, ArrayList<Card>> e : tableau.entrySet()) {
			ArrayList<Card> ca = e.getValue();
			// The bound is re-read from ca.size() each step and no iterator is used, so a change
			// to the list cannot raise ConcurrentModificationException here.
			for(int i = 0, c = ca.size(); i < c; i++ , c = ca.size()){
				Card card = ca.get(i);
				if(!card.isAction) {
					card.present(batcher);
				}
			}
		}
		for(Card card : stock) {
			if(!card.isAction) {
				card.present(batcher);
			}
		}
		for(Map.Entry<Integer, ArrayList<Card>> e : foundations.entrySet()) {
			ArrayList<Card> ca = e.getValue();
			for(int i = 0, c = ca.size(); i < c; i++ , c = ca.size()){
				Card card = ca.get(i);
				if(!card.isAction) {
					card.present(batcher);
				}
			}
		}
		
		for(Card card : cards.act) {
			if(card.isAction) {
				card.present(batcher);
			}
		}
	}
	
	
	/**
	 * Steps alpha by currentAlpadeff per call, not scaled by deltaTime, and reverses once a bound
	 * is passed. From 0.99 it falls for about 35 calls before climbing again, and it can pass a
	 * bound by up to one step.
	 */
	private void changeAlfa(float deltaTime) {
		currentAlpa += currentAlpadeff;
		if(currentAlpa < MIN_ALPA) { 
			currentAlpadeff *= -1f;
		}
		else if(currentAlpa > MAX_ALPA) {
			currentAlpadeff *= -1f;
		}
	}

	
	/**
	 * Overlay pass: the pulsing tap-to-start logo in Ready, the score board in Running, Wait and
	 * Result, then the menu buttons in every state.
	 */
	public void present2(SpriteBatcher batcher) {
		switch(sState) {
		case Loading: break;	
		case Ready: 
			//スタートロゴ表示
			batcher.drawSprite(logoImageArea.x, logoImageArea.y, logoImageArea.w, logoImageArea.h, 1, 1, 1, currentAlpa, MainAssets.tr_lg_taptostart, false, false);		
			
			break;
			
		case Running: 
			//スコアボード表示
			scoreBoard.present(batcher);
			break;
			
		case Wait: 
			scoreBoard.present(batcher);
			break;			

		case Result: 
			scoreBoard.present(batcher);
			break;
			
		case Paused: break;				
	}		
		
		//ボタン群表示
		menueButtons.present(batcher);
	}

}
