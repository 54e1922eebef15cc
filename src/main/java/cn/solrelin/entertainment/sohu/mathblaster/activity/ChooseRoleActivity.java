/*
 * Lets the player browse five roles, one page each in a ScrollLayout, buy locked ones through
 * EMSohuPayManager, make an unlocked one the current role, and go on to LevelActivity. Saved state
 * lives in MathBlasterAPP: the current role ID and per-role unlocked flags. sortNO redraws pages,
 * page dots and the action button for one index. The button's tag (1 choose, 2 buy, 3 start) tells
 * the shared click handler what to do. iRole is the saved role, and iRole_change is the page being
 * shown.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.sohu.EMSohuPayManager;
import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.SoundManager;
import cn.solrelin.util.EMUtil;
import cn.solrelin.view.OnItemSelectedListener;
import cn.solrelin.view.ScrollLayout;

import java.util.ArrayList;

public class ChooseRoleActivity extends Activity {

	/**
	 * Index i here matches scroll page i, the i-th dot and the i-th entry of rel_list and
	 * img_list.
	 */
	private String[] sRoles = { "huanggua", "qiezi", "xiangjiao", "yumi",
			"juzi" };
	private int[] titleID = { R.drawable.role_cucumber, R.drawable.role_eggplant,
			R.drawable.role_banana, R.drawable.role_corn, R.drawable.role_orange };
	private MathBlasterAPP app;
	private int iPlaysort;
	private int iJinbi;
	private SoundManager mSoundMgr;
	private Button btn_RoleOk;
	private int iRole, iRole_change;
	private String sRole;
	private ArrayList<TextView> list;
	private TextView role_tv1, role_tv2, role_tv3, role_tv4, role_tv5;
	private ArrayList<RelativeLayout> rel_list;
	private ScrollLayout scroll;
	private ArrayList<ImageView> img_list;
	private static final int PROID = 25002;
	private static final int VALUE = 300;
	private static final String PAYCODE = "001";
	private String[] strTitle = { "只需3元,您即可体验到:",
			"1.新蔬菜形象更加搞怪的表情", "2.和您新的蔬菜伙伴一起一战到底",
			"3.分享胜利的喜悦给您新的伙伴" };
	private Typeface ty;

	OnItemSelectedListener mItemSelected = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(ScrollLayout view, int selectCountent) {

			if (selectCountent != 0 && selectCountent - 1 == iRole) {
				img_list.get(iRole).setVisibility(View.INVISIBLE);
			}

			if (selectCountent != 0 && selectCountent + 1 == iRole) {
				img_list.get(iRole).setVisibility(View.INVISIBLE);
			}
			// Redraws everything for the newly shown page, which also makes it iRole_change.
			sortNO(selectCountent);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MathBlasterAPP) getApplicationContext();
		// Role 0 is marked unlocked on every launch, so at least one role can always be chosen.
		app.saveIsopenRole(0);
		ty = Typeface.createFromAsset(getAssets(), "ArialBlack.ttf");
		mSoundMgr = SoundManager.getInstance();
		mSoundMgr.loadResouse(this);
		
		// Sizes are multiplied by density; at density 2.0 they become 440, 420 and 60 pixels.
		scroll = new ScrollLayout(getApplicationContext(),(int)(220 * app.fDensity), 
				(int)(210 * app.fDensity), (int)(30 * app.fDensity));
		scroll.setBackgroundResource(R.drawable.sort_bg);
		setContentView(scroll);
		
		// -1 when no extra is given; it is passed back unchanged to LevelActivity.
		iPlaysort = getIntent().getIntExtra("iPlaysort", -1);
		list = new ArrayList<TextView>();
		rel_list = new ArrayList<RelativeLayout>();
		img_list = new ArrayList<ImageView>();
		
		View view2 = View.inflate(ChooseRoleActivity.this,
				R.layout.chooserole_activity, null);
		// The overlay sits on top of the scroll pages, and the dot views below are found inside
		// it.
		ChooseRoleActivity.this.addContentView(view2, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		iJinbi = app.getGold();
		btn_RoleOk = (Button) view2.findViewById(R.id.btn_RoleOk);
		btn_RoleOk.setOnClickListener(mClick);
		
		iRole = app.getRoleID();
		iRole_change = iRole;
		role_tv1 = (TextView) findViewById(R.id.role_tv1);
		role_tv2 = (TextView) findViewById(R.id.role_tv2);
		role_tv3 = (TextView) findViewById(R.id.role_tv3);
		role_tv4 = (TextView) findViewById(R.id.role_tv4);
		role_tv5 = (TextView) findViewById(R.id.role_tv5);
		
		list.add(role_tv1);
		list.add(role_tv2);
		list.add(role_tv3);
		list.add(role_tv4);
		list.add(role_tv5);

		// i runs from 1 to 5 because the drawable lookups use 1-based numbers, while the lists
		// fill in order, so list index i-1 pairs with page i-1.
		for (int i = 1; i <= sRoles.length; i++) {
			View view = View.inflate(ChooseRoleActivity.this,
					R.layout.role_item, null);
			RelativeLayout rel = (RelativeLayout) view
					.findViewById(R.id.rel_jinbi);
			rel_list.add(rel);

			ImageView img = (ImageView) view.findViewById(R.id.img_shiyong);
			img_list.add(img);

			TextView textView = (TextView) view.findViewById(R.id.tv_Role1);
			TextView textView2 = (TextView) view.findViewById(R.id.tv_Role2);
			TextView textView_zi = (TextView) view.findViewById(R.id.tv_Role1_zi);
			TextView textView2_zi = (TextView) view.findViewById(R.id.tv_Role2_zi);
			
			setZiTi(textView, textView2);
			setZiTi2(textView_zi, textView2_zi);
			
			view.setBackgroundResource(EMUtil.getResIDByName(this, "role_down", i, "drawable"));
			scroll.addView(view);
		}
		
		// Opens on the saved role's page; sortNO(iRole) sets iRole_change to that role and gives
		// the button its first tag.
		scroll.setCurScreen(iRole);
		sortNO(iRole);
		
		scroll.setOnItemSelectedListener(mItemSelected);


	}
	
	/**
	 * Both views get the asset typeface; the first is fake-bold and the second draws as a 2-pixel
	 * outline.
	 */
	private void setZiTi(TextView textView, TextView textView2) {
		Paint paint1 = textView.getPaint();
		Paint paint2 = textView2.getPaint();
		
		paint1.setTypeface(ty);
		paint2.setTypeface(ty);
		paint1.setFakeBoldText(true);
		
		paint2.setStrokeWidth(2);
		paint2.setStyle(Paint.Style.STROKE);
	}
	
	private void setZiTi2(TextView textView, TextView textView2) {
		Paint paint2 = textView2.getPaint();
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(4);
	}

	/**
	 * For every page, shows the in-use marker only on iRole. The page at iNo gets the "role_up" or
	 * "role_down" art by unlocked state, a numbered dot and a button tag. All other pages get
	 * "role_xiao" art, a hidden price panel and an empty dot.
	 */
	private void sortNO(int iNo) {
		for (int i = 0; i < sRoles.length; i++) {
			if (i == iRole) {
				img_list.get(i).setVisibility(View.VISIBLE);
			} else {
				img_list.get(i).setVisibility(View.INVISIBLE);

			}

			if (i == iNo) {
				
				if (app.getOpenRole(i)) {
					rel_list.get(i).setVisibility(View.INVISIBLE);
					scroll.getChildAt(i).setBackgroundResource(EMUtil.getResIDByName(ChooseRoleActivity.this, 
							"role_up", (i + 1), "drawable"));
					btn_RoleOk.setEnabled(true);
					
					// The saved role can't be chosen again, so the button is hidden with tag 3.
					if (i == iRole) {
						btn_RoleOk.setVisibility(View.INVISIBLE);
						btn_RoleOk.setTag(3);
						btn_RoleOk.setBackgroundResource(R.drawable.btn_role_ok);
					} else {
						btn_RoleOk.setVisibility(View.VISIBLE);
						btn_RoleOk.setTag(1);
						btn_RoleOk.setBackgroundResource(R.drawable.btn_choose);
					}

				} else {
					rel_list.get(i).setVisibility(View.VISIBLE);
					scroll.getChildAt(i).setBackgroundResource(EMUtil.getResIDByName(ChooseRoleActivity.this, 
							"role_down", (i + 1), "drawable"));
					btn_RoleOk.setVisibility(View.VISIBLE);
					btn_RoleOk.setEnabled(true);
					btn_RoleOk.setTag(2);
					btn_RoleOk.setBackgroundResource(R.drawable.btn_buy);
					// Re-sets the same listener that onCreate installed.
					btn_RoleOk.setOnClickListener(mClick);
				}
				
				list.get(i).setBackgroundResource(R.drawable.sortdot2);
				list.get(i).setText(i + 1 + "");
				iRole_change = iNo;

			} else {
				rel_list.get(i).setVisibility(View.INVISIBLE);
				scroll.getChildAt(i).setBackgroundResource(EMUtil.getResIDByName(ChooseRoleActivity.this, 
						"role_xiao", (i + 1), "drawable"));
				list.get(i).setBackgroundResource(R.drawable.sortdot1);
				list.get(i).setText("");
			}
		}
	}

	View.OnClickListener mClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// sortNO runs in onCreate before any click, so the tag is always set when this cast
			// runs.
			int tag = (Integer) v.getTag();

			if (tag == 1) {
				mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_CHOOSE);
				// Makes the shown page the current role and saves it; the redraw then hides the
				// button, since that page now equals iRole.
				sRole = sRoles[iRole_change];
				iRole = iRole_change;
				app.saveRoleID(iRole);
				sortNO(iRole_change);
			} else if (tag == 2) {
				mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
				// Blocks further taps until the payment callback turns clicks back on, whatever
				// the result.
				btn_RoleOk.setClickable(false);
				EMSohuPayManager.pay(ChooseRoleActivity.this, PROID, VALUE, 
						PAYCODE, true, new OnPayFinishListener() {
					
					@Override
					public void onPayFinish(int payResult) {
						// Codes 1 and 4 both count as paid. The page unlocked is whatever
						// iRole_change names when the result arrives, and that page's button
						// switches to choose.
						if (payResult == 1 || payResult == 4) {
							scroll.getChildAt(iRole_change).setBackgroundResource(EMUtil.getResIDByName(ChooseRoleActivity.this, 
									"role_up", (iRole_change + 1), "drawable"));
							rel_list.get(iRole_change).setVisibility(View.INVISIBLE);
							app.saveIsopenRole(iRole_change);
							btn_RoleOk.setTag(1);
							btn_RoleOk.setBackgroundResource(R.drawable.btn_choose);
						} 
						btn_RoleOk.setClickable(true);
					}
				});
				
			} else if (tag == 3) {
				// Starts the level screen with the chosen role name and the sort value received at
				// start.
				mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
				Intent intent = new Intent(ChooseRoleActivity.this, LevelActivity.class);
				intent.putExtra("sRole", sRole);
				intent.putExtra("iPlaysort", iPlaysort);
				startActivity(intent);
				ChooseRoleActivity.this.finish();
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes to LevelActivity with only iPlaysort, passing no role.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(ChooseRoleActivity.this,
					LevelActivity.class);
			intent.putExtra("iPlaysort", iPlaysort);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
