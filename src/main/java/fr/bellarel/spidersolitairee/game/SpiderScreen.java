/*
 * Runs the spider game screen on top of GLScreen and hands nearly all game work to one Spider
 * object, with a SpiderBackground drawn behind it. Each frame, update passes pointer-0 touches
 * (converted to world coordinates) and a capped time step to Spider, and present draws the
 * background, then the cards, then the item layer. Lifecycle calls, orientation changes and the
 * options menu are also forwarded to Spider or to MainActivity. The two static flags are shared
 * with SpiderScreenLoader and are put back to their start values by destroy. setResultText builds
 * the end-of-game title and message, comparing the current status with the best values stored in
 * SQLite for the same cNanido.
 */
package fr.bellarel.spidersolitairee.game;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import fr.bellarel.spidersolitairee.MainActivity;
import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.MainConst;
import fr.bellarel.spidersolitairee.R;
import fr.bellarel.spidersolitairee.dialogs.SettingDialog;
import fr.bellarel.spidersolitairee.dialogs.UtilRec;
import fr.bellarel.spidersolitairee.graphics.CardsAssets;
import fr.bellarel.spidersolitairee.graphics.CardsConfig;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import jp.syrebex.and.MyInput;
import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl_view.GLScreen;
import jp.syrebex.and.sqlite.SQLiteManager;
import jp.syrebex.and.sqlite.UserScoreBean;

public class SpiderScreen extends GLScreen {

    /**
     * Set to false once a screen has been built; destroy sets it back to true.
     */
    static public boolean firstTimeCreated = true;
    /**
     * Stays false until the first frame has been drawn; destroy and SpiderScreenLoader clear it
     * again.
     */
    static public boolean dosound = false;
    /**
     * Upper bound in seconds on the step passed to Spider.update, so a long stall cannot push one
     * huge time jump into the game.
     */
    final float maxUpdateIntSec = 0.999f;
	final MainActivity mAct;

    float deltaStateTime;

	final SpriteBatcher batcher;

	final SpiderBackground background;
	final Spider spider;

    /**
     * Order matters here: background and spider must exist before setCurrentConfig, because it
     * calls onSettingEnd on both, and the saved game is loaded only after the current
     * configuration has been applied.
     */
    public SpiderScreen(MainActivity mainActivity){
		super(mainActivity);
		MainAssets.setMusic(game, MainAssets.music_main);
		this.mAct = mainActivity;

		deltaStateTime = 0f;

		batcher = new SpriteBatcher(glGraphics, 1000);

		this.background = new SpiderBackground(this, screenWidth * 0.5f,  screenHeight * 0.5f, screenWidth, screenHeight, false, false, 0.0f);

		this.spider = new Spider(this);
		firstTimeCreated = false;
		sState = ScreenState.Running;
        setCurrentConfig();
        spider.loadLastGame();
	}

    /**
     * Refreshed from CardsConfig each time setCurrentConfig runs.
     */
    public int kikiudeId;
    @Override
    public void setCurrentConfig(){
        kikiudeId =  CardsConfig.getCurrentKikiudeConfigId();

        background.onSettingEnd();
        spider.onSettingEnd();
    }

	@Override
	public void update(float deltaTime) {
		// deltaStateTime is reset to zero at the end of every update, so the value passed on is
		// simply min(deltaTime, 0.999); for example, a 2.5 s stall is sent as 0.999.
		deltaStateTime += deltaTime;
		if (deltaStateTime > maxUpdateIntSec) {
			deltaStateTime = maxUpdateIntSec;
		}

        List<MyInput.TouchEvent> touchEvents = this.game.getInput().getTouchEvents();
        // Reset on every update, so a frame with no pointer-0 event leaves the point at (0, 0).
        touchPoint.set(0, 0);
        for (int l = 0; l < touchEvents.size(); l++) {
            MyInput.TouchEvent te = touchEvents.get(l);
            if (te != null) {
                if (te.pointer == 0) {
                    touchPoint.set(te.x, te.y);
                    guiCam.touchToWorld(touchPoint);
                    // The vertical velocity is negated on the event object itself, so any later
                    // reader of the same event sees the flipped sign.
                    te.vy = -te.vy;
                    spider.onTouchEvent(te, touchPoint);
                }
            }
        }

		spider.update(deltaStateTime);
        deltaStateTime = 0f;
	}

	@Override
	public void present(float deltaTime) {
		guiCam.setViewportAndMatrices();
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Draw order sets layering: the background first, then the cards batch on
        // CardsAssets.tx_go, then present2 on MainAssets.tx_items, so items appear over the cards.
        background.present(batcher);
        batcher.beginBatch(CardsAssets.tx_go);
		spider.present(batcher);
		batcher.endBatch();
        batcher.beginBatch(MainAssets.tx_items);
		spider.present2(batcher);
		batcher.endBatch();
		gl.glDisable(GL10.GL_BLEND);

        // Set only after a frame has been drawn, so it stays false until the screen is first
        // shown.
        dosound = true;
	}

	@Override
	public void pause() {
		spider.pause();
	}

	@Override
	public void resume() {
        // Card textures are loaded again on resume before Spider resumes.
        CardsAssets.load(this.game);
		spider.resume();
	}

	@Override
	public void dispose() {
		spider.dispose();
		CardsAssets.dispose();
	}


	@Override
	public void orientationChange() {
		super.orientationChange();
		// The game is saved before the activity sets the spider screen; a newly built SpiderScreen
		// restores it through loadLastGame.
		spider.saveCurrentStatus();
		this.mAct.setSpiderScreen();
	}

    public static void destroy(){
        firstTimeCreated = true;
        dosound = false;
    }

	public void onOptionButton(){
		// The menu is opened from a runnable handed to MyUtil.postUIThread, not directly on the
		// thread that calls this method.
		MyUtil.postUIThread(new Runnable(){public void run(){
			mAct.openOptionsMenu();
		}});
	}
    public void onSettingsButton(){
    	MyUtil.postUIThread(new Runnable(){public void run(){
    		SettingDialog.open(mAct);
    	}});
    }

    @Override
	public void onBackButton(){
        mAct.openBackHomeDialog();
	}

    @Override
    public void setResultText(TextView ttl,TextView mssg){
        StringBuilder sb = new StringBuilder();

        final String kai = MyUtil.mAct.getString(R.string.sys_kai);
        final String kaikai = MyUtil.mAct.getString(R.string.sys_kaikai);

        // Set result title
        sb.setLength(0);
        sb.append("Result");
        sb.append(kaikai);
        sb.append("Spider, ");
        // cNanido is shown one-based, so a stored value of 0 appears as "1 game".
        sb.append(spider.cNanido + 1);
        sb.append(" game");
        ttl.setText(sb.toString());

        // load BestScore
        SQLiteManager.open();
        // The database is opened only around this query and closed straight after it.
        List<UserScoreBean> list = SQLiteManager.loadUserScoreListByGameParams(MainConst.GID_SPIDER, spider.cNanido);
        SQLiteManager.close();

        // Set result message
        sb.setLength(0);
        // Time, move and undo bests start at 9999 and keep the minimum found, while points start
        // at 0 and keep the maximum; for rows with times 300 and 250, the best time is 250.
        int time = 9999;
        int op = 9999;
        int np = 0;
        int undo = 9999;

        // With no stored score for this cNanido, the message shows only the current values and no
        // "(Best: …)" parts.
        if(list.size()>0){
            for(int i=0;i<list.size();i++){
                UserScoreBean bean = list.get(i);
                if(time >= bean.getUserParam02()){ // param02 -> time
                    time = bean.getUserParam02();
                }
                if(op >= bean.getUserParam01()){ // param01 -> move
                    op = bean.getUserParam01();
                }
                if(np <= bean.getUserParam03()){ // param03 -> point
                    np = bean.getUserParam03();
                }
                if(undo >= bean.getUserParam04()){ // param04 -> undo
                    undo = bean.getUserParam04();
                }
            }
            sb.append(kai);
            sb.append("Point: ");
            sb.append(spider.kStatus.currentPoint);
            sb.append("pt");
            sb.append(kai);
            sb.append("(Best: ");
            sb.append(np);
            sb.append("pt)");
            sb.append(kaikai);
            sb.append("Time: ");
            sb.append(UtilRec.getHmsBySecond((int) spider.kStatus.erapsedTime));
            sb.append(kai);
            sb.append("(Best: ");
            sb.append(UtilRec.getHmsBySecond(time));
            sb.append(")");
            sb.append(kaikai);
            sb.append("Move: ");
            sb.append(spider.kStatus.moveCount);
            sb.append(kai);
            sb.append("(Best: ");
            sb.append(op);
            sb.append(")");
            sb.append(kaikai);
            sb.append("Undo: ");
            sb.append(spider.kStatus.undoCount);
            sb.append(kai);
            sb.append("(Best: ");
            sb.append(undo);
            sb.append(")");
            sb.append(kaikai);
        }else{
            sb.append(kai);
            sb.append("Point: ");
            sb.append(spider.kStatus.currentPoint);
            sb.append("pt");
            sb.append(kaikai);
            sb.append("Time: ");
            sb.append(UtilRec.getHmsBySecond((int) spider.kStatus.erapsedTime));
            sb.append(kaikai);
            sb.append("Move: ");
            sb.append(spider.kStatus.moveCount);
            sb.append(kaikai);
            sb.append("Undo: ");
            sb.append(spider.kStatus.undoCount);
            sb.append(kaikai);
        }

        // final message
        mssg.setText(sb.toString());
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu){
        // Every item is in group 0, and ids 1 to 6 match the cases in onOptionsItemSelected.
        menu.add(0, 1, 1, "new");
        menu.add(0, 2, 2, "restart");
        menu.add(0, 3, 3, "undo");
        menu.add(0, 4, 4, "redo");
        menu.add(0, 5, 5, "settings");
        menu.add(0, 6, 6, "back");
    }

    @Override
    public void onOptionsItemSelected(final MenuItem item){
        // Only group 0 is handled, and any item in it plays the click sound before its action
        // runs.
        switch(item.getGroupId()){
        case 0:

            // se
            MainAssets.playSound(MainAssets.se_click_up);

            // func
            switch(item.getItemId()){
            case 1: // new
                spider.onNewGameButton();
                break;
            case 2: // restart
                spider.onRestart();
                break;
            case 3: // undo
                spider.onUndo();
                break;
            case 4: // redo
                spider.onRedo();
                break;
            case 5: // setting
                SpiderScreen.this.onSettingsButton();
                break;
            case 6: // back
                SpiderScreen.this.onBackButton();
                break;
            }

        	break;
        }
    }

}
