/*
 * An abstract base for screens that GLGame drives. GLGame calls resume, then update and present on
 * each frame, then pause and dispose. The screen size is copied from MyUtil when the object is
 * built and copied again by orientationChange, which GLGame.onConfigurationChanged calls. guiCam
 * is created with those sizes and resized to match.
 */
package jp.syrebex.and.gl_view;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl11_2d.Camera2D;
import jp.syrebex.and.graphics.Vector2;

public abstract class GLScreen  {
	public enum ScreenState{Initialized, Running, Paused, Finished, Idle,}
	/**
	 * Starts as Initialized; no method in this class changes it.
	 */
	protected ScreenState sState = ScreenState.Initialized;
	public final GLGame game;
	protected final GLGraphics glGraphics;
	protected Camera2D guiCam;
	protected Vector2 touchPoint;
	protected int touchAction;
	
	/**
	 * Field initializers run before the constructor body, so guiCam is created with these window
	 * sizes.
	 */
	public float screenTop=MyUtil.windowTop;
	public float screenBottom=MyUtil.windowBottom;
	public float screenWidth=MyUtil.windowWidth;
	public float screenHeight=MyUtil.windowHeight;
	
	public GLScreen(GLGame game) {
		this.game       = game;
		this.glGraphics = game.getGLGraphics();
		this.guiCam     = new Camera2D( this.glGraphics, screenWidth, screenHeight );
		this.touchPoint = new Vector2( 0, 0 );
	}
	
    public void orientationChange() {
	    
		screenTop			= MyUtil.windowTop;
		screenBottom		= MyUtil.windowBottom;
		screenWidth			= MyUtil.windowWidth;
		screenHeight		= MyUtil.windowHeight;

		// Keeps the camera's size in step with the newly copied screen fields.
		this.guiCam.setDisplaySize(screenWidth, screenHeight);
    }
    public abstract void setCurrentConfig();

	public abstract void update(float deltaTime);
	public abstract void present(float deltaTime);
	public abstract void pause();
	public abstract void resume();
	public abstract void dispose();
	public abstract void onBackButton();
	public abstract void onOptionsItemSelected(MenuItem item);
    public abstract void onPrepareOptionsMenu(Menu menu);
	public abstract void setResultText(TextView scoreTxt, TextView personalBestTxt);
	
}
