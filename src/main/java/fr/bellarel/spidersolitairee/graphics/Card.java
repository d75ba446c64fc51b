/*
 * Animates and draws one playing card, stepped once per frame through update. The frame step
 * checks, in order, whether this card is the held card (cards.hCard), whether it is following a
 * master card, whether it is moving toward destinationPoint, and whether it is flipping. The
 * shared static isMutAct decides whether a move and a flip may both advance in the same frame.
 * setDestination, setFlip and setMaster only arm these animations, and init clears them. present
 * reads the isAction flag left by the last update to choose between a raised look (shadow plus
 * scaleL2) and a flat one.
 */
package fr.bellarel.spidersolitairee.graphics;

import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.game.SpiderScreen;

import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl11_2d.TextureRegion;
import jp.syrebex.and.graphics.BraneObject;
import jp.syrebex.and.graphics.Vector2;

public class Card {
	
	public static final String TAG = "Card";
	/**
	 * Counter behind cardId, shared by every Card; Cards resets it to 0 before building its deck.
	 */
	public static int ai = 0;
	
	public final Cards cards;

	public int color;
	
	public int symbol;
	
	public int number;

	private TextureRegion imageOmote;

	public final BraneObject imageArea = new BraneObject(0f, 0f, 0f, 0f, 0f, 1f, 1f, 1f, 1f, false, false);

	final Vector2 homePosition = new Vector2(0f, 0f);
	
	public boolean isAction = false;
	
	boolean doHangedSound = false;
	
	public boolean isSlave = false;

	public Card masterCard;
	
	final Vector2 masterDeff = new Vector2(0f, 0f);
	
	public static boolean isMutAct = false;
	
	public boolean isMove = false;

	public boolean isFlicked = false;
	
	public boolean doHikuSound = false;
	
	boolean doFlickSound = false;
	
	public final Vector2 currentVelocity = new Vector2(0f, 0f);
	
	public final Vector2 flickVelocity = new Vector2(0f, 0f);
	
	public final Vector2 destinationPoint = new Vector2(0f, 0f);
	
	public boolean isFlip = false;
	
	boolean doFlipSound = false;
	
	/**
	 * Taken from ai++ at construction, so cards built straight after the reset in Cards are
	 * numbered 0, 1, 2… in the same order as their index in cs.
	 */
	public final int cardId = ai++;
	
	public int status;
	
	public Card(Cards cards, float width, float height, int status, int symbol, int number) {
		this.cards = cards;
		
		imageArea.setxywhrgbafhfvab(0f, 0f, width, height, 0f, 1f, 1f, 1f, 1f, false, false);
		homePosition.set(0f, 0f);
		currentVelocity.set(0f, 0f);
		isAction = false;
		doHangedSound = false;
		isSlave = false;
		masterCard = null;
		masterDeff.set(0f, 0f);
		slaveDelayTime = 0f;
		slaveDelayCount = 0;
		isMove = false;
		isFlicked = false;
		doHikuSound = false;
		doFlipSound = false;
		destinationPoint.set(0f, 0f);
		flickVelocity.set(0f, 0f);
		lastDist = 0f;
		baseMoveVelocity = 0f;
		moveDelayTime = 0f;
		moveDelayCount = 0;
		isFlip = false;
		doFlipSound = false;
		nextStatus = status;
		baseFlipVelocity = 0f;
		flipDelayTime = 0f;
		flipDelayCount = 0;
		this.status = status;
		this.color = CardsUtil.getColorFromSymbol(symbol);
		this.symbol = symbol;
		this.number = number;
	}
	
	/**
	 * Reuses this object for another symbol and number, reloading imageOmote with the current
	 * cards.isMirrer.
	 */
	public void regen(int status, int symbol, int number) {
		this.status = status;
		this.color = CardsUtil.getColorFromSymbol(symbol);
		this.symbol = symbol;
		this.number = number;
		imageOmote = CardsUtil.getTrumpOmoteCardsTexture(symbol, number, cards.isMirrer);
	}
	
	public void onSettingEnd() {
		imageOmote = CardsUtil.getTrumpOmoteCardsTexture(symbol, number, cards.isMirrer);
	}
	
	/**
	 * Puts the card at rest at (x, y) with angle ag; destinationPoint equals the position, so no
	 * move is pending and nextStatus ST_NONE means no flip is pending.
	 */
	public void init(float x, float y, float ag, int st) {
		homePosition.set(x, y);
		doHangedSound = false;
		isSlave = false;
		masterCard = null;
		masterDeff.set(0f, 0f);
		lastDist = 0f;
		imageArea.setxywhag(x, y, cards.baseWidth, cards.baseHeight, ag);
		isMove = false;
		isFlicked = false;
		doHikuSound = false;
		doFlipSound = false;
		currentVelocity.set(0f, 0f);
		flickVelocity.set(0f, 0f);
		
		destinationPoint.set(x, y);
		baseMoveVelocity = 0f;
		moveDelayTime = 0f;
		isFlip = false;
		doFlipSound = false;
		nextStatus = CardsConst.ST_NONE;
		baseFlipVelocity = 0f;
		flipDelayTime = 0f;
		status = st;
	}
	
	public void update(float deltaTime) {
		doActinos(deltaTime);
	}
	
	public void setxy(float x, float y) {
		imageArea.setxy(x, y);
	}
	
	
	float slaveDelayTime;
	int slaveDelayCount;
	
	/**
	 * The card copies the master's position plus (dx, dy) once both td seconds and fd frames have
	 * run out.
	 */
	public void setMaster(Card card, int dx, float dy, int td, int fd) {
		isSlave = true;
		masterCard = card;
		masterDeff.set(dx, dy);
		slaveDelayTime = td;
		slaveDelayCount = fd;
	}
	
	public void removeMaster() {
		isSlave = false;
		masterCard = null;
		masterDeff.set(0f, 0f);
		slaveDelayTime = 0f;
		slaveDelayCount = 0;
	}
	
	public float lastDist = 0f;
	
	float baseMoveVelocity = 0f;
	float moveDelayTime = 0f;
	int moveDelayCount = 0;
	
	/**
	 * With t > 0 and a distance over 40% of the card width, the card moves at a constant speed of
	 * distance / t; for example a distance of 200 with t = 0.2 gives 1000 units per second.
	 * Otherwise it jumps straight to (x, y), and if that jump exceeds 20% of baseWidth on an
	 * ST_OMOTE card, isMove is still set, so the next update plays the sound and usually lands it
	 * at once, because lastDist is 0.
	 */
	public void setDestination(float x, float y, float t, float dt, int dc) {
		destinationPoint.set(x, y);
		
		float dist = destinationPoint.dist(imageArea.x, imageArea.y);
		
		if(t > 0f && dist > imageArea.w * 0.4f) {
			isMove = true;
			doHikuSound = true;
			lastDist = dist;
			baseMoveVelocity = destinationPoint.dist(imageArea.x, imageArea.y) / t;
			moveDelayTime = dt;
			moveDelayCount = dc;
		} else {
			if(dist > cards.baseWidth * 0.2f && status == CardsConst.ST_OMOTE) {
				isMove = true;
				doHikuSound = true;
			}
			
			lastDist = 0f;
			imageArea.setxy(x, y);
		}
		
	}
	
	public int nextStatus;
	
	float baseFlipVelocity = 0f;
	float flipDelayTime = 0f;
	int flipDelayCount = 0;
	
	/**
	 * Ignored when st is ST_NONE or the card is already in st. The width must shrink to zero and
	 * grow back, 2 × baseWidth in total, so baseWidth * 2 / t finishes the flip in t seconds.
	 */
	public void setFlip(int st, float t, float dt, int dc) {
		if(st == CardsConst.ST_NONE || status == st) {
			return;
		}
		
		isFlip = true;
		doFlipSound = true;
		nextStatus = st;
		baseFlipVelocity = cards.baseWidth * 2f / t;
		flipDelayTime = dt;
		flipDelayCount = dc;
	}
	
	/**
	 * Clears only the two flags; masterCard, the offset and any delays stay as they were.
	 */
	public void setfree() {
		isSlave = false;
		isMove = false;
	}
	
	/**
	 * A held card never animates here; it only plays the sound once it is dragged more than a
	 * third of a card height from destinationPoint. A following card skips move and flip entirely
	 * while it tracks its master.
	 */
	private void doActinos(float deltaTime) {
		isAction = false;
		
		if(equals(cards.hCard)) {
			isAction = true;
			
			float dist = destinationPoint.dist(imageArea.x, imageArea.y);
			
			if(dist > cards.baseHeight / 3f && doHangedSound) {
				doHangedSound = false;
				if(SpiderScreen.dosound) {
					MainAssets.playSound(MainAssets.se_card_hiku);
				}
			}
		} else {
			if(isSlave && masterCard != null) {
				// Both the time and the frame count must run out; each frame subtracts deltaTime
				// from one and 1 from the other.
				if(slaveDelayTime > 0f || slaveDelayCount > 0) {
					slaveDelayTime -= deltaTime;
					slaveDelayCount--;
				} else {
					isAction = true;
					// Returning here skips the move and flip steps for this frame.
					imageArea.setxy(masterCard.imageArea.x + masterDeff.x, masterCard.imageArea.y + masterDeff.y);
					return;
				}
			}
			
			if(isMove) {
				if(moveDelayTime > 0f || moveDelayCount > 0) {
					moveDelayTime -= deltaTime;
					moveDelayCount--;
				} else {
					isAction = true;
					
					if(doHikuSound) {
						doHikuSound = false;
						if(SpiderScreen.dosound) {
							MainAssets.playSound(MainAssets.se_card_hiku);
						}
					}
					
					// Angle is in degrees, as the PI / 180 conversion below shows.
					float angle = Vector2.angle(imageArea.x, imageArea.y, destinationPoint.x, destinationPoint.y);
					
					// Displacement for this frame: speed times deltaTime along the direction to
					// the destination.
					currentVelocity.set(
							(float)(baseMoveVelocity * Math.cos(angle * Math.PI / 180f) * deltaTime),
							(float)(baseMoveVelocity * Math.sin(angle * Math.PI / 180f) * deltaTime)
					);
					
					isFlicked = false;
					// A flick adds a decaying extra push; a component at or below 0.01 is cleared,
					// and isFlicked stays false unless a push was added this frame.
					if(flickVelocity.x > 0.01) {
						flickVelocity.x *= 0.9f;
						flickVelocity.x *= deltaTime;
						currentVelocity.x += flickVelocity.x;
						isFlicked = true;
					} else {
						flickVelocity.x = 0f;
					}
					
					if(flickVelocity.y > 0.01) {
						flickVelocity.y *= 0.9f;
						flickVelocity.y *= deltaTime;
						currentVelocity.y += flickVelocity.y;
						isFlicked = true;
					} else {
						flickVelocity.y = 0f;
					}
					
					imageArea.addxy(currentVelocity.x, currentVelocity.y);
					
					float dist = destinationPoint.dist(imageArea.x, imageArea.y);
					// Arrived, or overshot the destination without a flick pushing the card
					if(dist < cards.baseWidth * 0.5 || (dist > lastDist && isFlicked == false)) {
						currentVelocity.set(0f, 0f);
						imageArea.setxyag(destinationPoint.x, destinationPoint.y, 0f);
						moveDelayTime = 0f;
						moveDelayCount = 0;
						isMove = false;
						if(SpiderScreen.dosound) {
							MainAssets.playSound(MainAssets.se_card_oku);
						}
					}
					// Kept for the next frame's overshoot test.
					lastDist = dist;
				}
				
				// Unless isMutAct is set, a card with a move pending, even one still in its delay,
				// does not flip this frame, so the flip waits for the move to end.
				if(!isMutAct) {
					return;
				}
			}
			
			if(isFlip) {
				if(flipDelayTime > 0f || flipDelayCount > 0) {
					flipDelayTime -= deltaTime;
					flipDelayCount--;
				} else {
					isAction = true;
					
					if(doFlipSound) {
						doFlipSound = false;
						if(SpiderScreen.dosound) {
							MainAssets.playSound(MainAssets.se_card_mekuru);
						}
					}
					
					if(status != nextStatus) {
						
						// Shrink until the width passes zero, then switch face
						imageArea.w -= baseFlipVelocity * deltaTime;
						if(imageArea.w < 0f) {
							imageArea.w = Math.abs(imageArea.w);
							status = nextStatus;
						}
						// Taking the absolute value after passing zero could leave the width above
						// baseWidth on a large step, so it is capped.
						if(cards.baseWidth < imageArea.w) {
							imageArea.w = cards.baseWidth;
						}
					} else if(status == nextStatus) {
						// Growing back after the switch; reaching baseWidth ends the flip and
						// clears its state.
						imageArea.w += baseFlipVelocity * deltaTime;
						if(cards.baseWidth < imageArea.w) {
							imageArea.w = cards.baseWidth;
							nextStatus = CardsConst.ST_NONE;
							baseFlipVelocity = 0f;
							flipDelayTime = 0f;
							flipDelayCount = 0;
							isFlip = false;
						}
					}
				}
				
				if(!isMutAct) {
					return;
				}
			}
		}
	}
	
	/**
	 * While animating, the shadow is drawn offset by (shadowPadding, -shadowPadding) and the card
	 * at scale scaleL2. Any status other than ST_OMOTE or ST_URA draws nothing.
	 */
	public void present(SpriteBatcher batcher) {
		if(isAction) {
			imageArea.presentxy(batcher, cards.imageKage, cards.shadowPadding, -cards.shadowPadding);
			switch(status) {
			case CardsConst.ST_OMOTE:
				imageArea.present(batcher, imageOmote, cards.scaleL2);
				break;
			case CardsConst.ST_URA:
				imageArea.present(batcher, cards.imageUra, cards.scaleL2);
				break;
			}
			
		} else {
			switch(status) {
			case CardsConst.ST_OMOTE:
				imageArea.present(batcher, imageOmote);
				break;
			case CardsConst.ST_URA:
				imageArea.present(batcher, cards.imageUra);
				break;
			}
		}
	}
}
