/*
 * Serializable record of one spider game: timing, move, undo and point counters, the suit set
 * counts, and a snapshot of every card's id and status. putCurrentStatus fills the snapshot and
 * loadLastStatus rebuilds cards, piles and suit counts from it on a Spider. A separate history
 * (rireki), keyed by consecutive indexes from 0, stores one CarsStSet per recorded move for doUndo
 * and doRedo, with historyIndex equal to the number of entries in use. setScore turns the counters
 * into currentPoint.
 */
package fr.bellarel.spidersolitairee.game;

import fr.bellarel.spidersolitairee.graphics.Card;
import fr.bellarel.spidersolitairee.graphics.Cards;
import fr.bellarel.spidersolitairee.graphics.CardsConst;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpiderStatus implements Serializable{

	public long gameStartTime;
	public long gameEndTime; 
    public float erapsedTime;
    public int moveCount;
    public int undoCount;
    public int currentPoint;
    public int naniDo;
    /**
     * Sets of spades, diamonds, clubs and hearts in the deck: the suits that a restore gives the
     * card ids, which the difficulties with random suits pick anew for every screen.
     */
    int[] suitSets;
	
    CarsSt[] cardStates;
    
    Map<Integer, CarsStSet> rireki;
    int historyIndex;
    CarsStSet cardSt;

	public SpiderStatus() {
        cardSt = new CarsStSet();
        rireki = new HashMap<Integer, CarsStSet>();
	}
    
	public void init(Spider ss){
		this.gameStartTime = System.currentTimeMillis();
        this.gameEndTime = 0L;
        this.erapsedTime = 0f;
        // Starts at -1, so the first setMoveRireki call brings it to 0.
        this.moveCount = -1;
        this.undoCount = 0;
        this.currentPoint = 0;
        this.naniDo = ss.cNanido;

        cardStates = null;
        cardSt.init();
        
        rireki.clear();
        historyIndex = 0;
	}

    public void deleteCardPositionTmp(){
        cardStates = null;
        cardSt.init();
    }
    
    public void updateTime(float dt){
        erapsedTime += dt;
    }

    public void setMoveRireki(Map<Integer,ArrayList<Card>> tableau, ArrayList<Card> stock, Map<Integer,ArrayList<Card>> foundations, int aMax){
        // Recording after an undo drops every entry from historyIndex upward, so the redo chain is
        // lost; the scan stops at the first missing key, which relies on the keys being
        // consecutive.
        if(rireki.containsKey(historyIndex)){
            for(int i=historyIndex;rireki.containsKey(i);i++){
                rireki.remove(i);
            }
        }
        CarsStSet css = new CarsStSet();
        css.putCurrentStatus(tableau, stock, foundations, aMax);
        rireki.put(historyIndex, css);
        historyIndex++;
        moveCount++;
    }
    
    public void doUndo(Spider ks, ArrayList<Card> caeds, Map<Integer,ArrayList<Card>> tableau, ArrayList<Card> stock, Map<Integer,ArrayList<Card>> foundations){

        // Entry historyIndex-1 is the state now on screen, so undo needs at least two entries.
        // With entries 0 to 2 and index 3, undo sets the index to 2 and loads entry 1.
        if(historyIndex > 1){ // Must be greater than index1 for undo
            historyIndex--;
            CarsStSet css = rireki.get(historyIndex-1);
            css.loadLastStatus(ks, caeds, tableau, stock, foundations);
            // Undo also counts as a move, and it adds to undoCount, which lowers the score.
            moveCount++;
            undoCount++;
        }
    }

    public void doRedo(Spider ks, ArrayList<Card> caeds, Map<Integer,ArrayList<Card>> tableau, ArrayList<Card> stock, Map<Integer,ArrayList<Card>> foundations){

        // With entries 0 to 2 and index 2, redo sets the index to 3 and loads entry 2; at index 3
        // nothing happens.
        if(historyIndex < rireki.size()){ // ex. Current index is 5, Must not be past 5 index for redo
            historyIndex++;
            CarsStSet css = rireki.get(historyIndex-1);
            css.loadLastStatus(ks, caeds, tableau, stock, foundations);
            moveCount++;
        }
    }
    
	public void putCurrentStatus(Spider ks, ArrayList<Card> caeds, Map<Integer,ArrayList<Card>> tableau, ArrayList<Card> stock, Map<Integer,ArrayList<Card>> foundations, int aMax) {
        naniDo = ks.cNanido;
        suitSets = new int[]{ks.spadeSetNum, ks.diamondSetNum, ks.clubSetNum, ks.heartSetNum};

        // Captures the whole card list in order, including cards in none of the piles, so
        // loadLastStatus can rebuild it.
        cardStates = new CarsSt[caeds.size()];
        for(int j=0;j<caeds.size();j++){cardStates[j] = new CarsSt();}
        for(int j=0;j<caeds.size();j++){cardStates[j].setSt(caeds.get(j));}

        cardSt.putCurrentStatus(tableau, stock, foundations, aMax);
    }
    
	public void loadLastStatus(Spider ks, ArrayList<Card> caeds, Map<Integer,ArrayList<Card>> tableau, ArrayList<Card> stock, Map<Integer,ArrayList<Card>> foundations){
		// Does nothing unless putCurrentStatus has filled the pile snapshot; after init or
		// deleteCardPositionTmp these fields are null.
		if(cardSt.tableauStates!=null && 
			cardSt.foundationStates!=null && 
			cardSt.stockStates!=null
			){
			
			ks.spadeSetNum = suitSets[0];
			ks.diamondSetNum = suitSets[1];
			ks.clubSetNum = suitSets[2];
			ks.heartSetNum = suitSets[3];
			// The suit counts are restored and the cards regenerated before the piles are
			// refilled, so the ids matched below come from the regenerated set.
			ks.cards.cardsRegen(suitSets[0], suitSets[1], suitSets[2], suitSets[3], ks.jokerMum);
			cardSt.loadLastStatus(ks, caeds, tableau, stock, foundations);

            // setCards clears its target list, so it searches a clone of caeds; searching caeds
            // itself would find nothing after the clear.
            setCards(ks, (ArrayList)caeds.clone(), caeds, cardStates);

            ks.cNanido = naniDo;
		}
	}

    public void removeRireki(){
    	rireki.clear();
    	historyIndex = 0;
    }

    /**
     * Clears cCards, then walks aCards in order, finds the card in mCards with the same id,
     * applies its saved status and appends it. It stops at the first slot with id -1, which is
     * safe because putCurrentStatus fills slots from index 0 without gaps.
     */
    private void setCards(Spider ks, ArrayList<Card> mCards, ArrayList<Card> cCards, CarsSt[] aCards){
        
        cCards.clear();
        for(int i=0;i<aCards.length;i++){
            if(aCards[i].cardId != -1){
                for(Card c : mCards){
                    if(aCards[i].cardId == c.cardId){
                        aCards[i].getSt(ks, c);
                        cCards.add(c);
                        break;
                    }
                }
            }else{
                break;
            }
        }
    }

    public void setScore(int mekuri){
        // Example with mekuri 0, 2 undos, 300 s and 100 moves: 10000-400-40=9560, minus 180 for
        // time gives 9380, minus 25 for moves gives 9355, times 10 gives 93550. Under 120 s the
        // time term adds points, and other mekuri values skip both penalties and the multiplier.
        currentPoint = 10000 - 400 - undoCount * 20;

        if(mekuri==0){
            int scoretime = (int) (erapsedTime-120);
            currentPoint -= scoretime;
            int mn = (int) (moveCount*0.25);
            currentPoint -= mn;
            currentPoint *= 10;
        }else if(mekuri==1){
            int scoretime = (int) (erapsedTime-120);
            currentPoint -= scoretime;
            int mn = (int) (moveCount*0.25);
            currentPoint -= mn;
            currentPoint *= 15;
        }else if(mekuri==3){
            int scoretime = (int) (erapsedTime-120);
            currentPoint -= scoretime;
            int mn = (int) (moveCount*0.25);
            currentPoint -= mn;
            currentPoint *= 20;
        }else if(mekuri==2){
            int scoretime = (int) (erapsedTime-120);
            currentPoint -= scoretime;
            int mn = (int) (moveCount*0.25);
            currentPoint -= mn;
            currentPoint *= 25;
        }

        // The score never goes below zero.
        if(currentPoint < 0){
            currentPoint = 0;
        }
    }

    /**
     * Snapshot of the tableau, stock and foundation piles as card id and status pairs, one row per
     * pile.
     */
    class CarsStSet implements Serializable{
        CarsSt[][] tableauStates;
        CarsSt[] stockStates;
        CarsSt[][] foundationStates;

        public void init(){
            tableauStates = null;
            stockStates = null;
            foundationStates = null;
        }

        public void putCurrentStatus(Map<Integer,ArrayList<Card>> tableau, ArrayList<Card> stock, Map<Integer,ArrayList<Card>> foundations, int aMax){
            // Map keys are used directly as row indexes, so keys must run from 0 to size-1 and no
            // pile may hold more than aMax cards, or the array access throws.
            tableauStates = (CarsSt[][]) Array.newInstance(CarsSt.class, new int[]{tableau.size(), aMax});
            for(int i=0;i<tableau.size();i++){for(int j=0;j<aMax;j++){tableauStates[i][j] = new CarsSt();}}

            for(Map.Entry<Integer, ArrayList<Card>> ms : tableau.entrySet()){
                ArrayList<Card> mv = ms.getValue();
                int key = ms.getKey();
                for(int j=0;j<mv.size();j++){tableauStates[key][j].setSt(mv.get(j));}
            }

            stockStates = new CarsSt[stock.size()];
            for(int i=0;i<stock.size();i++){stockStates[i] = new CarsSt();}

            for(int j=0;j<stock.size();j++){stockStates[j].setSt(stock.get(j));}

            foundationStates = (CarsSt[][]) Array.newInstance(CarsSt.class, new int[]{foundations.size(), aMax});
            for(int i=0;i<foundations.size();i++){for(int j=0;j<aMax;j++){foundationStates[i][j] = new CarsSt();}}

            for(Map.Entry<Integer, ArrayList<Card>> ms : foundations.entrySet()){
                ArrayList<Card> mv = ms.getValue();
                int key = ms.getKey();
                for(int j=0;j<mv.size();j++){foundationStates[key][j].setSt(mv.get(j));}
            }
        }

        /**
         * Each pile is refilled only from its saved row, and caeds is used as the search list for
         * card ids.
         */
        public void loadLastStatus(Spider ks, ArrayList<Card> caeds, Map<Integer,ArrayList<Card>> tableau, ArrayList<Card> stock, Map<Integer,ArrayList<Card>> foundations){
            for(Map.Entry<Integer, ArrayList<Card>> eh : tableau.entrySet()){
                setCards(ks, caeds, eh.getValue(), tableauStates[eh.getKey()]);
            }
            setCards(ks, caeds, stock, stockStates);
            for(Map.Entry<Integer, ArrayList<Card>> eh : foundations.entrySet()){
                setCards(ks, caeds, eh.getValue(), foundationStates[eh.getKey()]);
            }
        }
    }
    
    /**
     * One card's saved id and status; id -1 marks an empty slot and ends setCards' scan.
     */
    class CarsSt implements Serializable{
        int cardId;
        int cardStatus;
        
        public CarsSt(){
        	this.cardId = -1;// is null
            this.cardStatus = CardsConst.ST_NONE;// is null
        }
        public void setSt(Card card){
            this.cardId = card.cardId;
            // For a card mid-flip, the status it is flipping to is saved, so a restore shows the
            // end state of the animation.
            if(card.isFlip){
            	this.cardStatus = card.nextStatus;
			}else{
				 this.cardStatus = card.status;
			}
        }
        public void getSt(Spider ks, Card card){
            card.setFlip(cardStatus, Cards.baceFlipTime, 0.0f, 0);
        }
    }
}
