/*
 * Ranking screen: it sums every saved score and passes the total to loading together with a submit
 * flag from the application, "desc" and 0. After a successful submit it clears that flag, so the
 * next visit does not submit the same total again.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import android.os.Bundle;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.ranking.EMRankingActivity;
import cn.solrelin.ranking.OnSubmitFinishListener;

public class RankingActivity extends EMRankingActivity implements OnSubmitFinishListener
{		
	private MathBlasterAPP app;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        app = (MathBlasterAPP)getApplicationContext();
        
        int iScore = getScore();
        boolean needSubmit = app.getChangeTopScore();
        
        setOnSubmitFinishListener(this);
        
        loading(needSubmit, iScore, "desc", 0);
    }
    
    public void onSubmitFinish(boolean bSuccess) {
    	if(bSuccess)
    		app.saveChangeTopScore(false);
	}

    /**
     * Sums app.getScore over i from 1 to 12 and j from 1 to 9, which is 108 saved cells; unplayed
     * cells add whatever getScore returns for them.
     */
    private int getScore(){
    	int iScore = 0;
    	for(int i=1; i<13; i++){
    		for(int j=1; j<10; j++){
    			iScore += app.getScore(i,j);
    		}
    	}
    	return iScore;
    }

}
