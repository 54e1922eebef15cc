/*
 * Category picker. It builds a ScrollLayout pager with twelve category cards over the sort
 * background, then overlays a layout holding a start button and twelve page dots. It keeps
 * iWitchScreen in step with the centred card through the pager's selection listener. The start
 * button opens LevelActivity for the chosen category, numbered from 1, and closes this screen.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.SoundManager;
import cn.solrelin.view.OnItemSelectedListener;
import cn.solrelin.view.ScrollLayout;

import java.util.ArrayList;

/**
 * 分类选择：12个分类排成可左右滑动的卡片，选中后进入该分类的关卡列表
 */
public class SortActivity extends Activity {

	/**
	 * The setup loop reads this many names from sort_name, dot views tv1 to tv12, and the matching
	 * levle_sort drawables, so each must have at least twelve entries.
	 */
	private static final int SORT_COUNT = 12;
	private MathBlasterAPP app;
	private SoundManager mSoundMgr;
	private ScrollLayout scroll;
	private Button btn_Sort;
	private ArrayList<TextView> list;
	// 当前分类页，从0开始
	private int iWitchScreen;
	private Typeface ty;

	OnItemSelectedListener mItemSelected = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(ScrollLayout view, int index) {
			sortNO(index);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MathBlasterAPP) getApplicationContext();
		ty = Typeface.createFromAsset(getAssets(), "ArialBlack.ttf");
		mSoundMgr = SoundManager.getInstance();
		mSoundMgr.loadResouse(this);

		// Cards are 220 by 210 density-independent pixels with a 30 gap; at density 1.5 that is
		// 330 by 315 pixels with 45 between cards.
		scroll = new ScrollLayout(getApplicationContext(), (int) (220 * app.fDensity),
				(int) (210 * app.fDensity), (int) (30 * app.fDensity));
		scroll.setBackgroundResource(R.drawable.sort_bg);
		setContentView(scroll);

		// The starting card comes from the caller and defaults to the first card.
		iWitchScreen = getIntent().getIntExtra("iWitchScreen", 0);
		list = new ArrayList<TextView>();

		View view2 = View.inflate(SortActivity.this, R.layout.sort_activity, null);
		SortActivity.this.addContentView(view2, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		btn_Sort = (Button) view2.findViewById(R.id.btn_Sort);
		btn_Sort.setOnClickListener(mClick);

		String[] sSortNames = getResources().getStringArray(R.array.sort_name);
		// i starts at 1 to match the resource names: i = 3 looks up view id tv3, drawable
		// levle_sort03 and name index 2.
		for (int i = 1; i <= SORT_COUNT; i++) {
			list.add((TextView) view2.findViewById(getResources().getIdentifier(
					"tv" + i, "id", getPackageName())));

			View view = View.inflate(SortActivity.this, R.layout.sort_item, null);
			TextView textView = (TextView) view.findViewById(R.id.tv_sort1);
			TextView textView2 = (TextView) view.findViewById(R.id.tv_sort2);
			textView.setText(sSortNames[i - 1]);
			textView2.setText(sSortNames[i - 1]);
			setZiTi(textView, textView2);

			view.setBackgroundResource(getResources().getIdentifier(
					String.format("%s%02d", "levle_sort", i), "drawable", getPackageName()));
			scroll.addView(view);
		}

		// sortNO is called directly because the selection listener is registered only afterwards,
		// so the initial position never reaches it.
		scroll.setCurScreen(iWitchScreen);
		sortNO(iWitchScreen);

		scroll.setOnItemSelectedListener(mItemSelected);
	}

	// 名字为粗体字，下面一层为空心描边
	private void setZiTi(TextView textView, TextView textView2) {
		Paint paint1 = textView.getPaint();
		Paint paint2 = textView2.getPaint();

		paint1.setTypeface(ty);
		paint2.setTypeface(ty);
		paint1.setFakeBoldText(true);

		paint2.setStrokeWidth(2);
		paint2.setStyle(Paint.Style.STROKE);
	}

	// 页码圆点：当前页显示页号
	private void sortNO(int iNo) {
		for (int i = 0; i < SORT_COUNT; i++) {
			// Only the matching dot gets the filled drawable and its 1-based number, so index 4
			// shows 5; iWitchScreen changes only when some index matches.
			if (i == iNo) {
				list.get(i).setBackgroundResource(R.drawable.sortdot2);
				list.get(i).setText(i + 1 + "");
				iWitchScreen = iNo;
			} else {
				list.get(i).setBackgroundResource(R.drawable.sortdot1);
				list.get(i).setText("");
			}
		}
	}

	View.OnClickListener mClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_Sort) {
				mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
				Intent intent = new Intent(SortActivity.this, LevelActivity.class);
				// Categories are passed 1-based: the third card, at index 2, sends 3.
				intent.putExtra("iPlaysort", iWitchScreen + 1);
				startActivity(intent);
				SortActivity.this.finish();
			}
		}
	};
}
