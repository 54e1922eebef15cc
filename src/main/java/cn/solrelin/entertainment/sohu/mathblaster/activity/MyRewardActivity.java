/*
 * A reward screen built on RewardActivity: when rewards arrive, each item of type 3 adds its count
 * to the saved gold, and every other type is ignored.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import android.os.Bundle;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.reward.OnGetRewardListener;
import cn.solrelin.reward.RewardActivity;
import cn.solrelin.reward.RewardItem;

import java.util.ArrayList;

public class MyRewardActivity extends RewardActivity{

    private MathBlasterAPP app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnGetRewardListener(mReward);
        app = (MathBlasterAPP)getApplication();
    }

    private OnGetRewardListener mReward = new OnGetRewardListener() {
        
        @Override
        public void onGetReward(ArrayList<RewardItem> arrItems) {
            for(RewardItem item:arrItems){
                // Each matching item saves immediately, so several type-3 items accumulate; for
                // example, gold 100 with counts 20 and 30 ends at 150.
                if(item.getType() == 3){
                    int iReward = item.getCount();
                    app.saveGold(app.getGold() + iReward);
                }
            }
        }
    };
}
