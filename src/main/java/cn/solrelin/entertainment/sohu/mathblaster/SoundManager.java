/*
 * Lazily created singleton for the game's audio. Four short effects play through a SoundPool,
 * indexed by the SND_ constants, and four MediaPlayers handle the looping background, acclaim, go
 * and countdown. loadResouse must run before any start or play call, since it sets the app whose
 * bSound flag gates them; the pause methods ignore that flag. stopAllSound releases everything and
 * clears the singleton, so the next getInstance returns a fresh, unloaded object.
 */
package cn.solrelin.entertainment.sohu.mathblaster;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundManager {

	private MathBlasterAPP app;
	private static SoundManager instance;
	private SoundPool sp;
	private int[] arrSound;
	public final int SND_BTN = 0;
	public final int SND_BTN_CHOOSE = 1;
	public final int SND_DOWN = 2;
	public final int SND_BTN_START = 3;
	public MediaPlayer mpPlaybg;
	public MediaPlayer mpAcclaim;
	public MediaPlayer mpGo;
	public MediaPlayer mpCountdown;
	public int iStreamID;

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public void loadResouse(Context context) {
		app = (MathBlasterAPP) context.getApplicationContext();
		// Allows up to 10 simultaneous streams on the music stream type.
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		final int[] SOUND_RESOURSE_IDS = new int[] {
				R.raw.btn_bg, R.raw.btn_choose_bg, R.raw.downbg,
				R.raw.btn_start_bg };

		arrSound = new int[SOUND_RESOURSE_IDS.length];
		int i = 0;
		for (int iResouseID : SOUND_RESOURSE_IDS) {
			// load returns a sample ID, stored at the same index as its resource, so
			// arrSound[SND_DOWN] holds the downbg sample.
			arrSound[i++] = sp.load(context, iResouseID, 1);
		}

		mpPlaybg = MediaPlayer.create(context, R.raw.playbg);
		// create returns null if the resource can't be prepared, which is why every method checks
		// its player for null.
		if (mpPlaybg != null) {
			mpPlaybg.setLooping(true);

		}

		mpAcclaim = MediaPlayer.create(context, R.raw.acclaim);
		if (mpAcclaim != null) {
			mpAcclaim.setLooping(false);
		}

		mpGo = MediaPlayer.create(context, R.raw.go);
		if (mpGo != null) {
			mpGo.setLooping(false);
		}

		mpCountdown = MediaPlayer.create(context, R.raw.countdown);
		if (mpCountdown != null) {
			mpCountdown.setLooping(false);
		}

	}

	public void startGoSound() {
		if (app.bSound) {
			if (mpGo != null) {
				// Leaves an already playing clip alone rather than restarting it.
				if (!mpGo.isPlaying()) {
					mpGo.start();
				}
			}
		}
	}

	public void pauseGoSound() {
		if (mpGo != null) {
			if (mpGo.isPlaying()) {
				mpGo.pause();
			}
		}
	}

	public void startCountdownSound() {
		if (app.bSound) {
			if (mpCountdown != null) {
				if (!mpCountdown.isPlaying()) {
					mpCountdown.start();
				}
			}
		}
	}

	public void pauseCountdownSound() {
		if (mpCountdown != null) {
			if (mpCountdown.isPlaying()) {
				mpCountdown.pause();
			}
		}
	}

	public void startPlayBgSound() {
		if (app.bSound) {
			if (mpPlaybg != null) {
				if (!mpPlaybg.isPlaying()) {
					mpPlaybg.start();
				}
			}
		}
	}

	public void pausePlayBgSound() {
		if (mpPlaybg != null) {
			if (mpPlaybg.isPlaying()) {
				mpPlaybg.pause();
			}
		}
	}

	public void startAcclaimSound() {
		if (app.bSound) {
			if (mpAcclaim != null) {
				if (!mpAcclaim.isPlaying()) {
					mpAcclaim.start();
				}
			}
		}
	}

	public void pauseAcclaimSound() {
		if (mpAcclaim != null) {
			if (mpAcclaim.isPlaying()) {
				mpAcclaim.pause();
			}
		}
	}

	public int playBtnSound(int iWhich) {
		int iID = 0;
		if (app.bSound) {
			if (sp != null) {
				// Full volume on both channels, priority 0, no loop, normal rate. Returns the
				// stream ID, or 0 when sound is off or the pool has been released.
				iID = (sp.play(arrSound[iWhich], 1, 1, 0, 0, 1));
			}
		}
		return iID;
	}

	/**
	 * The parameter shadows the iStreamID field, so the caller's stream ID is the one paused.
	 */
	public void pause(int iStreamID) {
		if (sp != null) {
			sp.pause(iStreamID);
		}
	}

	public void stopAllSound() {
		if (sp != null) {
			sp.release();
			sp = null;
		}
		if (mpPlaybg != null) {
			mpPlaybg.release();
			mpPlaybg = null;
		}

		if (mpAcclaim != null) {
			mpAcclaim.release();
			mpAcclaim = null;
		}

		if (mpGo != null) {
			mpGo.release();
			mpGo = null;
		}

		if (mpCountdown != null) {
			mpCountdown.release();
			mpCountdown = null;
		}
		// Dropping the instance forces a new object, whose loadResouse must be called again before
		// it can play.
		instance = null;
	}
}
