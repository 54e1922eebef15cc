/*
 * Scrolls the activity's background bitmap to the left by drawing it twice, as two copies each one
 * window wide, with the second copy placed one window width to the right of the first. Each onDraw
 * moves both copies left by idecrease times the density. Any copy that has gone a full width off
 * the left edge is wrapped back to the right, so together the two copies always cover the screen.
 */
package cn.solrelin.entertainment.sohu.mathblaster.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.solrelin.entertainment.sohu.mathblaster.activity.PlayActivity;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RunCanvas;

public class RunSprite {
	Rect rect1; 
	RectF rect2; 
	RectF rect3;
	private PlayActivity act; 
	private float fx; 
	private float fy; 
	private float fDensity;
	private int fBgPictureW; 
	private int fBgPictureH;
	private float fWindowWidth; 
	private float fWindowHeight; 
	private float x1;
	public static float idecrease = 2.5f;
	public RunSprite() {
		
	}

	public RunSprite(PlayActivity act, RunCanvas RunCanvas,float x,float y, float fDensity) {
		this.act = act;
		this.fx = x * fDensity;
		this.fy = y;
		this.fDensity = fDensity;
		fBgPictureW = act.bmpBG.getWidth();
		fBgPictureH = act.bmpBG.getHeight();
		rect1 = new Rect(0, 0, fBgPictureW, fBgPictureH);
		fWindowWidth = (float)act.getWindowManager().getDefaultDisplay().getWidth();
		fWindowHeight = (float)act.getWindowManager().getDefaultDisplay().getHeight();
		// Begins exactly one window width to the right of fx, so the two copies sit edge to edge.
		this.x1 = fWindowWidth + x * fDensity;
	}

	public void onDraw(Canvas canvas) {
		fx = fx - idecrease * fDensity;
		// Wrapping adds two widths, which puts this copy right behind the other one. With a width
		// of 480, fx of -482.5 becomes 477.5, which is where x1 (-2.5) plus 480 lands.
		if (fx <= -fWindowWidth)fx = 2 * fWindowWidth + fx;
		rect2 = new RectF(fx, fy, fWindowWidth + fx, fWindowHeight);
		x1 = x1 - idecrease * fDensity;
		if (x1 <= -fWindowWidth)x1 = 2*fWindowWidth + x1;
		rect3 = new RectF(x1, fy, fWindowWidth + x1, fWindowHeight);
		canvas.drawBitmap(act.bmpBG, rect1, rect2, null); 
		canvas.drawBitmap(act.bmpBG,rect1, rect3, null);
	}

}
