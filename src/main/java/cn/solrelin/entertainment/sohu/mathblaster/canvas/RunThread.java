package cn.solrelin.entertainment.sohu.mathblaster.canvas;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class RunThread extends Thread {
	private SurfaceHolder mHolder;
	private RunCanvas aboutCanvas; // 主游戏面板
	private volatile boolean bThreadFlag;
	public static int STATIC_TIME = 16; // SurfaceView默认的时间刷新，这里设置为16毫秒

	public RunThread(SurfaceHolder holder, RunCanvas acanvas) {
		this.mHolder = holder;
		this.aboutCanvas = acanvas;
		this.bThreadFlag = true;
	}

	public RunThread() {
		super();
	}

	public void run() {
		Canvas mcanvas;
		// The flag is set from the UI thread; the loop ends after the frame in progress once
		// setFlag(false) is called.
		while (bThreadFlag) {
			mcanvas = null;

			try {
				// lockCanvas may return null when the surface is gone; onDraw then throws and the
				// exception is only printed, so the loop keeps running.
				mcanvas = mHolder.lockCanvas(null); // 锁定画布，一般在锁定后就可以通过其返回的画布对象Canvas
													// 在其上面画图等操作了
				long physicsStartTime = System.currentTimeMillis(); // 返回以毫秒为单位的当前时间，此处为取得物理效果执行前的时间

				aboutCanvas.onDraw(mcanvas); // 游戏物理效果，包括游戏绘图，游戏运算等

				int physicsTime = (int) (System.currentTimeMillis() - physicsStartTime); // 取得物理效果执行后的时间

				// 判断执行一次需要实现的时间如果小于STATIC_TIME时间，需要sleep（因为一般情况下机器执行较快，）
				if (physicsTime < STATIC_TIME) {
					Thread.sleep(STATIC_TIME - physicsTime);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Posts the canvas even when drawing threw, so the surface is never left locked.
				if (mcanvas != null) {
					mHolder.unlockCanvasAndPost(mcanvas); // 解锁画布并提交修改内容
				}
			}
		}
	}

	public void setFlag(boolean flag) {
		this.bThreadFlag = flag;
	}
}
