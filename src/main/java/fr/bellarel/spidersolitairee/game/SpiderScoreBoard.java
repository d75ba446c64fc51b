/*
 * Draws the top status bar: a time logo with the elapsed time as minutes and seconds on the left,
 * and a move logo with the move count on the right. Numbers are built digit by digit from
 * MainAssets digit regions, and present reads fresh values from the kStatus field of Spider on
 * each call.
 */
package fr.bellarel.spidersolitairee.game;

import fr.bellarel.spidersolitairee.MainAssets;

import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl11_2d.TextureRegion;
import jp.syrebex.and.graphics.BraneObject;

public class SpiderScoreBoard {
	
	public SpiderScoreBoard(SpiderScreen screen, Spider spider) {
		this.spider = spider ;
        float areaw = screen.screenWidth*0.4f;
        float areah = screen.screenHeight*0.08f;
        // The bar takes 8 percent of the screen height at the top, and areay is its vertical
        // center.
        float areay = screen.screenHeight - areah/2;
        

        // Each logo and each number area is half the bar width. With screenWidth 1000, areaw is
        // 400 and logow 200; the time logo is centered at 100 with its numbers at 300, and the
        // move logo at 700 with its numbers at 900.
        logow = areaw*0.5f;
        logoh = areah*0.6f;
        logotx = logow/2;
        logomx = screen.screenWidth - areaw + logow/2;
        logoy = areay;
        
        erapsedTimeImageArea = new BraneObject(logotx,logoy,logow,logoh,0,1,1,1,1,false,false);
        erapsedTimeNumArea = new BraneObject(logotx+logow,logoy,logow,logoh,0,1,1,1,1,false,false);
        moveCountImageArea = new BraneObject(logomx,logoy,logow,logoh,0,1,1,1,1,false,false);
        moveCountNumArea = new BraneObject(logomx+logow,logoy,logow,logoh,0,1,1,1,1,false,false);
        
	}
    Spider spider;
    private final float logow;
    private final float logoh;
    private final float logotx;
    private final float logomx;
    private final float logoy;
    final BraneObject erapsedTimeImageArea;
    final BraneObject erapsedTimeNumArea;
    final BraneObject moveCountImageArea;
    final BraneObject moveCountNumArea;
	


	public void present(SpriteBatcher batcher) {
		//時間表示
		batcher.drawSprite(erapsedTimeImageArea.x, erapsedTimeImageArea.y, erapsedTimeImageArea.w, erapsedTimeImageArea.h,MainAssets.tr_lg_time);
		// Elapsed time is truncated to whole seconds.
		dispTime(batcher, erapsedTimeNumArea, (int)spider.kStatus.erapsedTime);
		//手数表示
		batcher.drawSprite(moveCountImageArea.x, moveCountImageArea.y, moveCountImageArea.w, moveCountImageArea.h,MainAssets.tr_lg_move);
		int n = spider.kStatus.moveCount;
		dispNumber(batcher, moveCountNumArea, n);
	}

	private void dispNumber(SpriteBatcher batcher, BraneObject dispArea, int n) {
		int digit = Integer.toString(n).length();
		// Each digit gets the smaller of two widths: an equal share with one spare slot, or a
		// third of the area plus one. With w 200 and 2 digits, that is min(66.7, 67.7).
		float numberWidth = Math.min(dispArea.w/(digit+1), (dispArea.w/3)+1);
		// Digits are drawn right to left from the right edge of the area, least significant first,
		// with e multiplying by ten each step.
		for(int i = 0,e = 1; i < digit; i++,e*=10){
			int dispDigit = (n/e)%10;
			batcher.drawSprite(
					dispArea.getImagex()+dispArea.getw()-numberWidth - numberWidth*i
					, dispArea.gety()
					, numberWidth
					, logoh
					, getNumRegion(dispDigit)
			);
		}
		
	}

	/**
	 * Draws mm, then the tr_sym_sc region, then ss, right-aligned in six slots of w/6; 754 seconds
	 * gives 12 and 34. Minutes past 99 keep only their last two digits because getNumRegion takes
	 * n % 10.
	 */
	private void dispTime(SpriteBatcher batcher, BraneObject dispArea, int n) {
		int sec1to10 = n%60%10;
		int sec10to600 = (n%60)/10;
		int min1to10 = (n/60)%10;
		int min10to600 = (n/60)/10;
		
		float numberWidth = dispArea.w/6;
		
		//秒
		batcher.drawSprite(
				dispArea.getImagex()+dispArea.getw()-numberWidth - numberWidth*0
				, dispArea.gety()
				, numberWidth
				, logoh
				, getNumRegion(sec1to10)
		);
		batcher.drawSprite(
				dispArea.getImagex()+dispArea.getw()-numberWidth - numberWidth*1
				, dispArea.gety()
				, numberWidth
				, logoh
				, getNumRegion(sec10to600)
		);
		batcher.drawSprite(
				dispArea.getImagex()+dispArea.getw()-numberWidth - numberWidth*2
				, dispArea.gety()
				, numberWidth
				, logoh
				, MainAssets.tr_sym_sc
		);
		batcher.drawSprite(
				dispArea.getImagex()+dispArea.getw()-numberWidth - numberWidth*3
				, dispArea.gety()
				, numberWidth
				, logoh
				, getNumRegion(min1to10)
		);
		batcher.drawSprite(
				dispArea.getImagex()+dispArea.getw()-numberWidth - numberWidth*4
				, dispArea.gety()
				, numberWidth
				, logoh
				, getNumRegion(min10to600)
		);
		
		
	}

	/**
	 * Maps a digit to its region by n % 10. Java keeps the sign of the remainder, so only a
	 * negative n reaches the default tr_sym_no.
	 */
	private TextureRegion getNumRegion(int n){
		TextureRegion tr;
		switch (n % 10) {
		case 0:tr=MainAssets.tr_sym_0;break;
		case 1:tr=MainAssets.tr_sym_1;break;
		case 2:tr=MainAssets.tr_sym_2;break;
		case 3:tr=MainAssets.tr_sym_3;break;
		case 4:tr=MainAssets.tr_sym_4;break;
		case 5:tr=MainAssets.tr_sym_5;break;
		case 6:tr=MainAssets.tr_sym_6;break;
		case 7:tr=MainAssets.tr_sym_7;break;
		case 8:tr=MainAssets.tr_sym_8;break;
		case 9:tr=MainAssets.tr_sym_9;break;
		default:tr=MainAssets.tr_sym_no;break;
		}
		return tr;
		
	}

}
