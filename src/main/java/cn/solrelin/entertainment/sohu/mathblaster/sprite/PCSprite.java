/*
 * Animates the computer-controlled runner once per frame, using the same state numbers as the
 * player's runner. onDraw picks a jump outcome when the PC's front edge reaches a bar; the jump
 * fails only when the round count run.iCount appears in act.iError. It then moves the PC and draws
 * the frame of the current state. Its speed is a static field that the player's sprite and the
 * finishing line also write, and several states skip the move once fx is outside set bounds.
 */
package cn.solrelin.entertainment.sohu.mathblaster.sprite;

import android.graphics.Canvas;

import cn.solrelin.entertainment.sohu.mathblaster.activity.PlayActivity;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RunCanvas;

public class PCSprite {
	private static final int STATIC_RUN_NORMAL = 0;
	private static final int STATIC_RUN_ACCELERATE = 1;
	private static final int STATIC_RUN_DECELERATE = 2;
	private static final int STATIC_JUMP_FAILED = 3;
	private static final int STATIC_JUMP_SUCCESS = 4;
	private static final int STATIC_STOP = 5;
	private static final int STATIC_READY = 6;
	private static final int STATIC_TISHI_RESULT = 7;
	public float fx;
	private float fy;
	/**
	 * Speed per frame, scaled by fDensity; one value for all PCSprite instances, also rewritten by
	 * the player's sprite and the finishing line.
	 */
	public static float idecrease;
	private RunCanvas run;
	private float fPictureWidth;
	public int iState;
	private int iPC;
	private PlayActivity act;
	private float fDensity;
	private int iJumpTime;
	private int _iIndex;
	private int _iIndex2;
	private int _iIndex3;
	private float fJIaSu;
	/**
	 * Round counts on which the PC's jump fails, taken from the activity.
	 */
	private int[] iError;
	private boolean bIsjump;
	private float fWindowWidth;
	
	public PCSprite(){
		
	}

	public PCSprite(PlayActivity act, float x, float y, RunCanvas run,
			float fDensity) {
		this.act = act;
		this.fx = x;
		this.fy = y;
		this.run = run;
		this.fDensity = fDensity;
		this.iState = STATIC_READY;
		this.fPictureWidth = act.bmpPC1[0].getWidth();
		this.iJumpTime = 1;
		this._iIndex = 0;
		this._iIndex2 = 0;
		this._iIndex3 = 0;
		// Starts at 1, so the first acceleration or deceleration ends one frame sooner; later ones
		// restart from 0.
		this.fJIaSu = 1;
		PCSprite.idecrease = act.fSpeed;
		iError = act.iError;
		// Raw pixel width of the default display; the off-screen checks compare fx against it plus
		// 30 px.
		fWindowWidth = act.getWindowManager().getDefaultDisplay().getWidth();
	}

	public void onDraw(Canvas canvas) {
			// With more than 3 bars the jump check uses the fourth-newest bar until the PC reaches
			// the second-newest, then that one; with 3 or fewer it uses the second-newest bar, so
			// arrBar needs at least 2 entries.
			if(run.arrBar.size() >3){
				if (this.fx + fPictureWidth + fDensity*2.5f < run.arrBar.get(
						run.arrBar.size() - 2).fx) {
					if(this.fx + fPictureWidth + fDensity*2.5f >= run.arrBar.get(
							run.arrBar.size() - 4).fx){  //第三个
						// The jump window: the front edge is within 2.5 dp of reaching the bar,
						// and the left side is still at least 100 dp before it.
						if (this.fx  + 100f*fDensity <= run.arrBar.get(run.arrBar.size() - 4).fx) {
							if (this.bIsjump) {
								// Ends as FAILED if any entry equals iCount (setting i to the
								// length stops the loop), otherwise as SUCCESS; with an empty
								// iError the state stays as it was.
								for (int i = 0; i < iError.length; i++) {
									if (iError[i] == run.iCount) {
										iState = STATIC_JUMP_FAILED;
										i = iError.length;
									} else {
										iState = STATIC_JUMP_SUCCESS;
									}
								}
								// One decision per normal-run period, since only STATIC_RUN_NORMAL
								// sets bIsjump again.
								this.bIsjump = false;
							}

						}
					}
				} else if (this.fx + fPictureWidth + fDensity*2.5f >= run.arrBar.get(
						run.arrBar.size() - 2).fx) {  //第一个
					if (this.fx  + 100f*fDensity <= run.arrBar.get(run.arrBar.size() - 2).fx) {
						if (this.bIsjump) {
							for (int i = 0; i < iError.length; i++) {
								if (iError[i] == run.iCount) {
									iState = STATIC_JUMP_FAILED;
									i = iError.length;
								} else {
									iState = STATIC_JUMP_SUCCESS;
								}
							}
							this.bIsjump = false;
						}

					}
				}
		}else{
			if (this.fx + fPictureWidth + fDensity*2.5f >= run.arrBar.get(
					run.arrBar.size() - 2).fx) {
				if (this.fx  + 100f*fDensity <= run.arrBar.get(run.arrBar.size() - 2).fx) {
					if (this.bIsjump) {
						for (int i = 0; i < iError.length; i++) {
							if (iError[i] == run.iCount) {
								iState = STATIC_JUMP_FAILED;
								i = iError.length;
							} else {
								iState = STATIC_JUMP_SUCCESS;
							}
						}
						this.bIsjump = false;
					}

				}
			}
		}


		if (iState == STATIC_RUN_NORMAL) {
			iPC++;
			if (iPC % 3 == 0) {
				_iIndex++;
			}
			// Beyond 30 px past the display width the PC stops advancing but keeps animating.
			if (this.fx  <= fWindowWidth + 30) {
				this.fx += idecrease * fDensity;
			} else {
				this.fx += 0f;
			}
			this._iIndex3 = 0;
			// A jump that Back or a pause cut short must not leave its frame counts to the next.
			this._iIndex2 = 0;
			this.iJumpTime = 0;
			if (_iIndex == 10) {
				_iIndex = 0;
			}
			canvas.drawBitmap(act.bmpPC1[_iIndex], this.fx, this.fy, null);
			this.bIsjump = true;
		} else if (iState == STATIC_RUN_ACCELERATE) {
			fJIaSu++;
			// At frame 40 the speed returns to act.fSpeed and normal run resumes.
			if (fJIaSu == 40) {
				fJIaSu = 0f;
				_iIndex2 = 0;
				iState = STATIC_RUN_NORMAL;
				idecrease = act.fSpeed;
				canvas.drawBitmap(act.bmpPC1[_iIndex3], this.fx, this.fy, null);
			} else {
				if (this.fx  <= fWindowWidth + 30) {
					// With a finishing line at or below an unscaled fx of 400, or with the scenery
					// stopped, the PC runs at 2.5 + 0.025·fJIaSu (3.0 dp at frame 20). Otherwise
					// it holds still while the player accelerates, adds 2.5 to its speed while the
					// player decelerates, and creeps at 0.025·fJIaSu in any other state.
					if (run.brinjaulperson.iState == 1) {
						if ((run.finishingline != null && run.finishingline.fx <= 400)
								|| (run.finishingline != null && RunSprite.idecrease == 0)) {
							this.fx += (2.5f + fJIaSu * 0.025f) * fDensity;
						} else {
							this.fx += 0f;
						}
					} else if (run.brinjaulperson.iState == 2) {
						if ((run.finishingline != null && run.finishingline.fx <= 400)
								|| (run.finishingline != null && RunSprite.idecrease == 0)) {
							this.fx += (2.5f + fJIaSu * 0.025f) * fDensity;
						
						} else {
							
							this.fx += (2.5f  + idecrease) * fDensity;
						}
					} else {
						if ((run.finishingline != null && run.finishingline.fx <= 400)
								|| (run.finishingline != null && RunSprite.idecrease == 0)) {
							this.fx += (2.5f + fJIaSu * 0.025f) * fDensity;
						} else {
							this.fx += fJIaSu * 0.025f * fDensity;
	
						}
					}
				} else {
					this.fx += 0f;
				}
				if (fJIaSu % 2 == 0) {
					_iIndex3++;
				}
				if (_iIndex3 == 10) {
					_iIndex3 = 0;
				}
				canvas.drawBitmap(act.bmpPC1[_iIndex3], this.fx, this.fy, null);
			}

		} else if (iState == STATIC_RUN_DECELERATE) {
			fJIaSu++;
			if (fJIaSu == 40) {
				this._iIndex3 = 4;
				fJIaSu = 0f;
				_iIndex2 = 0;
				idecrease = act.fSpeed;
				iState = STATIC_RUN_NORMAL;
				canvas.drawBitmap(act.bmpPC4[_iIndex3], this.fx, this.fy, null);
			} else {
				// The PC copies the scenery speed and moves back by it, keeping its place against
				// the scenery, unless fx is already at or left of -200.
				idecrease = RunSprite.idecrease;
				if (this.fx <= -200) {
					this.fx += 0f;
				} else {
					this.fx -= idecrease * fDensity;
				}
				// bmpPC4 steps at frames 8, 16, 24 and 32, and the last frame uses index 4, so it
				// needs 5 bitmaps.
				if (fJIaSu % 8 == 0) {
					_iIndex3++;
					
					canvas.drawBitmap(act.bmpPC4[_iIndex3], this.fx, this.fy, null);
				} else {
					canvas.drawBitmap(act.bmpPC4[_iIndex3], this.fx, this.fy, null);
				}
			}

		} else if (iState == STATIC_JUMP_FAILED) {
			iJumpTime++;
			// At frame 30 the speed becomes the negative scenery speed, so the PC falls back, and
			// the failure is reported in the same frame below.
			if(iJumpTime == 30){
				PCSprite.idecrease = -RunSprite.idecrease;
			}
			// Outside the range from -150 to 30 px past the display width, the position is frozen.
			if (this.fx >= fWindowWidth + 30 || this.fx <= -150) {
				this.fx += 0f;
			} else {
				this.fx += idecrease * fDensity;
			}
			// Steps at frames 6 to 30 reach index 5; at 36 bmpPC3 index 7 is shown and
			// deceleration starts, so it needs 8 bitmaps.
			if (iJumpTime == 36) {
				this._iIndex2 = 7;
				iState = STATIC_RUN_DECELERATE;
				_iIndex = 0;
				iJumpTime = 0;
				idecrease = act.fSpeed;
				canvas.drawBitmap(act.bmpPC3[_iIndex2], this.fx, this.fy, null);
			} else {
				if (iJumpTime % 6 == 0) {
					if(iJumpTime == 30){
						act.handler.sendEmptyMessage(PlayActivity.MSG_PC_JUMP_FAILED);
					}
					_iIndex2++;
					canvas.drawBitmap(act.bmpPC3[_iIndex2], this.fx, this.fy, null);
				} else {
					canvas.drawBitmap(act.bmpPC3[_iIndex2], this.fx, this.fy, null);
				}
			}

		} else if (iState == STATIC_JUMP_SUCCESS) {
			if (this.fx >= fWindowWidth + 30 || this.fx <= -150) {
				this.fx += 0f;
			} else {
				this.fx += idecrease * fDensity;
			}
			iJumpTime++;
			// bmpPC2 steps every seventh frame up to index 8 by frame 56; at 63 its last bitmap is
			// shown and acceleration starts.
			if (iJumpTime == 63) {
				this._iIndex2 = act.bmpPC2.length - 1;
				iState = STATIC_RUN_ACCELERATE;
				_iIndex = 0;
				iJumpTime = 0;
				canvas.drawBitmap(act.bmpPC2[_iIndex2], this.fx, this.fy, null);
			} else {
				if (iJumpTime % 7 == 0) {
					_iIndex2++;
					canvas.drawBitmap(act.bmpPC2[_iIndex2], this.fx, this.fy, null);
				} else {
					canvas.drawBitmap(act.bmpPC2[_iIndex2], this.fx, this.fy, null);
				}
			}
		} else if (iState == STATIC_STOP) {
			// Stop, ready and result states draw the standing bitmap without moving.
			canvas.drawBitmap(act.bmpPC, this.fx, this.fy, null);
		} else if (iState == STATIC_READY) {
			canvas.drawBitmap(act.bmpPC, this.fx, this.fy, null);
		} else if (iState == STATIC_TISHI_RESULT) {
			canvas.drawBitmap(act.bmpPC, this.fx, this.fy, null);
		}
	}

}
