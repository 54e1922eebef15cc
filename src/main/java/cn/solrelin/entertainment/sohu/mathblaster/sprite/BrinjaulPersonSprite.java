/*
 * Animates the player's runner once per frame as a state machine whose state numbers match the PC
 * runner's. onDraw first measures the newest bar in run.arrBar against the runner's front edge.
 * From that it asks the question once, counts waiting frames in iTime and picks a jump outcome
 * from the shared Answer code. It then draws the current state's frame and moves on when a frame
 * counter reaches its end. Accelerating and decelerating change the static speeds of the scenery,
 * bars, finishing line and PC, and restore them after 40 frames.
 */
package cn.solrelin.entertainment.sohu.mathblaster.sprite;

import android.graphics.Canvas;

import cn.solrelin.entertainment.sohu.mathblaster.activity.PlayActivity;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RunCanvas;

public class BrinjaulPersonSprite {
	private static final int ANSWER_QUESTION_RIGHT = 1;
	private static final int ANSWER_QUESTION_ERROR = 2;
	private static final int NO_ANSWER_QUESTION = 3;
	private static final int STATIC_RUN_NORMAL = 0;
	private static final int STATIC_RUN_ACCELERATE = 1;
	private static final int STATIC_RUN_DECELERATE = 2;
	private static final int STATIC_JUMP_FAILED = 3;
	private static final int STATIC_JUMP_SUCCESS = 4;
	private static final int STATIC_STOP = 5;
	private static final int STATIC_READY = 6;
	private static final int STATIC_TISHI_RESULT = 7;
	private static final int TYPE_PLAYER = 1;
	public float fx;
	private float fy;
	/**
	 * The runner's own forward speed, scaled by fDensity; it starts at 0, so the runner stays put
	 * while the scenery scrolls, until the finishing line sets it.
	 */
	public float idecrease;
	public int iState;
	private PlayActivity act;
	private int iBP;
	private int _iIndex;
	private float fPictureWidth;
	private float fShowQuestionDistance;
	private int iJumpTime;
	private int _iIndex2;
	private RunCanvas run;
	private boolean bShow;
	private int _iIndex3;
	private boolean bIsjump;
	private float fDensity;
	private float fJIaSu;
	public int iTime;
	/**
	 * Static answer code: 1 right, 2 wrong, 3 not yet answered; both 2 and 3 lead to a failed
	 * jump, and each finished jump resets it to 3.
	 */
	public static int Answer;
	
	public BrinjaulPersonSprite(){
		
	}

	public BrinjaulPersonSprite(PlayActivity act, float x, float y,
			RunCanvas run, float fDensity) {
		this.act = act;
		this.run = run;
		fx = x;
		fy = y;
		this.fDensity = fDensity;
		idecrease = 0f;
		iState = STATIC_READY;
		fPictureWidth = act.PICTURE_WIDTH;
		fShowQuestionDistance = act.fAnswer_Question_Space * fDensity;
		_iIndex = 0;
		// Starts at 1, so the first jump ends one frame sooner; later jumps restart from 0.
		iJumpTime = 1;
		_iIndex2 = 0;
		_iIndex3 = 0;
		bShow = true;
		fJIaSu = 0f;
		// 设置人物进入答题状态
		Answer = NO_ANSWER_QUESTION;
		iTime = 0;
	}
	
	/**
	 * Needs run.arrBar to be non-empty, as every check reads its last entry.
	 */
	public void onDraw(Canvas canvas) {
		// Fires when the front edge plus the question distance has just reached the newest bar,
		// within 2.5 dp; bShow blocks repeats until a jump ends and sets it again.
		if (this.fx + fPictureWidth + fShowQuestionDistance >= run.arrBar.get(
				run.arrBar.size() - 1).fx
				&& this.fx + fPictureWidth + fShowQuestionDistance - fDensity
						* 2.5f <= run.arrBar.get(run.arrBar.size() - 1).fx) {
			if (run.arrBar.get(run.arrBar.size() - 1).iType == TYPE_PLAYER) {
				if (bShow) {
					act.handler.sendEmptyMessage(PlayActivity.MSG_ANSWER);
					bShow = false;
				}

			}
		}  
		// iTime counts frames while the newest bar lies between 40 dp and the question distance
		// ahead of the front edge, that is, the time spent before the jump zone.
		if (this.fx + fPictureWidth + fShowQuestionDistance >= run.arrBar.get(
				run.arrBar.size() - 1).fx) {
			if (this.fx + fPictureWidth + 40f * fDensity <= run.arrBar.get(
					run.arrBar.size() - 1).fx) {
				iTime++;
			}
		}
		if (this.fx + fPictureWidth + 40f*fDensity >= run.arrBar.get(run.arrBar.size() - 1).fx  // 判断是否跳跃
				&& this.fx + 45f*fDensity <= run.arrBar.get(run.arrBar.size() - 1).fx) {
			if(run.arrBar.get(run.arrBar.size() - 1).iType == TYPE_PLAYER){
				// Sent on every frame the runner spends in the jump zone of a player bar.
				act.handler.sendEmptyMessage(PlayActivity.MSG_NO_ANSWER);
				// Only the first frame in the zone with bIsjump set is tested against the narrower
				// window; bIsjump is cleared either way, and only STATIC_RUN_NORMAL sets it again.
				if(this.bIsjump){
					if(this.fx + fPictureWidth + 2.5f*fDensity >= run.arrBar.get(run.arrBar.size() - 1).fx &&
							this.fx + 35f*fDensity <= run.arrBar.get(run.arrBar.size() - 1).fx ){
						if(run.arrBar.get(run.arrBar.size() - 1).iType == TYPE_PLAYER){
							if(BrinjaulPersonSprite.Answer == BrinjaulPersonSprite.ANSWER_QUESTION_RIGHT){
								iState = STATIC_JUMP_SUCCESS;
							}else if(BrinjaulPersonSprite.Answer == BrinjaulPersonSprite.ANSWER_QUESTION_ERROR){
								iState = STATIC_JUMP_FAILED;
							}else if(BrinjaulPersonSprite.Answer == BrinjaulPersonSprite.NO_ANSWER_QUESTION){
								iState = STATIC_JUMP_FAILED;
							}
						}
					}
					this.bIsjump = false;
				}
			}
			
		}		
		// The frame index advances every third frame through ten frames, so bmpBP1 needs at least
		// 10 bitmaps; normal run also re-arms the jump check.
		if (iState == STATIC_RUN_NORMAL) {
			iBP++;
			this.fx += idecrease * fDensity;
			if (iBP % 3 == 0) {
				_iIndex++;
			}
			if (_iIndex == 10) {
				_iIndex = 0;
			}
			_iIndex2 = 0;
			_iIndex3 = 0;
			this.bIsjump = true;
			canvas.drawBitmap(act.bmpBP1[_iIndex], this.fx, this.fy, null);
		} else if (iState == STATIC_RUN_ACCELERATE) {
			fJIaSu++;
			// While the scenery moves, the speed-up goes into it: each frame adds 0.0625, so from
			// 2.5 it reaches 2.5 + 39 × 0.0625 = 4.9375 by frame 39, and the PC's speed is zeroed,
			// lowered or reversed by its state; with the scenery stopped, the runner moves itself
			// instead.
			if (RunSprite.idecrease*fDensity != 0) {
				RunSprite.idecrease += 0.0625f;
				BarSprite.idecrease += 0.0625f;
				FinishingLineSprite.idecrease += 0.0625f;
				if(run.pc.iState == 1){
					PCSprite.idecrease = 0;
				}else if(run.pc.iState == 0 || run.pc.iState == 4){
					PCSprite.idecrease -= 0.0625f;
				}else if(run.pc.iState == 5){
					PCSprite.idecrease = -2.5f;
				}
			} else {

				this.fx += (idecrease + 0.0625f * fJIaSu) * fDensity;
			}
			// After 40 frames every speed returns to its base: the PC to act.fSpeed, and the
			// scenery, bars and line to 2.5.
			if (fJIaSu == 40) {
				this.iState = STATIC_RUN_NORMAL;
				fJIaSu = 0f;
				canvas.drawBitmap(act.bmpBP1[_iIndex], this.fx, this.fy, null);
				PCSprite.idecrease = act.fSpeed;
				RunSprite.idecrease = 2.5f;
				BarSprite.idecrease = 2.5f;
				FinishingLineSprite.idecrease = 2.5f;
			} else {
				if (fJIaSu % 2 == 0) {
					_iIndex++;
				}
				if (_iIndex == 10) {
					_iIndex = 0;
				}
				canvas.drawBitmap(act.bmpBP1[_iIndex], this.fx, this.fy, null);
			}

		} else if (iState == STATIC_RUN_DECELERATE) {
			fJIaSu++;
			// Decelerating stops the scenery and lets the PC pull ahead: by 0.025 more per frame
			// in its accelerate state, or at fSpeed + 2.5 in normal or jump-success.
			RunSprite.idecrease = 0f;
			BarSprite.idecrease = 0f;
			FinishingLineSprite.idecrease = 0f;
			if(run.pc.iState == 1){
				PCSprite.idecrease += 0.025f;
			}else if(run.pc.iState == 0 || run.pc.iState == 4){
				PCSprite.idecrease = act.fSpeed + 2.5f;
			}else if(run.pc.iState == 5){
				PCSprite.idecrease = -2.5f;
			}
			if (fJIaSu == 40) {
				this._iIndex3 = 4;
				this.iState = STATIC_RUN_NORMAL;
				fJIaSu = 0f;
				canvas.drawBitmap(act.bmpBP4[_iIndex3], this.fx, this.fy, null);

				PCSprite.idecrease = act.fSpeed;
				RunSprite.idecrease = 2.5f;
				BarSprite.idecrease = 2.5f;
				FinishingLineSprite.idecrease = 2.5f;

			} else {
				// bmpBP4 advances at frames 8, 16, 24 and 32 up to index 4, which the last frame
				// also uses, so it needs at least 5 bitmaps.
				if (fJIaSu % 8 == 0) {
					_iIndex3++;
					canvas.drawBitmap(act.bmpBP4[_iIndex3], this.fx, this.fy, null);
				} else {
					canvas.drawBitmap(act.bmpBP4[_iIndex3], this.fx, this.fy, null);
				}
			}
		} else if (iState == STATIC_JUMP_FAILED) {
			iTime = 0;
			iJumpTime++;
			this.fx += idecrease * fDensity;
			// Frames step every sixth frame up to index 5 by frame 30, and the last frame shows
			// index 7, so bmpBP3 needs 8 bitmaps; at frame 18 the fall is reported and the
			// runner's own speed is zeroed.
			if (iJumpTime == 36) {
				this._iIndex2 = 7;
				this.iState = STATIC_RUN_DECELERATE;
				BrinjaulPersonSprite.Answer = BrinjaulPersonSprite.NO_ANSWER_QUESTION;
				_iIndex = 0;
				iJumpTime = 0;
				bShow = true;
				canvas.drawBitmap(act.bmpBP3[_iIndex2], this.fx, this.fy, null);
			} else {
				if (iJumpTime % 6 == 0) {
					if(iJumpTime == 18){
						act.handler.sendEmptyMessage(PlayActivity.MSG_PLAYER_JUMP_FAILED);
						idecrease = 0f;
					}
					_iIndex2++;
					canvas.drawBitmap(act.bmpBP3[_iIndex2], this.fx, this.fy, null);
				} else {
					canvas.drawBitmap(act.bmpBP3[_iIndex2], this.fx, this.fy, null);
				}

			}
		} else if (iState == STATIC_JUMP_SUCCESS) {
			iTime = 0;
			iJumpTime++;
			this.fx += idecrease * fDensity;
			// Acclaim starts at frame 38; steps at every seventh frame reach index 8 by frame 56,
			// so bmpBP2 needs at least 9 bitmaps, and at 63 its last bitmap is shown before
			// accelerating.
			if (iJumpTime == 38) {
				act.handler.sendEmptyMessage(PlayActivity.MSG_ACCLAIM_START);
			}
			if (iJumpTime == 63) {
				this._iIndex2 = act.bmpBP2.length - 1;
				this.iState = STATIC_RUN_ACCELERATE;
				BrinjaulPersonSprite.Answer = BrinjaulPersonSprite.NO_ANSWER_QUESTION;
				_iIndex = 0;
				iJumpTime = 0;
				bShow = true;
				canvas.drawBitmap(act.bmpBP2[_iIndex2], this.fx, this.fy, null);
			} else {
				if (iJumpTime % 7 == 0) {
					_iIndex2++;
					canvas.drawBitmap(act.bmpBP2[_iIndex2], this.fx, this.fy, null);
				} else {
					canvas.drawBitmap(act.bmpBP2[_iIndex2], this.fx, this.fy, null);
				}

			}
		} else if (iState == STATIC_STOP) {
			// At the finish the runner still moves by its own speed, which the finishing line sets
			// to 0.
			this.fx += idecrease * fDensity;
			canvas.drawBitmap(act.bmpBP, this.fx, this.fy, null);
		} else if (iState == STATIC_READY) {
			// Ready and the result state show the standing bitmap without moving.
			canvas.drawBitmap(act.bmpBP, this.fx, this.fy, null);
		} else if (iState == STATIC_TISHI_RESULT) {
			canvas.drawBitmap(act.bmpBP, this.fx, this.fy, null);
		}
	}
}
