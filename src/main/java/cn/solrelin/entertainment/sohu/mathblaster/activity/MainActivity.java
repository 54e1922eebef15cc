/*
 * Main menu screen: it loads the layout, copies the application's density, creates a looping
 * background player and loads the button sounds, then wires seven buttons to one shared click
 * listener and runs a version check. The music plays only while app.bSound is true and the window
 * has focus. It is paused in onPause and on focus loss, and released in onDestroy. The Help and
 * About buttons share one lazily created Dialog whose content is rebuilt on every tap. The sound
 * toggle persists its choice through the application object, so other screens read the same
 * setting.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;
import cn.solrelin.android.pay.sohu.EMSohuPayManager;
import cn.solrelin.android.pay.sohu.SohuActivity;
import cn.solrelin.checkversion.CheckVersion;
import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.SoundManager;

public class MainActivity extends SohuActivity
{	 
	private Button btn_Play;	
	private Button btn_More;
	private Button btn_Rank;
	private Button btn_Sound;
	private Button btn_Exit;
	private Button btn_Help;
	private Button btn_About;

	/**
	 * Public static copy of the application's density, reassigned on every onCreate.
	 */
	public static float fDensity;
	private Dialog dialog;	
	/**
	 * Static menu music player; it is null whenever MediaPlayer.create fails or after onDestroy,
	 * which is why every use checks for null first.
	 */
	public static MediaPlayer mpStartbg;
	
	private MathBlasterAPP app;
	private SoundManager mSoundMgr;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);  
        
    	app = (MathBlasterAPP)getApplicationContext();
        fDensity = app.fDensity;
        // MediaPlayer.create returns null if the resource cannot be prepared, so looping is only
        // set on a real player.
        mpStartbg = MediaPlayer.create(this, R.raw.start_bg);
        if(mpStartbg != null) mpStartbg.setLooping(true); 
        
        mSoundMgr = SoundManager.getInstance();
        mSoundMgr.loadResouse(this);
        
        // isSound touches only app and mpStartbg, never btn_Sound, so it can run before the
        // buttons are looked up.
        isSound();
        
        btn_Play = (Button)findViewById(R.id.btn_Play);        
        btn_More = (Button)findViewById(R.id.btn_More);
        btn_Rank = (Button)findViewById(R.id.btn_Rank);
        btn_Sound = (Button)findViewById(R.id.btn_Sound);
        btn_Exit = (Button)findViewById(R.id.btn_Exit);
        btn_Help = (Button)findViewById(R.id.btn_Help);
        btn_About = (Button)findViewById(R.id.btn_About);
        
        btn_Play.setOnClickListener(mClick);
        btn_More.setOnClickListener(mClick);
        btn_Rank.setOnClickListener(mClick);
        btn_Sound.setOnClickListener(mClick);        
        btn_Exit.setOnClickListener(mClick);
        btn_Help.setOnClickListener(mClick);
        btn_About.setOnClickListener(mClick);   
        isSound();
        
        //检测更新
        CheckVersion ck = new CheckVersion(this);        
        ck.Check();
    }
    
    /**
     * The pay manager's music flag is written to the stored setting and then read back into
     * app.bSound, so at each onCreate that flag replaces whatever the user saved earlier; the
     * music starts only if sound is on and it is not already playing.
     */
    private void isSound(){
    	if(EMSohuPayManager.isMusicOn()){
    		app.saveSound(true);
    	}else{
    		app.saveSound(false);
    	}    	
    	app.bSound = app.getSound();
    	
	    if(app.bSound){
	    	if(mpStartbg != null && !mpStartbg.isPlaying()){
	        	mpStartbg.start();
	        }
	    }
    }
    
    /**
     * Re-reads the stored setting rather than trusting app.bSound, then shows btn_sound1 when
     * sound is on and btn_sound2 when it is off.
     */
    private void initSound(){
    	app.bSound = app.getSound();
		if(app.bSound){			
			btn_Sound.setBackgroundResource(R.drawable.btn_sound1);
		}else{
			btn_Sound.setBackgroundResource(R.drawable.btn_sound2);
		}
    }
    
    /**
     * Pausing rather than stopping keeps the player prepared, so a later start() resumes it
     * without a new create.
     */
    protected void onPause(){
    	super.onPause();
    	if(mpStartbg != null && mpStartbg.isPlaying()){
    		mpStartbg.pause();
    	}
    }
    
    protected void onResume(){
    	super.onResume();
    	// Runs on every return to this screen, so the icon reflects a sound choice changed
    	// elsewhere, for example in PauseActivity.
    	initSound();
    }
    
    /**
     * Focus drives playback: music resumes on regaining focus only when sound is enabled, and
     * pauses whenever another window takes focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	if(hasFocus){
    		if(app.bSound){
    			if(mpStartbg != null && !mpStartbg.isPlaying()){
    				mpStartbg.start();
    			}						
    		}
    	}else{
    		if(mpStartbg != null && mpStartbg.isPlaying()){
    			mpStartbg.pause();
    		}
    	}
    }
     
    /**
     * One listener serves all seven buttons and branches on the clicked view's id; ids that match
     * no branch do nothing.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
		
		public void onClick(View v) {
			if(v.getId() == R.id.btn_Play){   
	    		mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
	    		Intent intent = new Intent(MainActivity.this,SortActivity.class);
				intent.putExtra("iWitchScreen", 0);
				startActivity(intent);
			}else if(v.getId() == R.id.btn_Rank){
				//排行榜
				mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
				startActivity(new Intent(MainActivity.this,RankingActivity.class));
			}else if(v.getId() == R.id.btn_More){ 
				mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
				GameInterface.viewMoreGames(MainActivity.this);
			}else if(v.getId() == R.id.btn_Exit){				
				exitGame();				
			}else if(v.getId() == R.id.btn_Sound){
				mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
				// The toggle flips the in-memory flag, starts or pauses the music to match, and
				// persists it. initSound then re-reads the saved value, so the icon follows what
				// was actually stored.
				app.bSound = !app.bSound;
		    	if(app.bSound){
		    		if(mpStartbg != null && !mpStartbg.isPlaying()){
		    			mpStartbg.start();
		    		}						
		    		app.saveSound(true);
		    	}else{
		    		if(mpStartbg != null && mpStartbg.isPlaying()){
		    			mpStartbg.pause();
		    		}							
		    		app.saveSound(false);
		    	}
		    	initSound();
			}else if(v.getId() == R.id.btn_Help){
				mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
				// A single Dialog is created on first use and reused by Help and About;
				// setContentView replaces its views each time, so the close listener and texts
				// below must be bound again on every open.
				if(dialog == null)
        			dialog = new Dialog(MainActivity.this,R.style.MyDialog);	
				dialog.setContentView(R.layout.dialog);
				
				Button btn_Close = (Button)dialog.findViewById(R.id.btn_Close);
				btn_Close.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
						mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
						// Cancels only a dialog that is showing and only while the activity is not
						// finishing.
						if(dialog != null && dialog.isShowing() && !isFinishing()){
	        				dialog.cancel();
	        			}
					}
				});				
				Resources res = getResources();				
				TextView tvhelp = (TextView)dialog.findViewById(R.id.tvTitle);
				TextView tvhelp_1 = (TextView)dialog.findViewById(R.id.tvTitle_1);
				TextView tvhelp_content = (TextView)dialog.findViewById(R.id.tvContent);
				
                // tvTitle's paint is switched to a 4-pixel stroke, so it draws as an outline,
                // while tvTitle_1 receives the same text with its own unchanged paint.
                Paint paintHelp = tvhelp.getPaint();
                paintHelp.setStyle(Paint.Style.STROKE);
				paintHelp.setStrokeWidth(4);			  
			  
	            tvhelp.setText("帮助");
	            tvhelp_1.setText("帮助");

	            // helpContent must hold at least three entries, or indexing throws; they are
	            // joined with blank lines between them.
	            tvhelp_content.setText(res.getStringArray(R.array.helpContent)[0] + "\n\n" +
	     	   		                   res.getStringArray(R.array.helpContent)[1] + "\n\n" +
	     	   		                   res.getStringArray(R.array.helpContent)[2]);

				// Shown only if not already visible and the activity is still alive, so repeated
				// taps do not call show() again.
				if(dialog != null && !dialog.isShowing()&& !isFinishing()){	
    				dialog.show();
    			}		         				
			}else if(v.getId() == R.id.btn_About){
				mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
				if(dialog == null)
        			dialog = new Dialog(MainActivity.this,R.style.MyDialog);	
				dialog.setContentView(R.layout.dialog);
				Button btn_Close = (Button)dialog.findViewById(R.id.btn_Close);
				btn_Close.setOnClickListener(new View.OnClickListener() {					
					public void onClick(View arg0) {
						mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
						if(dialog != null && dialog.isShowing() && !isFinishing()){
	        				dialog.cancel();
	        			}
					}
				});
				
				Resources res = getResources();				
				TextView tvabout = (TextView)dialog.findViewById(R.id.tvTitle);
				TextView tvabout_1 = (TextView)dialog.findViewById(R.id.tvTitle_1);
				TextView tvabout_content = (TextView)dialog.findViewById(R.id.tvContent);
				
                Paint paintHelp = tvabout.getPaint();
                paintHelp.setStyle(Paint.Style.STROKE);
				paintHelp.setStrokeWidth(4);				  
			    
	            tvabout.setText("关于");
	            tvabout_1.setText("关于");
	                  
	            // aboutContent must hold at least six entries; they are joined with single line
	            // breaks.
	            tvabout_content.setText(res.getStringArray(R.array.aboutContent)[0] + "\n" +
		                                res.getStringArray(R.array.aboutContent)[1] + "\n" +
		                                res.getStringArray(R.array.aboutContent)[2] + "\n" +
		                                res.getStringArray(R.array.aboutContent)[3] + "\n" +
		                                res.getStringArray(R.array.aboutContent)[4] + "\n" +
		                                res.getStringArray(R.array.aboutContent)[5]); 
				
				if(dialog != null && !dialog.isShowing()&& !isFinishing()){	
    				dialog.show();
    			}		         
			}
		}
     };
     
     @Override
	 protected void onDestroy() {
 		super.onDestroy();	
 		if(dialog != null && dialog.isShowing()){
 			dialog.dismiss();
 		}
 		if(mpStartbg != null){
 			mpStartbg.release();
 			mpStartbg = null;
 		}
 		if(mSoundMgr != null)
 			mSoundMgr.stopAllSound();
     }

}
