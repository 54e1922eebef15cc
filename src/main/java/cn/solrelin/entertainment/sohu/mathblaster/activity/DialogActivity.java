/*
 * Shows the end-of-round result screen, choosing a panel from the iShowDialog extra: 2 is a player
 * win and 1 is a computer win. On a player win, onCreate reads the stored best score from
 * MathBlasterAPP and may grant a four-gold bonus on level 9. It then either shows the current and
 * best scores or records and shows a new best, and queues delayed messages that the Handler turns
 * into stars one at a time. Every button and the back key write a follow-up state into the static
 * PlayActivity.iIntoState before finishing, so the choice is passed on through that shared field
 * rather than through a result intent.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;

public class DialogActivity extends Activity
{
	// 定义对话框类型
	private static final int DIALOG_BPWIN = 2;
	/**
	 * Values of the iShowDialog extra that select the computer-win or player-win panel; any other
	 * value, including the -1 default, runs neither branch's setup.
	 */
	private static final int DIALOG_PCWIN = 1;

	private MathBlasterAPP app;

	/** 数学达人胜利的布局 */
	private RelativeLayout rel_player_win;
	/** 电脑胜利的布局 */
	private RelativeLayout rel_pc_win;

	/** 点击确定按钮 */
	private Button imgbtn_BPok;
	/** 点击回到主菜单 */
	private Button imgbtn_BPBack;
	/** 点击确定按钮 */
	private Button imgbtn_PCok;
	/** 点击回到主菜单 */
	private Button imgbtn_PCback;

	/** 现在得分 */
	private TextView tv_now_score1;
	/**
	 * The second view of each numbered pair always gets the same text as the first, but setZiTi
	 * styles it as an outline instead of filled bold text.
	 */
	private TextView tv_now_score2;

	/** 带有金币标志 */
	private ImageView img_Jinbi;

	/** 标志 */
	private ImageView img_now_scorename;
	private ImageView img_best_scorename;
	private ImageView img_new_best_scorename;

	/** 最高得分 */
	private TextView tv_best_score1;
	private TextView tv_best_score2;
	/** 新纪录 */
	private TextView tv_new_jilu1;
	private TextView tv_new_jilu2;
	/** 金币 */
	private TextView tv_jinbi1;
	private TextView tv_jinbi2;
	/** 星星 */
	private ImageView img_xingxing1;
	private ImageView img_xingxing2;
	private ImageView img_xingxing3;

	/** 星星显示 */
	public static final int MSG_SET_XING1 = 1;
	/**
	 * Message codes equal the star index, so setXing can post its loop counter i directly as
	 * msg.what.
	 */
	public static final int MSG_SET_XING2 = 2;
	public static final int MSG_SET_XING3 = 3;

	// 总得分
	private int iScore;
	/**
	 * Level and sort come from the launching intent and are the keys for the stored best score and
	 * the gold flag; each is -1 if absent.
	 */
	private int iPlaylevel;
	private int iPlaysort;
	private int iShowDialog;// 代表显示对话框的类型是胜利还是失败

	private Typeface ty;// 字体效果

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity);

		// Loaded before the setZiTi calls below, which read ty for both paints.
		ty = Typeface.createFromAsset(getAssets(), "ArialBlack.ttf");

		app = (MathBlasterAPP) getApplicationContext();
		// Missing extras default to -1, and a score of -1 earns no stars in setXing.
		iScore = getIntent().getIntExtra("iScore", -1);
		iPlaylevel = getIntent().getIntExtra("iPlaylevel", -1);
		iPlaysort = getIntent().getIntExtra("iPlaysort", -1);
		iShowDialog = getIntent().getIntExtra("iShowDialog", -1);

		rel_player_win = (RelativeLayout) findViewById(R.id.rel_player_win);
		rel_pc_win = (RelativeLayout) findViewById(R.id.rel_pc_win);

		imgbtn_BPok = (Button) findViewById(R.id.btn_BPok);
		imgbtn_BPBack = (Button) findViewById(R.id.btn_BPback);
		imgbtn_PCok = (Button) findViewById(R.id.btn_PCok);
		imgbtn_PCback = (Button) findViewById(R.id.btn_PCback);

		// All four buttons share mClick, which tells them apart by view id.
		imgbtn_BPok.setOnClickListener(mClick);
		imgbtn_BPBack.setOnClickListener(mClick);
		imgbtn_PCok.setOnClickListener(mClick);
		imgbtn_PCback.setOnClickListener(mClick);

		tv_now_score1 = (TextView) findViewById(R.id.tv_now_score1);
		tv_now_score2 = (TextView) findViewById(R.id.tv_now_score2);
		tv_best_score1 = (TextView) findViewById(R.id.tv_best_score1);
		tv_best_score2 = (TextView) findViewById(R.id.tv_best_score2);
		img_now_scorename = (ImageView) findViewById(R.id.now_score);
		img_best_scorename = (ImageView) findViewById(R.id.best_score);
		img_new_best_scorename = (ImageView) findViewById(R.id.new_best_score);
		img_Jinbi = (ImageView) findViewById(R.id.img_Jinbi);
		tv_jinbi1 = (TextView) findViewById(R.id.tv_jinbi1);
		tv_jinbi2 = (TextView) findViewById(R.id.tv_jinbi2);
		tv_new_jilu1 = (TextView) findViewById(R.id.tv_new_jilu1);
		tv_new_jilu2 = (TextView) findViewById(R.id.tv_new_jilu2);

		img_xingxing1 = (ImageView) findViewById(R.id.img_xingxing1);
		img_xingxing2 = (ImageView) findViewById(R.id.img_xingxing2);
		img_xingxing3 = (ImageView) findViewById(R.id.img_xingxing3);

		setZiTi(tv_jinbi1, tv_jinbi2);
		setZiTi(tv_best_score1, tv_best_score2);
		setZiTi(tv_now_score1, tv_now_score2);
		setZiTi(tv_new_jilu1, tv_new_jilu2);

		if (iShowDialog == DIALOG_BPWIN)
		{
			rel_player_win.setVisibility(View.VISIBLE);
			rel_pc_win.setVisibility(View.GONE);
			System.out
					.println("DIALOG_BPWIN@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
			// Read before saveScore below, so the comparison is against the previous best and not
			// against this round.
			int best_score = app.getScore(iPlaysort, iPlaylevel);

			// The bonus needs both level 9 and a set gold flag for this sort; clearing the flag
			// right after adding 4 makes the next level-9 win in this sort skip the bonus.
			if (iPlaylevel == 9 && app.getJinbi(iPlaysort))// 分类最后一关
			{
				app.saveGold(app.getGold() + 4);
				app.saveJinbi(iPlaysort, false);
				img_Jinbi.setVisibility(View.VISIBLE);
				tv_jinbi1.setVisibility(View.VISIBLE);
				tv_jinbi2.setVisibility(View.VISIBLE);
				tv_jinbi1.setText("4");
				tv_jinbi2.setText("4");
				// 达到难度最后一关，赠送金币
			}

			// The test is strict, so a tie counts as a new record: with best 80 and score 80, 80
			// is shown as a new record and saved again.
			if (best_score > iScore)
			{

				tv_new_jilu1.setVisibility(View.INVISIBLE);
				tv_new_jilu2.setVisibility(View.INVISIBLE);
				img_new_best_scorename.setVisibility(View.INVISIBLE);
				img_now_scorename.setVisibility(View.VISIBLE);
				img_best_scorename.setVisibility(View.VISIBLE);
				tv_best_score1.setVisibility(View.VISIBLE);
				tv_best_score2.setVisibility(View.VISIBLE);
				tv_now_score1.setVisibility(View.VISIBLE);
				tv_now_score2.setVisibility(View.VISIBLE);
				tv_best_score1.setText(best_score + "");
				tv_best_score2.setText(best_score + "");
				tv_now_score1.setText(iScore + "");
				tv_now_score2.setText(iScore + "");

			} else
			{
				img_new_best_scorename.setVisibility(View.VISIBLE);
				img_now_scorename.setVisibility(View.INVISIBLE);
				img_best_scorename.setVisibility(View.INVISIBLE);
				tv_best_score1.setVisibility(View.INVISIBLE);
				tv_best_score2.setVisibility(View.INVISIBLE);
				tv_now_score1.setVisibility(View.INVISIBLE);
				tv_now_score2.setVisibility(View.INVISIBLE);
				tv_new_jilu1.setVisibility(View.VISIBLE);
				tv_new_jilu2.setVisibility(View.VISIBLE);

				tv_new_jilu1.setText(iScore + "");
				tv_new_jilu2.setText(iScore + "");

				// Only this branch writes the score, so a lower score never overwrites the stored
				// best.
				app.saveScore(iPlaysort, iPlaylevel, iScore);

				// The change flag is written only when it is still false; once true, the save call
				// is skipped.
				if (!app.getChangeTopScore())
				{
					app.saveChangeTopScore(true);
				}
				// 第一次的时候
			}
			// Stars are queued only after the score views are set; a computer win never calls
			// setXing, so its stars stay as laid out.
			setXing();
			System.out
					.println("DIALOG_BPWIN!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		} else if (iShowDialog == DIALOG_PCWIN)
		{
			rel_player_win.setVisibility(View.GONE);
			rel_pc_win.setVisibility(View.VISIBLE);

		}

	}

	// 点击事件
	View.OnClickListener mClick = new View.OnClickListener()
	{
		// Maps the pressed button to the next-step state and then finishes; a view id outside the
		// four still finishes without touching iIntoState.
		public void onClick(View v)
		{
			if (v.getId() == R.id.btn_BPok)
			{
				PlayActivity.iIntoState = PlayActivity.INTO_STATE_NEXTLEVEL;
				// 再玩一次
			} else if (v.getId() == R.id.btn_BPback)
			{
				PlayActivity.iIntoState = PlayActivity.INTO_STATE_PLAYER_BACKLEVLE;
				// 返回主菜单
			} else if (v.getId() == R.id.btn_PCok)
			{
				PlayActivity.iIntoState = PlayActivity.INTO_STATE_REPLAY;
				// 再试一次
			} else if (v.getId() == R.id.btn_PCback)
			{
				PlayActivity.iIntoState = PlayActivity.INTO_STATE_PC_BACKLEVLE;
				// 返回上一级
			}
			finish();
		}
	};

	// 字体和空心字
	private void setZiTi(TextView tv1, TextView tv2)
	{
		// tv1 gets the font with fake bold fill and tv2 gets a 2.5-pixel stroked outline in the
		// same font; both are set on the Paint, and ty must already be loaded.
		Paint paint = tv1.getPaint();// 文字阴影
		Paint paint1 = tv2.getPaint();// 空心字体

		paint.setTypeface(ty);
		paint.setFakeBoldText(true);// 粗体设置

		paint1.setTypeface(ty);
		paint1.setStrokeWidth(2.5f);
		paint1.setStyle(Paint.Style.STROKE);

	}

	// 显示多少颗星星
	private void setXing()
	{
		// Thresholds are strict: 121 or more gives three stars, 61–120 two, 1–60 one, and 0 or
		// less none. The delay is i*500+1000 ms, so the stars appear at 1500, 2000 and 2500 ms.
		if (iScore > 120)
		{
			for (int i = 1; i <= 3; i++)
			{
				handler.sendEmptyMessageDelayed(i, i * 500 + 1000);
			}
		} else if (iScore > 60)
		{
			for (int i = 1; i <= 2; i++)
			{
				handler.sendEmptyMessageDelayed(i, i * 500 + 1000);
			}
		} else if (iScore > 0)
		{
			// The same 1500 ms delay that the loops give star 1.
			handler.sendEmptyMessageDelayed(MSG_SET_XING1, 1500);
		}
	}

	// 发消息一颗一颗的显示
	public Handler handler = new Handler()
	{
		// Bound to the thread that built the activity, so the view changes here run on the UI
		// thread; each message lights one star by swapping its background.
		public void handleMessage(Message msg)
		{
			if (msg.what == MSG_SET_XING1)
			{
				img_xingxing1.setBackgroundResource(R.drawable.finish_xingxing);
			}
			if (msg.what == MSG_SET_XING2)
			{
				img_xingxing2.setBackgroundResource(R.drawable.finish_xingxing);
			}
			if (msg.what == MSG_SET_XING3)
			{
				img_xingxing3.setBackgroundResource(R.drawable.finish_xingxing);
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = true;
		// Back consumes the event and leaves like the back button of the shown panel: a player win
		// maps to INTO_STATE_PLAYER_BACKLEVLE and a computer win to INTO_STATE_PC_BACKLEVLE. With
		// any other type it finishes without setting the state.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (iShowDialog == DIALOG_BPWIN)
			{
				PlayActivity.iIntoState = PlayActivity.INTO_STATE_PLAYER_BACKLEVLE;
			} else if (iShowDialog == DIALOG_PCWIN)
			{
				PlayActivity.iIntoState = PlayActivity.INTO_STATE_PC_BACKLEVLE;
			}
			// 返回上一级
			finish();
		} else
		{
			// Other keys keep the default handling and its return value.
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
