/*
 * Moves the finish line with the scenery and settles the race on each getBitmap call. Once the
 * line is within 400 dp of the left edge, the scenery stops and the player's runner moves on its
 * own. The runner that first reaches its finishing mark triggers a win message, and both runners
 * stop. It writes the static speeds of the scenery, bars and PC, and the speed and state of both
 * runner sprites held by the canvas.
 */
package cn.solrelin.entertainment.sohu.mathblaster.sprite;

import android.graphics.Bitmap;

import cn.solrelin.entertainment.sohu.mathblaster.activity.PlayActivity;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RunCanvas;

public class FinishingLineSprite {
	public float fx;
	public float fy;
	public static float idecrease;
	private RunCanvas canvas;
	private float fPictureWidthPC;
	private float fPictureWidthBP;
	private float fDensity;
	public boolean bOver;
	private PlayActivity act;

	public FinishingLineSprite(PlayActivity act, float x, float y,
			RunCanvas canvas, float fDensity) {
		this.act = act;
		this.fx = x;
		this.fy = y;
		this.canvas = canvas;
		this.fDensity = fDensity;
		idecrease = 2.5f;
		this.bOver = true;
		this.fPictureWidthPC = act.bmpPC1[0].getWidth();
		this.fPictureWidthBP = act.bmpBP1[0].getWidth();
	}

	public Bitmap getBitmap() {
		fx -= idecrease * fDensity;
		// 缓慢减速
		if (fx < 400 * fDensity) {
			canvas.brinjaulperson.idecrease = 2.5f;
			idecrease = 0f;
			RunSprite.idecrease = 0f;
			BarSprite.idecrease = 0f;
		}
		// The player wins if its front edge reaches 440 dp while the PC's front edge is still at
		// or before 420 dp; otherwise the PC got there first and wins. bOver guards messages 6
		// and 5, so only one of them is sent, once.
		if (canvas.brinjaulperson.fx + fPictureWidthBP >= 440f*fDensity) {
			if(canvas.pc.fx+fPictureWidthPC <= 420f*fDensity){
				if (bOver) {
					act.handler.sendEmptyMessage(PlayActivity.MSG_PLAYER_WIN_SHOW);
					bOver = false;
				}
			} else if (bOver) {
				act.handler.sendEmptyMessage(PlayActivity.MSG_PC_WIN_SHOW);
				bOver = false;
			}

				canvas.brinjaulperson.iState = 5;
				canvas.brinjaulperson.idecrease = 0f;
				canvas.pc.iState = 5;
				PCSprite.idecrease = 0f;
		}
		if (canvas.pc.fx + fPictureWidthPC > 420f * fDensity) {  //PC进入终点位置
			// The PC wins if its front edge is more than 20 dp past the line while the player is
			// still short of 440 dp, and then everything stops; if the player is already there,
			// the PC just stands in normal state.
			if(canvas.pc.fx+fPictureWidthPC  > fx + 20f * fDensity){
				if (canvas.brinjaulperson.fx + fPictureWidthBP < 440f*fDensity) {
					if (bOver) {
						act.handler.sendEmptyMessage(PlayActivity.MSG_PC_WIN_SHOW);
						bOver = false;
						canvas.pc.iState = 5;
					}
					PCSprite.idecrease = 0f;
					canvas.brinjaulperson.iState = 5;
					canvas.brinjaulperson.idecrease = 0f;
					RunSprite.idecrease = 0f;
					BarSprite.idecrease = 0f;
					idecrease = 0f;
				} else {
					canvas.pc.iState = 0;
					PCSprite.idecrease = 0f;
				}
			}else{
				// Not yet past the line, so the PC keeps its normal speed.
				PCSprite.idecrease = act.fSpeed;
			}
		} else {
			if (bOver == true && fx <= 400 * fDensity) {
				PCSprite.idecrease = act.fSpeed + 2.5f;
			}
		}

		return act.bmpFinish;
	}
}
