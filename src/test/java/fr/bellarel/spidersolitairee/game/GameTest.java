package fr.bellarel.spidersolitairee.game;

import fr.bellarel.spidersolitairee.AppTest;
import fr.bellarel.spidersolitairee.graphics.Card;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import standin.Device;

/** Goes from the title into a dealt game, and lays out columns for the rules under test. */
public abstract class GameTest extends AppTest {

	protected Spider spider() {
		return (Spider) device.spider();
	}

	/** Four suits, two decks of each, so that every card name can be laid out. */
	protected void fourSuits() {
		SpiderConfig.setCurrentNanidoId(SpiderConfig.NANIDO_04);
	}

	protected Spider openGame() {
		tap(START);
		frames();
		return spider();
	}

	protected Spider deal() {
		Spider s = openGame();
		tap(MIDDLE);
		device.settle(600);
		return s;
	}

	protected List<Card> column(int i) {
		return spider().foundations.get(i);
	}

	protected Card top(int i) {
		List<Card> c = column(i);
		return c.get(c.size() - 1);
	}

	/** Every card of the ten columns by name, face-down ones too. */
	protected List<List<String>> layout() {
		List<List<String>> out = new ArrayList<List<String>>();
		for (int i = 0; i < 10; i++) {
			List<String> column = new ArrayList<String>();
			for (Card c : column(i)) {
				column.add(Device.name(c));
			}
			out.add(column);
		}
		return out;
	}

	protected static List<String> names(List<Card> cards) {
		List<String> out = new ArrayList<String>();
		for (Card c : cards) {
			out.add(c.status == 0 ? Device.name(c) : "##");
		}
		return out;
	}

	/**
	 * Lays out the columns as given, "5H" a face-up card and "##" any face-down one, as a new
	 * start of the history. The rest of the deck goes to the stock, or with stock false to the
	 * finished area in piles of 13.
	 */
	protected void arrange(boolean stock, String... columns) throws Exception {
		Spider s = spider();
		List<Card> pool = new ArrayList<Card>(s.cards.cs);
		List<List<Card>> laid = new ArrayList<List<Card>>();
		for (String column : columns) {
			List<Card> cards = new ArrayList<Card>();
			for (String name : column.isEmpty() ? new String[0] : column.split(" ")) {
				Card picked = null;
				for (Card c : pool) {
					if (!name.equals("##") && Device.name(c).equals(name) && picked == null) {
						picked = c;
					}
				}
				if (picked == null && !name.equals("##")) {
					throw new IllegalArgumentException("no " + name + " left in the deck");
				}
				pool.remove(picked);
				cards.add(picked);
			}
			laid.add(cards);
		}
		for (int i = 0; i < 10; i++) {
			s.foundations.get(i).clear();
			s.tableau.get(i).clear();
			for (int j = 0; i < laid.size() && j < laid.get(i).size(); j++) {
				Card c = laid.get(i).get(j);
				if (c == null) {
					c = pool.remove(0);
					c.status = 1;
				} else {
					c.status = 0;
				}
				s.foundations.get(i).add(c);
			}
		}
		s.stock.clear();
		for (int i = 0; !pool.isEmpty(); i++) {
			Card c = pool.remove(0);
			c.status = 1;
			(stock ? s.stock : s.tableau.get(i / 13)).add(c);
		}
		s.kStatus.removeRireki();
		s.kStatus.setMoveRireki(s.tableau, s.stock, s.foundations, s.cMax);
		s.kStatus.moveCount = 0;
		Method formAll = Spider.class.getDeclaredMethod("formAll");
		formAll.setAccessible(true);
		formAll.invoke(s);
		device.settle(600);
	}

	/** A four-suit game, dealt, then laid out as arrange does. */
	protected void play(boolean stock, String... columns) throws Exception {
		fourSuits();
		deal();
		arrange(stock, columns);
	}

	protected void tapStock() {
		float[] stock = device.toWindow(spider().stockImageArea.x, spider().stockImageArea.y);
		device.tap(stock[0], stock[1]);
		device.settle(600);
	}

	/** Window point on the card's uncovered upper band, where a finger picks it. */
	protected float[] at(Card c) {
		return device.toWindow(c.imageArea.x, c.imageArea.y + c.imageArea.h * 0.35f);
	}

	/** Drags the card, and the run on it, onto the top card of the column (or its empty slot). */
	protected void drag(Card card, int column) {
		float[] from = at(card);
		float[] to;
		if (column(column).isEmpty()) {
			to = device.toWindow(spider().foundationImageArea[column].x,
					spider().foundationImageArea[column].y + card.imageArea.h * 0.35f);
		} else {
			to = at(top(column));
		}
		device.drag(from[0], from[1], to[0], to[1], 5);
		device.settle(600);
	}
}
