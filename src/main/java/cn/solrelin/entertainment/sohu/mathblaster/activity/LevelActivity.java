/*
 * Level-selection screen for the sort given by the iPlaysort extra: it shows the sort's badge,
 * fills a grid through PlayLevelItem and starts PlayActivity for a tapped unlocked level. A cell
 * is unlocked when its zero-based position is below app.getLevel(iPlaysort). The third cell also
 * needs the fee flag from MathBlasterAPP or a completed payment through EMSohuPayManager.
 * Launching a level picks a random opponent role that differs from the player's. The screen
 * finishes itself on each navigation it makes, whether to PlayActivity, ChooseRoleActivity or
 * SortActivity.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.sohu.EMSohuPayManager;
import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.SoundManager;
import cn.solrelin.entertainment.sohu.mathblaster.util.PlayLevelItem;

import java.util.Random;

public class LevelActivity extends Activity
{
	public static final int LEVEL_EIGHT = 8;
	public static final int LEVEL_FIVE = 5;
	public static final int LEVEL_FOUR = 4;
	public static final int LEVEL_NINE = 9;
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_SEVEN = 7;
	public static final int LEVEL_SIX = 6;
	public static final int LEVEL_THREE = 3;
	public static final int LEVEL_TOW = 2;

	private MathBlasterAPP app;

	private SoundManager mSoundMgr;

	private ImageView img_Sort;// 项目图片

	private Button btn_Gorole;// 去选择角色

	private GridView gv_PlayLevel;

	private PlayLevelItem pli;// 关卡适配器

	private int iPlaysort;

	private Random random;

	/**
	 * The player's role name, taken from sRoles by app.getRoleID(), which must return 0–4 or the
	 * array lookup throws.
	 */
	private String sRole;

	// 黄瓜/茄子/香蕉/玉米/橘子
	private String[] sRoles =
	{ "huanggua", "qiezi", "xiangjiao", "yumi", "juzi" };

	/**
	 * Product parameters passed unchanged to EMSohuPayManager.pay when the third level is
	 * unlocked.
	 */
	private final static String PAYCODE = "000";
	private final static int PROID = 25001;
	private final static int VALUE = 500;

	private final static String strTitle[] =
	{ "只需5元，您即可体验到:", "1.立即获得上百道答题目的机会、十几种数学算法", "2.轻松愉快的音乐伴随其中",
			"3.挑战您的IQ，让您体验数学大师的快感" };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlevel_activity);

		// 关卡选择
		gv_PlayLevel = (GridView) findViewById(R.id.gv_PlayLevel);
		gv_PlayLevel.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去掉点击给GridView添加的背景色

		// 鲜果标志
		img_Sort = (ImageView) findViewById(R.id.img_sort);

		app = (MathBlasterAPP) getApplicationContext();

		mSoundMgr = SoundManager.getInstance();
		// Sounds are loaded here, before any click can call playBtnSound.
		mSoundMgr.loadResouse(LevelActivity.this);

		// 项目标志
		iPlaysort = getIntent().getIntExtra("iPlaysort", -1);
		// 获得所选人物头像
		sRole = sRoles[app.getRoleID()];
		random = new Random();

		// Must run after img_Sort is bound above.
		setImageSort(iPlaysort);
		pli = new PlayLevelItem(this, iPlaysort);
		gv_PlayLevel.setAdapter(pli);

		// 添加点击事件
		gv_PlayLevel.setOnItemClickListener(mItemClick);

		btn_Gorole = (Button) findViewById(R.id.btn_Gorole);
		btn_Gorole.setOnClickListener(mClick);
	}

	/** 分类的标志 */
	private void setImageSort(int iPlaysorts)
	{
		// Builds the names levle_sort01 to levle_sort12 and sets only the one matching the sort;
		// for example, sort 3 uses levle_sort03. A sort outside 1–12, such as the -1 default,
		// leaves the badge unset.
		for (int i = 1; i < 13; i++)
		{
			Resources res = getResources();
			String sID = String.format("%s%02d", "levle_sort", i);
			int iRes = res.getIdentifier(sID, "drawable", getPackageName());
			if (i == iPlaysorts)
			{
				img_Sort.setBackgroundResource(iRes);
			}
		}
	}

	// 给GridView添加点击事件

	AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{

			// position is zero-based: if getLevel returns 3, positions 0–2 (levels 1–3) open, and
			// taps on later cells do nothing, not even a sound.
			if (position < app.getLevel(iPlaysort))
			{
				// 当前所选关卡小于从MathBlasterAPP中取得所存关卡时
				mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
				System.out.println("postion" + position);
				// Position 2 is level 3, the paid one; once the fee flag is stored it opens
				// directly.
				if (position == 2)
				{
					if (app.getScenIfFees())
					{
						intent(position + 1);
					} else if (gv_PlayLevel.isClickable())
					{
						// The grid is marked not clickable while a payment is pending, so another
						// tap on this cell cannot start a second one; the callback restores it
						// whatever the result.
						gv_PlayLevel.setClickable(false);
						final int temp_position= position;
						EMSohuPayManager.pay(LevelActivity.this, PROID, VALUE, PAYCODE,
								false, new OnPayFinishListener()
								{
									public void onPayFinish(int result)
									{
										// Only results 1 and 4 store the fee flag and open the
										// level; any other result just re-enables the grid.
										if (result == 1 || result == 4)
										{
											app.saveScenIfFees(true);
											intent(temp_position + 1);
										}
										gv_PlayLevel.setClickable(true);
									}
								});

					}
				} else
				{
					intent(position + 1);
				}
			}

		}
	};
	/**
	 * Opponent role chosen on the latest launch.
	 */
	private String sPcRole;

	private void intent(int iLevens)
	{
		Intent intent = new Intent(LevelActivity.this, PlayActivity.class);
		intent.putExtra("iPlaylevel", iLevens);
		intent.putExtra("iPlaysort", iPlaysort);

		intent.putExtra("sRole", sRole);

		// If the random pick equals the player's role, it moves to the next name, or back to index
		// 3 from the last one. For example, player juzi (4) with pick 4 gives yumi (3), and player
		// qiezi (1) with pick 1 gives xiangjiao (2).
		int iPcRile = random.nextInt(5);
		sPcRole = sRoles[iPcRile];

		if (sPcRole.equals(sRole))
		{
			if (iPcRile == 4)
			{
				iPcRile = 3;
				sPcRole = sRoles[iPcRile];
			} else
			{
				iPcRile++;
				sPcRole = sRoles[iPcRile];
			}
		}
		// 给对手角色标志
		intent.putExtra("sPCRole", sPcRole);
		startActivity(intent);
		finish();
	}

	// 点击事件
	Button.OnClickListener mClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// The sound plays for any click routed to mClick, before the id check.
			mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
			if (v.getId() == R.id.btn_Gorole)
			{
				Intent intent = new Intent(LevelActivity.this,
						ChooseRoleActivity.class);
				intent.putExtra("iPlaysort", iPlaysort);
				startActivity(intent);
				finish();
			}
		}
	};

	// 按下返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(LevelActivity.this, SortActivity.class);
			// SortActivity gets a zero-based screen index, so sort 1 maps to 0.
			intent.putExtra("iWitchScreen", iPlaysort - 1);
			startActivity(intent);
			finish();
		} else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
