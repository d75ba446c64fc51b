/*
 * Lays out and drives a row of six image buttons across a footer strip at the bottom of the game
 * screen. The constructor sizes everything from the screen dimensions, and setCurrentConfig places
 * the buttons for the current handedness setting. The onTouchEvent method routes touches to the
 * buttons and calls into Spider or SpiderScreen, and present draws the footer image and then the
 * buttons. The screen, spider and button array are static, so all instances share them and each
 * new instance replaces them.
 */
package fr.bellarel.spidersolitairee.game;

import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.graphics.CardsConfig;

import jp.syrebex.and.MyInput;
import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl11_2d.TextureRegion;
import jp.syrebex.and.graphics.BraneObject;
import jp.syrebex.and.graphics.ImageButton;
import jp.syrebex.and.graphics.Vector2;

public class SpiderButtons {

	private static final int BT_FUTTER_01 = 0;
	private static final int BT_FUTTER_02 = 1;
	private static final int BT_FUTTER_03 = 2;
	private static final int BT_FUTTER_04 = 3;
	private static final int BT_FUTTER_05 = 4;
	private static final int BT_FUTTER_06 = 5;
	private static final int BT_FUTTER_0M = 6;

	private static Spider spider;
	private static SpiderScreen screen;
	/**
	 * Indexed by the BT_FUTTER constants 0 to 5. The array is created once with the class, and
	 * each constructor call replaces its elements.
	 */
	private static final ImageButton[] imageButtons = new ImageButton[6];

	public SpiderButtons(SpiderScreen screen, Spider spider) {
		this.screen=screen;
		this.spider=spider;
		
        // With screenHeight 1000, futterHeight is 300, futterHeight3 150, futterHeight2 50 and
        // futterHeight1 -50, so the footer image is centered at height 50 and spans the full
        // width.
        float futterHeight = screen.screenHeight*0.3f;
        futterHeight3 = futterHeight*0.5f;
        futterHeight2 = futterHeight3 - futterHeight/3f;
        futterHeight1 = futterHeight3 - futterHeight/3f*2;
        backImageArea = new BraneObject(
        		screen.screenWidth*0.5f
        		,
        		futterHeight2
        		,
        		screen.screenWidth
        		,
        		futterHeight
        		,
        		0,
        		1,
        		1,
        		1,
        		1
        		,
        		false,
        		false);
        backImageTextureRegion = MainAssets.tr_bg_futter;
		
        // Buttons are square, one sixth of the screen width. With screenWidth 600 each is 100
        // wide, centered at x 50, 150 and so on up to 550, and raised by a tenth of the screen
        // height.
        button_width = screen.screenWidth/6f;
        button_hight = button_width;
        final float bt_b = screen.screenHeight*0.1f;
        bt_c_x = button_width/2;
        bt_c_y = button_width/2;
        
        imageButtons[BT_FUTTER_01] = new ImageButton(bt_c_x + button_width*0,bt_c_y + bt_b,button_width,button_hight,0
				,MainAssets.tr_bt_music_on
				,MainAssets.tr_bt_on
				,null
				,false
				,false
				,ImageButton.ANIME_FLTER
				);
        imageButtons[BT_FUTTER_02] = new ImageButton(bt_c_x + button_width*1,bt_c_y + bt_b,button_width,button_hight,0
				,MainAssets.tr_bt_music_off
				,MainAssets.tr_bt_on
				,null
				,false
				,false
				,ImageButton.ANIME_FLTER
				);
        imageButtons[BT_FUTTER_03] = new ImageButton(bt_c_x + button_width*2,bt_c_y + bt_b,button_width,button_hight,0
				,MainAssets.tr_bt_close
				,MainAssets.tr_bt_on
				,null
				,false
				,false
				,ImageButton.ANIME_FLTER
				);
        imageButtons[BT_FUTTER_04] = new ImageButton(bt_c_x + button_width*3,bt_c_y + bt_b,button_width,button_hight,0
				,MainAssets.tr_bt_sound_on
				,MainAssets.tr_bt_on
				,null
				,false
				,false
				,ImageButton.ANIME_FLTER
				);
        imageButtons[BT_FUTTER_05] = new ImageButton(bt_c_x + button_width*4,bt_c_y + bt_b,button_width,button_hight,0
				,MainAssets.tr_bt_undo
				,MainAssets.tr_bt_on
				,null
				,false
				,false
				,ImageButton.ANIME_FLTER
				);
        imageButtons[BT_FUTTER_06] = new ImageButton(bt_c_x + button_width*5,bt_c_y + bt_b,button_width,button_hight,0
				,MainAssets.tr_bt_menu
				,MainAssets.tr_bt_on
				,null
				,false
				,false
				,ImageButton.ANIME_FLTER
				);
    	// Each button is shrunk to 85 percent of its slot, which is 85 by 85 in the example above.
    	for(int i = 0 ;i < 6; i++){
    		imageButtons[i].setwh(imageButtons[i].getw()*0.85f, imageButtons[i].geth()*0.85f);
    		imageButtons[i].setFix(ImageButton.FIX_FIT);
    	}
    	
    	// The first four buttons are locked and hidden, so only the fifth and sixth show at start.
    	imageButtons[BT_FUTTER_01].setLock(true);
    	imageButtons[BT_FUTTER_01].setVisible(false);
    	imageButtons[BT_FUTTER_02].setLock(true);
    	imageButtons[BT_FUTTER_02].setVisible(false);
    	imageButtons[BT_FUTTER_03].setLock(true);
    	imageButtons[BT_FUTTER_03].setVisible(false);
    	imageButtons[BT_FUTTER_04].setLock(true);
    	imageButtons[BT_FUTTER_04].setVisible(false);
	}
	
    final float futterHeight3;
    final float futterHeight2;
    final float futterHeight1;
    final BraneObject backImageArea;
    final TextureRegion backImageTextureRegion;
    final float button_width;
    final float button_hight;
    final float bt_c_x;
    final float bt_c_y;

	public void setCurrentConfig(){
        // Positions are reset to left-to-right before any mirroring, so repeated calls do not flip
        // the buttons back and forth. The hit area is recomputed after every move.
        for (int i = 0; i < imageButtons.length; i++) {
        	imageButtons[i].x =bt_c_x + button_width*i;
        	imageButtons[i].setHitArea();
		}
		// mirror the buttons horizontally for the other handedness setting
		if(CardsConfig.getCurrentKikiudeConfigId()==CardsConfig.DA_LEFT){
	        for (int i = 0; i < imageButtons.length; i++) {
	        	// With screenWidth 600, a button at x 50 moves to 550, which reverses the order.
	        	imageButtons[i].x =screen.screenWidth - imageButtons[i].x;
	        	imageButtons[i].setHitArea();
			}
		}
	}

    public void update(float deltaTime) {

    }

    public boolean onTouchEvent(MyInput.TouchEvent event, Vector2 touchPoint) {
        // フットタッチを記憶
        boolean hitFutter = false;
    	
        // Every button except the third receives the event; the third is still checked below but
        // is not updated here.
        for(ImageButton ib : imageButtons){
        	if(!ib.equals(imageButtons[BT_FUTTER_03])){
        		ib.update(event.type, touchPoint);
        	}
        }
        
        // Buttons are checked in index order and only the first one found switched on is handled
        // per event. Its status is cleared so the action runs once per press.
        if(imageButtons[BT_FUTTER_01].isStatusOn()){
            imageButtons[BT_FUTTER_01].setStatusOff();

            spider.onNewGameButton();

            hitFutter = true;
        }else if(imageButtons[BT_FUTTER_02].isStatusOn()){
            imageButtons[BT_FUTTER_02].setStatusOff();

            spider.onRestart();

            hitFutter = true;
        }else if(imageButtons[BT_FUTTER_03].isStatusOn()){
            imageButtons[BT_FUTTER_03].setStatusOff();

            spider.onHints();

            hitFutter = true;
        }else if(imageButtons[BT_FUTTER_04].isStatusOn()){
            imageButtons[BT_FUTTER_04].setStatusOff();

            spider.onUndo();

            hitFutter = true;
        }else if(imageButtons[BT_FUTTER_05].isStatusOn()){
            imageButtons[BT_FUTTER_05].setStatusOff();

            spider.onUndo();

            hitFutter = true;
        }else if(imageButtons[BT_FUTTER_06].isStatusOn()){
            imageButtons[BT_FUTTER_06].setStatusOff();

            screen.onOptionButton();

            hitFutter = true;
        }

        // True only when one of the buttons triggered an action during this event.
        return hitFutter;
    }


	public void present(SpriteBatcher batcher){

		// The footer image is drawn first so the buttons appear on top of it.
		backImageArea.present(batcher, backImageTextureRegion);
		
        imageButtons[BT_FUTTER_01].draw(batcher);
        imageButtons[BT_FUTTER_02].draw(batcher);
        imageButtons[BT_FUTTER_03].draw(batcher);
        imageButtons[BT_FUTTER_04].draw(batcher);
        imageButtons[BT_FUTTER_05].draw(batcher);
        imageButtons[BT_FUTTER_06].draw(batcher);
	}

    /**
     * Clears the shared screen reference and disposes each button; the array still holds the
     * disposed buttons.
     */
    public void dispose() {
    	screen=null;
        for(ImageButton ib : imageButtons){
        	ib.dispose();
        }
    }
}
