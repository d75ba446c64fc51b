/*
 * Builds and keeps, in static fields, every texture, texture region and animation the card game
 * draws, all cut from three image files. load creates them on the first call and on later calls
 * only asks the existing Texture objects to reload, so the regions made the first time stay bound
 * to the same textures. dispose releases the three textures but leaves isFirstLoad false, so a
 * following load reloads rather than rebuilds. load must have run once before dispose or
 * reloadTexture, since both dereference the texture fields.
 */
package fr.bellarel.spidersolitairee.graphics;

import java.io.File;
import java.util.Random;

import jp.syrebex.and.gl11_2d.Animation;
import jp.syrebex.and.gl11_2d.Texture;
import jp.syrebex.and.gl11_2d.TextureRegion;
import jp.syrebex.and.gl_view.GLGame;

public class CardsAssets{
	/**
	 * Cleared by the first load; nothing here sets it back to true.
	 */
	public static boolean isFirstLoad = true;
	
	//common
	public static final int deffCardWidthPix = 65;
	public static final int deffCardHeightPix = 97;
	public static final Texture[] tx_bg = new Texture[2];
	public static TextureRegion[] tr_bg = new TextureRegion[4];
	public static TextureRegion[][][] tr_trump = new TextureRegion[2][4][13];
	public static TextureRegion[] tr_trump_ex = new TextureRegion[13];
	public static TextureRegion[] tr_trump_sym = new TextureRegion[6];
	public static Texture tx_go;
	public static Animation[] an_ef;
	
	public static void load(GLGame game){
		if (isFirstLoad){
			loadTexture(game);
			isFirstLoad=false;
		}else{
			reloadTexture(game);
		}
	}

	public static void dispose(){
		deleteTexture();
	}

	public static void loadTexture(GLGame game) {

		tx_bg[0] = new Texture(game, "texture" + File.separator + "tx_game_bg01.jpg");
		tx_bg[1] = new Texture(game, "texture" + File.separator + "tx_game_bg02.jpg");
		
		// Each background image holds two backgrounds side by side, 479 by 851 pixels, starting at
		// x 1 and x 481, so the four regions come two from each texture.
		tr_bg[0]= new TextureRegion(tx_bg[0],1,1,479,851);
		tr_bg[1]= new TextureRegion(tx_bg[0],481,1,479,851);
		tr_bg[2]= new TextureRegion(tx_bg[1],1,1,479,851);
		tr_bg[3]= new TextureRegion(tx_bg[1],481,1,479,851);
		
		tx_go = new Texture(game, "texture" + File.separator + "tx_game_trump01.png");
		
		// Card faces form a grid of 65 by 97 pixel cells: row i is the suit index and column j the
		// rank minus one, so cell [i][j] starts at x = j*65, y = i*97.
		for (int i = 0; i < tr_trump[0].length; i++) {
			for (int j = 0; j < tr_trump[0][i].length; j++) {
				tr_trump[0][i][j] = new TextureRegion(tx_go, j * deffCardWidthPix + 0, i * deffCardHeightPix + 0, deffCardWidthPix, deffCardHeightPix);
			}
		}
		// The second face set sits directly below the first, 388 pixels down (four rows of 97);
		// for example tr_trump[1][2][4] starts at x 260, y 582.
		for (int i = 0; i < tr_trump[1].length; i++) {
			for (int j = 0; j < tr_trump[1][i].length; j++) {
				tr_trump[1][i][j] = new TextureRegion(tx_go, j * deffCardWidthPix + 0, i * deffCardHeightPix + 388, deffCardWidthPix, deffCardHeightPix);
			}
		}
		// The row at y 776 (eight card heights) holds 13 cells, of which CardsConfig reads indexes
		// 1 to 6 as card backs.
		for (int i = 0; i < tr_trump_ex.length; i++) {
			tr_trump_ex[i] = new TextureRegion(tx_go,i * deffCardWidthPix + 0,776,deffCardWidthPix,deffCardHeightPix);
		}
		
		// Six cells at y 873, stepped across by the card width of 65.
		tr_trump_sym[0] = new TextureRegion(tx_go,0,873,deffCardWidthPix,deffCardHeightPix);
		tr_trump_sym[1] = new TextureRegion(tx_go,65,873,deffCardWidthPix,deffCardHeightPix);
		tr_trump_sym[2] = new TextureRegion(tx_go,130,873,deffCardWidthPix,deffCardHeightPix);
		tr_trump_sym[3] = new TextureRegion(tx_go,195,873,deffCardWidthPix,deffCardHeightPix);
		tr_trump_sym[4] = new TextureRegion(tx_go,260,873,deffCardWidthPix,deffCardHeightPix);
		tr_trump_sym[5] = new TextureRegion(tx_go,325,873,deffCardWidthPix,deffCardHeightPix);

		// Each effect strip is five 32 by 32 frames in a row, one strip per 32-pixel row from y
		// 896 to y 992.
		an_ef = new Animation[8];
		an_ef[0] = new Animation(0.1f,
				new TextureRegion(tx_go, 0,896,32,32),
				new TextureRegion(tx_go, 32,896,32,32),
				new TextureRegion(tx_go, 64,896,32,32),
				new TextureRegion(tx_go, 96,896,32,32),
				new TextureRegion(tx_go, 128,896,32,32)
				);
		an_ef[1] = new Animation(0.1f,
				new TextureRegion(tx_go, 0,928,32,32),
				new TextureRegion(tx_go, 32,928,32,32),
				new TextureRegion(tx_go, 64,928,32,32),
				new TextureRegion(tx_go, 96,928,32,32),
				new TextureRegion(tx_go, 128,928,32,32)
				);
		an_ef[2] = new Animation(0.1f,
				new TextureRegion(tx_go, 0,960,32,32),
				new TextureRegion(tx_go, 32,960,32,32),
				new TextureRegion(tx_go, 64,960,32,32),
				new TextureRegion(tx_go, 96,960,32,32),
				new TextureRegion(tx_go, 128,960,32,32)
				);
		an_ef[3] = new Animation(0.1f,
				new TextureRegion(tx_go, 0,992,32,32),
				new TextureRegion(tx_go, 32,992,32,32),
				new TextureRegion(tx_go, 64,992,32,32),
				new TextureRegion(tx_go, 96,992,32,32),
				new TextureRegion(tx_go, 128,992,32,32)
				);
		// Frames are picked once here, so later reloads keep them; nextInt(1) always yields 0,
		// nextInt(3) 0 to 2 and nextInt(12) 0 to 11, so only the first face set, its first three
		// rows and its first twelve columns can appear.
		an_ef[4] = new Animation(0.1f,
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)],
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)],
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)],
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)],
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)],
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)],
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)],
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)],
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)],
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)],
				tr_trump[new Random().nextInt(1)][new Random().nextInt(3)][new Random().nextInt(12)]
				);

	}

	/**
	 * Reuses the Texture objects made by loadTexture, so every region and animation built on them
	 * stays valid without being recreated.
	 */
	public static void reloadTexture(GLGame game) {
		
		tx_bg[0].reload(game);
		tx_bg[1].reload(game);
		
		tx_go.reload(game);
		
	}

	/**
	 * Frees only the three textures; the regions and animations still point at them until a later
	 * load reloads them.
	 */
	public static void deleteTexture() {

		tx_bg[0].dispose();
		tx_bg[1].dispose();
		tx_go.dispose();

	}

}
