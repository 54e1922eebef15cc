/*
 * Draws a race scene on a SurfaceView: a runner, two characters, bars in two lanes, and in the end
 * a finishing line. init() resets all state and must run before the first frame, because onDraw
 * dereferences run, pc and arrBar without null checks. surfaceCreated starts a RunThread that
 * calls onDraw in a loop, and surfaceDestroyed ends that loop. Each frame, onDraw checks every
 * bar. When a bar's fx falls inside a fixed window, it appends a follow-up bar, counting top-lane
 * bars in iCount until 11. Once iCount reaches 10, it creates a finishing line once and then draws
 * it every frame.
 */
package cn.solrelin.entertainment.sohu.mathblaster.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.solrelin.entertainment.sohu.mathblaster.activity.PlayActivity;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.BarSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.BrinjaulPersonSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.FinishingLineSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.PCSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.RunSprite;

import java.util.concurrent.CopyOnWriteArrayList;

//游戏开始。。
public class RunCanvas extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * A new thread is created on every surfaceCreated, because a finished Thread cannot be started
	 * again.
	 */
	public RunThread mThread; // 控制重绘的线程
	public PlayActivity act;
	public RunSprite run;
	/**
	 * Copy-on-write lets onDraw append bars while iterating; the loop walks a snapshot, so bars
	 * added during a frame are first drawn on the next frame.
	 */
	public CopyOnWriteArrayList<BarSprite> arrBar;
	private BarSprite bar;
	private SurfaceHolder holder;
	private float fWindowWidth;
	private float fWindowHeight;
	private float fDensity;
	private static final int TYPE_PC = 0;
	private static final int TYPE_PLAYER = 1;
	/**
	 * No bar is created with this type here, but onDraw spawns a follow-up for it as for its
	 * lane's normal type.
	 */
	private static final int TYPE_DOWN = 2;
	/**
	 * True until the finishing line has been created; it guards against recreating it every frame.
	 */
	private boolean bFinish;
	/**
	 * Counts top-lane bars created, starting at 1 for the bar that init() adds.
	 */
	public int iCount;
	public PCSprite pc;
	public BrinjaulPersonSprite brinjaulperson;
	public FinishingLineSprite finishingline;

	public RunCanvas(Context context) {
		super(context);
	}

	public RunCanvas(Context context, float fdensity) {
		super(context);

		act = (PlayActivity) context;

		fDensity = fdensity;
		// 获得屏幕分辨率
		fWindowWidth = act.getWindowManager().getDefaultDisplay().getWidth();
		fWindowHeight = act.getWindowManager().getDefaultDisplay().getHeight();

		brinjaulperson = new BrinjaulPersonSprite();
		holder = this.getHolder(); // 通过getHolder获得SurfaceHolder对象
		holder.addCallback(this); // 将RunCanvas作为一个CallBack处理SurfaceHolder
									// 的事件
		arrBar = new CopyOnWriteArrayList<BarSprite>();
	}

	/**
	 * Both starting bars sit off-screen right. The bottom-lane bar is 12.5 density units further
	 * right and 50 units lower than the top-lane bar.
	 */
	public void init() {
		if (arrBar.size() != 0) {
			arrBar.clear();
		}
		bFinish = true;
		finishingline = null;
		iCount = 1;
		run = new RunSprite(act, this, 2.5f, 0f, fDensity);
		pc = new PCSprite(act, fWindowWidth - 500 * fDensity, fWindowHeight / 2
				- 120 * fDensity, this, fDensity);
		brinjaulperson = new BrinjaulPersonSprite(act, fWindowWidth - 500
				* fDensity, fWindowHeight / 2 - 65 * fDensity, this, fDensity);
		// For example, with fAnswer_Question_Space 400 and density 1, x is the window width plus
		// PICTURE_WIDTH.
		bar = new BarSprite(act, fWindowWidth
				+ (act.fAnswer_Question_Space - 400) * fDensity
				+ act.PICTURE_WIDTH, fWindowHeight / 2 - 30 * fDensity, this,
				TYPE_PC, fDensity);
		arrBar.add(bar);
		bar = new BarSprite(act, fWindowWidth
				+ (act.fAnswer_Question_Space - 400 + 12.5f) * fDensity
				+ act.PICTURE_WIDTH, fWindowHeight / 2 + 20 * fDensity, this,
				TYPE_PLAYER, fDensity);
		arrBar.add(bar);
	}

	// 当SurfaceView创建的时候，调用此函数。
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mThread = new RunThread(holder, this); // 创建一个绘图线程

		mThread.start(); // 启动绘图线程

	}

	// 当SurfaceView状态改变的时候，调用此函数
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	// 当SurfaceView销毁的时候，调用此函数
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mThread != null) {
			// This only ends the loop after the frame in progress; the thread is not joined here.
			mThread.setFlag(false); // 将该线程的标志位设为false，使得其执行完run方法
		}

	}

	@Override
	protected void onDraw(Canvas g) {
		super.onDraw(g); // 调用父类的函数
		run.onDraw(g);
		for (BarSprite b : arrBar) {
			// 绘制板子，板子数小于11且板子到达一定的位置时，追加新板子
			if (iCount < 11) {
				// 如果第一个板子到达指定的位置,则此根板子显示，另加一根板子
				if (b.fx <= fWindowWidth - 520 * fDensity
						&& b.fx > fWindowWidth
								- (RunSprite.idecrease + 520) * fDensity) {
					// The lane is recognised by exact float equality on fy, so a bar whose fy has
					// changed never spawns a follow-up.
					if (b.iType == TYPE_PC
							&& b.fy == fWindowHeight / 2 - 30 * fDensity) {
						iCount++;
						BarSprite bar = new BarSprite(act, fWindowWidth
								+ (act.fAnswer_Question_Space - 150)
								* fDensity, fWindowHeight / 2 - 30 * fDensity,
								this, TYPE_PC, fDensity);
						arrBar.add(bar);
					} else if (b.iType == TYPE_PLAYER
							&& b.fy == fWindowHeight / 2 + 20 * fDensity) {
						// This bar is placed relative to whichever bar is currently last in the
						// list, shifted 12.5d right and idecrease*d left.
						BarSprite bar = new BarSprite(act, arrBar.get(arrBar.size() - 1).fx
								+ 12.5f * fDensity - RunSprite.idecrease
								* fDensity, fWindowHeight / 2 + 20 * fDensity,
								this, TYPE_PLAYER, fDensity);
						arrBar.add(bar);
					} else if (b.iType == TYPE_DOWN
							&& b.fy == fWindowHeight / 2 - 30 * fDensity) {
						iCount++;
						BarSprite bar = new BarSprite(act, fWindowWidth
								+ (act.fAnswer_Question_Space - 150)
								* fDensity, fWindowHeight / 2 - 30 * fDensity,
								this, TYPE_PC, fDensity);
						arrBar.add(bar);
					} else if (b.iType == TYPE_DOWN
							&& b.fy == fWindowHeight / 2 + 20 * fDensity) {
						BarSprite bar = new BarSprite(act, arrBar.get(arrBar.size() - 1).fx
								+ 12.5f * fDensity - RunSprite.idecrease
								* fDensity, fWindowHeight / 2 + 20 * fDensity,
								this, TYPE_PLAYER, fDensity);
						arrBar.add(bar);
					}
				}
			}

			// 板子结束
			g.drawBitmap(b.getBitmap(), b.fx, b.fy, null);
		}
		// iCount stops rising at 11, so this stays true once reached; bFinish ensures the sprite
		// is built only on the first such frame.
		if (iCount >= 10) {
			if (bFinish == true) {
				finishingline = new FinishingLineSprite(act, fWindowWidth
						+ (act.fAnswer_Question_Space + 240) * fDensity,
						fWindowHeight / 2, this, fDensity);
				bFinish = false;
			}
			g.drawBitmap(finishingline.getBitmap(), finishingline.fx,
					finishingline.fy, null);
		}
		// The characters are drawn after the bars and the finishing line, so they appear on top.
		pc.onDraw(g);
        brinjaulperson.onDraw(g);
	}
}
