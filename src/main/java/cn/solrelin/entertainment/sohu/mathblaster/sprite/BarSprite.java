/*
 * Scrolls one bar left on each getBitmap call by a speed that every bar shares, drops it from the
 * canvas's bar list once it is far off-screen, and returns the bitmap for its type; other sprites
 * set that static speed.
 */
package cn.solrelin.entertainment.sohu.mathblaster.sprite;

import android.graphics.Bitmap;

import cn.solrelin.entertainment.sohu.mathblaster.activity.PlayActivity;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RunCanvas;

public class BarSprite {
	private static final int TYPE_PC = 0;
	private static final int TYPE_PLAYER = 1;
	public float fx;
	public float fy;
	public static float idecrease;
	public int iType;
	private RunCanvas canvas;
	public static float fBchangeX;
	private float fDensity;
	private PlayActivity act;

	public BarSprite(PlayActivity act, float x, float y, RunCanvas canvas,
			int iType, float fDensity) {
		this.act = act;
		this.fx = x;
		this.fy = y;
		this.iType = iType;
		this.canvas = canvas;
		fBchangeX = x;
		this.fDensity = fDensity;
	}

	public BarSprite() {}

	public Bitmap getBitmap() {
		fx -= idecrease * fDensity;
		// Once past 130 dp left of the screen, the bar leaves arrBar but still returns a bitmap
		// for this call.
		if(fx < -130f*fDensity){
			canvas.arrBar.remove(this);
		}
		if(iType == TYPE_PC){
			return act.bmpBAR1;
		}else if(iType == TYPE_PLAYER){
			return act.bmpBAR2;
		}
		return act.bmpBAR_DOWN;
	}

}
