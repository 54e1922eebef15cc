/*
 * Pause menu with help, sound toggle and continue buttons. Its sound toggle drives SoundManager's
 * background sound rather than MainActivity's player, but it persists the same setting through the
 * application object. Continuing or pressing back finishes the screen and sets
 * PlayActivity.iIntoState to INTO_STATE_CONTINUE for the play screen to read.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.SoundManager;

public class PauseActivity extends Activity 
{
	private Button btn_Help;
	private Button btn_Sound;
	private Button btn_Continue;
	
	private MathBlasterAPP app;
	private SoundManager mSoundMgr;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pause);
        
        app = (MathBlasterAPP)getApplicationContext();
        mSoundMgr = SoundManager.getInstance();
        
        btn_Help = (Button)findViewById(R.id.btn_help);
    	btn_Sound = (Button)findViewById(R.id.btn_sound);
    	btn_Continue = (Button)findViewById(R.id.btn_continue);
    	
    	btn_Help.setOnClickListener(mClick);
    	btn_Sound.setOnClickListener(mClick);
    	btn_Continue.setOnClickListener(mClick);
    	
    	initSound();
    }
    
    /**
     * Unlike MainActivity's version, this reads the in-memory app.bSound without reloading it from
     * storage.
     */
    private void initSound(){
    	if(app.bSound){
    		btn_Sound.setBackgroundResource(R.drawable.btn_sound1);
    	}else{
    		btn_Sound.setBackgroundResource(R.drawable.btn_sound2);
    	}
    }
    
    private View.OnClickListener mClick = new View.OnClickListener() {
    	public void onClick(View v) {
    		if(v.getId() == R.id.btn_help){    
    			mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
    			//help!
    			final Dialog dialog = new Dialog(PauseActivity.this,R.style.MyDialog);  			
    			dialog.setContentView(R.layout.dialog);
    			
    			Button btn_Close = (Button)dialog.findViewById(R.id.btn_Close);
    			btn_Close.setOnClickListener(new View.OnClickListener() {					
    				public void onClick(View arg0) {
    					if(dialog != null && dialog.isShowing() && !isFinishing()){
 	        				dialog.cancel();
 	        			}
    				}
    			});
    			
    			Resources res = getResources();				
				TextView tvhelp = (TextView)dialog.findViewById(R.id.tvTitle);
				TextView tvhelp_1 = (TextView)dialog.findViewById(R.id.tvTitle_1);
				TextView tvhelp_content = (TextView)dialog.findViewById(R.id.tvContent);
				
				Paint paintHelp = tvhelp.getPaint();
				paintHelp.setStyle(Paint.Style.STROKE);
				paintHelp.setStrokeWidth(4);			  
			  
	            tvhelp.setText("帮助");
	            tvhelp_1.setText("帮助");

	            tvhelp_content.setText(res.getStringArray(R.array.helpContent)[0] + "\n\n" +
	     	   		                   res.getStringArray(R.array.helpContent)[1] + "\n\n" +
	     	   		                   res.getStringArray(R.array.helpContent)[2]);
	            
    			if(dialog != null && !dialog.isShowing()&& !isFinishing()){	
    				dialog.show();
    			}		         
    		}else if(v.getId() == R.id.btn_sound){
    			mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
    			// Reloading from storage before flipping makes the toggle start from the saved
    			// value: if true is stored, bSound becomes false, background sound pauses, and
    			// false is saved.
    			app.bSound = app.getSound();
    			app.bSound = !app.bSound;
		    	if(app.bSound){
		    		mSoundMgr.startPlayBgSound();
		    		app.saveSound(true);
		    	}else{
		    		mSoundMgr.pausePlayBgSound();
		    		app.saveSound(false);
		    	}
		    	initSound();
    		}else if(v.getId() == R.id.btn_continue){
    			mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
    			// finish() only schedules the close, so setting the state flag afterwards still
    			// takes effect before the play screen resumes.
    			finish();
    			PlayActivity.iIntoState = PlayActivity.INTO_STATE_CONTINUE;
    		}
    	}
    };
    
    /**
     * The back key finishes the screen and sets the continue flag, then still returns the default
     * handling's result for that key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {    	
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			this.finish();			
			PlayActivity.iIntoState = PlayActivity.INTO_STATE_CONTINUE;
		}		
		return super.onKeyDown(keyCode, event);
	}

}
