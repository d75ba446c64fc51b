/*
 * An Android activity that builds a view tree and drives a GLScreen from its own GLSurfaceView
 * renderer callbacks. The view tree holds a GLSurfaceView and a footer for a banner ad. The UI
 * thread and the render thread share `state`, guarded by the stateChanged monitor. onPause sets
 * Paused or Finished, then blocks until onDrawFrame has paused (or paused and disposed) the
 * screen, set Idle and notified. Frames update and present the current screen only while Running,
 * and only setStartScreen enters that state. onCreate must build the layout before the ads,
 * because setAd fills the footer made by setLayout.
 */
package jp.syrebex.and.gl_view;

import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fr.bellarel.spidersolitairee.MainActivity;
import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.MyApplication;
import fr.bellarel.spidersolitairee.R;
import fr.bellarel.spidersolitairee.title.TitleScreen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.syrebex.ad.Banner;
import jp.syrebex.ad.Interstitial2;
import jp.syrebex.and.MyAudio;
import jp.syrebex.and.MyDisplay;
import jp.syrebex.and.MyFileIO;
import jp.syrebex.and.MyInput;
import jp.syrebex.and.MyUtil;
import jp.syrebex.and.sqlite.UserInfoBean;

public abstract class GLGame extends FragmentActivity implements GLSurfaceView.Renderer {

	public static UserInfoBean userInfo;

	/**
	 * Idle marks that the render thread has handled a pause or finish; the game stays Idle,
	 * drawing nothing, until setStartScreen runs again.
	 */
	enum GLGameState {
		Initialized, Running, Paused, Finished, Idle, 
	}


	public LinearLayout adView;
	public LinearLayout adViewRect;

	RelativeLayout.LayoutParams main_layout_param;
	RelativeLayout.LayoutParams gameView_layout_param;
	RelativeLayout.LayoutParams futter_layout_param;

	RelativeLayout main_layout;
	
    LinearLayout futterViewlayout;


	GLSurfaceView glView;
	protected GLGraphics glGraphics;
	MyInput input;
	MyFileIO fileIO;
	MyAudio audio;
	GLScreen cScreen;
	/**
	 * Read and written only while holding stateChanged, by both the UI thread and the render
	 * thread.
	 */
	GLGameState state = GLGameState.Initialized;
	Object stateChanged = new Object();
	/**
	 * Nanosecond timestamp of the last frame. It is reset in setStartScreen so the first delta
	 * after a resume leaves out the paused time.
	 */
	long startTime = System.nanoTime();
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 // The cast requires that the running subclass be MainActivity; any other subclass throws
		 // ClassCastException here.
		 MyUtil.init((MainActivity) this);
         MyDisplay.init(this);
         // setLayout reads the MyUtil size fields, so it runs after the two init calls. It must
         // also precede setAd, which adds views into futterViewlayout.
         setLayout();
         setAd();
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		Tracker t = ((MyApplication) this.getApplication())
				.getTracker(MyApplication.TrackerName.APP_TRACKER);
		// Sends an app-view hit named "MainActivity" to the analytics tracker.
		t.setScreenName("MainActivity");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Tracker t = ((MyApplication) this.getApplication())
				.getTracker(MyApplication.TrackerName.APP_TRACKER);
		t.setScreenName("MainActivity");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	public void onDestroy() {
		super.onDestroy();
		// Sets the static TitleScreen.firstTimeCreated flag back to true when this activity is
		// destroyed.
		TitleScreen.firstTimeCreated = true;
	}

	public void onResume() {
		super.onResume();
		
		// Repoints MyUtil's static activity and context references at this instance on every
		// resume.
		MyUtil.mAct = (MainActivity)this;
        MyUtil.aCnt = this.getApplicationContext();
        
        MainAssets.playMusic();
        MyDisplay.setNavigationState();

		// Restarts rendering. The state stays as onPause and onDrawFrame left it (Idle) until
		// setStartScreen is called.
		glView.onResume();
	}

	public void onPause() {
		super.onPause();

		MainAssets.pauseMusic();

		synchronized (stateChanged) {
			
			// A finishing activity gets Finished, so the render thread also disposes the screen;
			// otherwise it gets Paused.
			if (isFinishing()) {
				state = GLGameState.Finished;
			}else state = GLGameState.Paused;
				// wait until the render thread has acknowledged the state change
				while (true) {
					try {
						// Blocks the UI thread until onDrawFrame calls notifyAll. An interrupt
						// just retries the wait.
						stateChanged.wait();
						break;
					} catch (InterruptedException e) {
					}
				}
			}
		// Comes after the wait so the render thread is still drawing frames and can acknowledge
		// the state change.
		glView.onPause();
	}
		
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);

        if( newConfig!=null )
        {
            MyUtil.config = newConfig;
            MyUtil.setWindowSize();
            
            // Reapplies the window-size values recomputed by setWindowSize to the views built in
            // setLayout.
            main_layout.setPadding((int)MyUtil.windowWD,(int)MyUtil.windowHD,(int)MyUtil.windowWD,(int)MyUtil.windowHD);
            
            main_layout_param.width  = (int)MyUtil.displayWidth;
	    	main_layout_param.height = (int)MyUtil.displayHeight;
	    	
	    	gameView_layout_param.width  = (int)MyUtil.windowWidth;
	    	gameView_layout_param.height = (int)MyUtil.windowHeight;
	    	
	    	futter_layout_param.width  = (int)MyUtil.windowWidth;
	    	switch( MyUtil.config.orientation)	{
		    	// The footer is 9% of windowWidth in landscape and 9% of windowHeight otherwise.
		    	// For example, windowHeight 1280 in portrait gives 115 px (115.2 truncated).
		    	case Configuration.ORIENTATION_LANDSCAPE:	futter_layout_param.height = (int)(MyUtil.windowWidth  * 0.09f ); 
		    		break; 
		    	default:	futter_layout_param.height = (int)(MyUtil.windowHeight * 0.09f );
		    		break;
	    	}
	    	
	    	// Lets the screen pick up the new sizes. This needs cScreen to be set already;
	    	// otherwise it throws NullPointerException.
	    	this.getCurrentScreen().orientationChange();
        }
    }
	

	public void setLayout() {	
    	// Each view gets the next id from this counter: 0, 1 and 2.
    	int _i = 0;
		 main_layout	= new RelativeLayout(this);	main_layout.setId(  _i++ );	main_layout.setGravity(Gravity.CENTER);
	        	main_layout_param = new RelativeLayout.LayoutParams((int)MyUtil.displayWidth, (int)MyUtil.displayHeight);
	        	main_layout_param.addRule(RelativeLayout.CENTER_VERTICAL);
	        	main_layout_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        main_layout.setLayoutParams(main_layout_param);
	        main_layout.setPadding((int)MyUtil.windowWD,(int)MyUtil.windowHD,(int)MyUtil.windowWD,(int)MyUtil.windowHD);
	 	LinearLayout gameViewLayout	= new LinearLayout(this);	gameViewLayout.setId(	  _i++ );	gameViewLayout.setGravity(Gravity.CENTER);
    			gameView_layout_param = new RelativeLayout.LayoutParams((int)MyUtil.windowWidth , (int)MyUtil.windowHeight );
    			gameView_layout_param.addRule(RelativeLayout.CENTER_VERTICAL);
    			gameView_layout_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
    			gameView_layout_param.addRule(RelativeLayout.CENTER_IN_PARENT);
    		gameViewLayout.setLayoutParams(gameView_layout_param);
    		glView	= new GLSurfaceView(this);
    			// This activity becomes the renderer, so onSurfaceCreated and onDrawFrame run on
    			// the GL render thread.
    			glView.setRenderer(this);
    			// The graphics, file, audio and input helpers are created here, so their getters
    			// return non-null only after onCreate.
    			glGraphics = new GLGraphics(glView);
    			fileIO 	   = new MyFileIO(getAssets());
    			audio 	   = new MyAudio(this);
    			input 	   = new MyInput(this, glView, 1, 1); 
    			
    			gameViewLayout.addView(glView);
    		main_layout.addView(gameViewLayout); 
    		
    futterViewlayout = new LinearLayout(this);
        futterViewlayout.setId(_i++);
        futterViewlayout.setGravity(Gravity.CENTER);
        // The footer starts at 9% of windowHeight and sits at the bottom of main_layout, over the
        // game view area.
        futter_layout_param = new RelativeLayout.LayoutParams((int)MyUtil.windowWidth , (int) (MyUtil.windowHeight  * 0.09f ) );  			
        futter_layout_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        futter_layout_param.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        futterViewlayout.setLayoutParams(futter_layout_param);
        main_layout.addView(futterViewlayout);

	        MyDisplay.setAnchorView(main_layout);
        
	    setContentView(main_layout);
	}
    public void setAd(){
        adView = new LinearLayout(this);
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundResource(R.drawable.bg_dum);
        
    	// The banner container is 10% of windowHeight tall and full window width.
    	LinearLayout.LayoutParams Param = new LinearLayout.LayoutParams((int)MyUtil.windowWidth, (int) (MyUtil.windowHeight  * 0.1f ));
    	adView.setLayoutParams(Param);
        adView.addView(Banner.getAdmobAd(this, "YOUR_BANNER_AD_UNIT_ID", Banner.AD_BUNN));
    	futterViewlayout.addView(adView);
    			    	
        adViewRect = new LinearLayout(this);
        adViewRect.setGravity(Gravity.CENTER);
        adViewRect.setBackgroundResource(R.drawable.bg_dum);
    	
    	// adViewRect fills its parent. This class builds it but does not add it to the view tree.
    	RelativeLayout.LayoutParams rAdViewLayoutParam = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        		   																								ViewGroup.LayoutParams.MATCH_PARENT));

    	              rAdViewLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
    	adViewRect.setLayoutParams(rAdViewLayoutParam);
    	adViewRect.addView(Banner.getAdmobAd(this, "YOUR_RECTANGLE_AD_UNIT_ID", Banner.AD_RECT));
    	// Loads the interstitial ahead of time so loadInterstitial can show it later.
    	Interstitial2.preloadAdmobAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }
    public void loadInterstitial() {
    	Interstitial2.showAdmobAd();
    }

	public abstract GLScreen getStartScreen();

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Called on the render thread whenever the surface is created; it hands the current GL10
		// to glGraphics.
		glGraphics.setGL(gl);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) { 
	}
	
	public void onDrawFrame(GL10 gl) {
		GLGameState state = null;

		synchronized (stateChanged) {
			// Copies the state under the lock so that update and present run without holding it.
			state = this.state;
		}

		if (state == GLGameState.Running) {
			// Seconds since the last frame. For example, 16,666,667 ns gives about 0.0167.
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();

			cScreen.update(deltaTime);
			cScreen.present(deltaTime);
		}

		if (state == GLGameState.Paused) {
			cScreen.pause();
			synchronized (stateChanged) {
				this.state = GLGameState.Idle;
				// Wakes onPause, which is waiting on stateChanged.
				stateChanged.notifyAll();
			}
		}

		if (state == GLGameState.Finished) {
			cScreen.pause();
			// Finished both pauses and disposes the screen before going Idle.
			cScreen.dispose();
			synchronized (stateChanged) {
				this.state = GLGameState.Idle;
				stateChanged.notifyAll();
			}
		}
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	public MyInput getInput() {
		return input;
	}

	public MyFileIO getFileIO() {
		return fileIO;
	}

	public MyAudio getAudio() {
		return audio;
	}

	public GLScreen getCurrentScreen() {
		return cScreen;
	}

	public void setStartScreen() {
		synchronized (stateChanged) {
			// The start screen is created only on the first call. Later calls resume the existing
			// cScreen.
			if (this.state == GLGameState.Initialized) {
				cScreen = getStartScreen();
			}
			this.state = GLGameState.Running;
			cScreen.resume();
			startTime = System.nanoTime();
		}
	}
	
	 public void setScreenLoader(Runnable loader ) {
	     // Queues the runnable on the GL render thread, so it runs there with the GL context
	     // current.
	     glGraphics.getGLSurfaceView().queueEvent( loader );
	        }

	public void setScreen(GLScreen screen) {
		// A null screen is ignored and the current screen stays.
		if (screen == null)	{}
		else{

			// The old screen is paused and disposed before the new one is resumed. This needs
			// cScreen to be non-null.
			this.cScreen.pause();
			this.cScreen.dispose();
			screen.resume();
			// A zero-time update runs once before the swap, so the new screen is updated before
			// its first present.
			screen.update(0);
			this.cScreen = screen;
		}
	}
	public void onSoundButton() {
         
    	boolean b1;
    	// Flips the stored sound flag.
    	if( MainAssets.getSoundEnable() == true )	b1=false;
    	else										b1=true;
    	MainAssets.setSoundEnable( b1 );
    }
	
	public void onMusicButton() {
		
    	boolean b1;
    	// Flips the stored music flag.
    	if( MainAssets.getMusicEnable() == true )	b1=false;
    	else										b1=true;
    	MainAssets.setMusicEnable( b1 );
    }

}
