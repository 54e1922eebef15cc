/*
 * Supplies the nine cells of the level-selection grid for one play sort. Each cell asks the
 * application for the number of unlocked levels and for that level's score. An unlocked cell shows
 * its 1-based number and a badge picked from the score, and a locked cell shows a closed image
 * with no number.
 */
package cn.solrelin.entertainment.sohu.mathblaster.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;

/**
 * 关卡选择的GridView适配器(获取,显示关卡)
 * 
 */
public class PlayLevelItem extends BaseAdapter {
	private Context context;
	private MathBlasterAPP app;
	private int iPlaysort;
	private Typeface ty;
	private int iSort_Level;

	public PlayLevelItem(Context context, int iPlaySort) {
		ty = Typeface.createFromAsset(context.getAssets(), "ArialBlack.ttf");
		this.context = context;
		this.iPlaysort = iPlaySort;
		app = (MathBlasterAPP) context.getApplicationContext();// 获取Appliation对象

	}

	private int setSortLevel(int iPlaysort) {
		int iLevel_Unlocked = app.getLevel(iPlaysort);
		return iLevel_Unlocked;
	}

	@Override
	public int getCount() {
		// The count is fixed at nine cells, whatever the number of unlocked levels.
		int iCount = 9;// 显示的关卡总数
		return iCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.gridviewitem, null);
		}
		TextView numbr_TextView = (TextView) convertView
				.findViewById(R.id.item_TextView);
		TextView numbr_TextView1 = (TextView) convertView
				.findViewById(R.id.item_TextView1);
		Paint paint = numbr_TextView.getPaint();
		paint.setTypeface(ty);
		// The second label draws only its 2.5-pixel outline in the same typeface, unlike the first
		// label, which keeps the default fill.
		paint = numbr_TextView1.getPaint();
		paint.setTypeface(ty);
		paint.setTypeface(ty);
		paint.setStrokeWidth(2.5f);
		paint.setStyle(Paint.Style.STROKE);
		ImageView item_ImageView = (ImageView) convertView
				.findViewById(R.id.item_ImageView);
		// 关卡 成绩
		int iScor = app.getScore(iPlaysort, position + 1);
		// The unlocked count is fetched again for every cell, so a change made in the application
		// shows up the next time the grid redraws.
		iSort_Level = setSortLevel(iPlaysort);
		// If three levels are unlocked, positions 0 to 2 show the numbers 1 to 3, and positions 3
		// to 8 show as locked.
		if (position < iSort_Level) {
			numbr_TextView.setText("" + (position + 1));
			numbr_TextView1.setText("" + (position + 1));
			// Badge thresholds: a score of 121 or more gets btn_level3, 61 to 120 gets btn_level2,
			// 1 to 60 gets btn_level1, and 0 or less gets btn_level0.
			if (iScor > 120) {
				item_ImageView.setImageResource(R.drawable.btn_level3);
			} else if (iScor > 60) {
				item_ImageView.setImageResource(R.drawable.btn_level2);
			} else if (iScor > 0) {
				item_ImageView.setImageResource(R.drawable.btn_level1);
			} else {
				item_ImageView.setImageResource(R.drawable.btn_level0);
			}
		} else {
			numbr_TextView.setText("");
			numbr_TextView1.setText("");
			item_ImageView.setImageResource(R.drawable.btn_levle_close);
		}
		return convertView;
	}
}
