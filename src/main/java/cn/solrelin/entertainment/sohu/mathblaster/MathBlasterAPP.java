/*
 * Holds app-wide game state. Screen density is read once at start, and a private preferences file
 * stores all progress as int and boolean keys. Each save commits synchronously, and each getter
 * returns its own default when nothing is stored. bSound holds the sound flag read at start-up,
 * while saveSound writes only the stored preference.
 */
package cn.solrelin.entertainment.sohu.mathblaster;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

public class MathBlasterAPP extends Application {
	private static final String MATH_SORT_LEVEL = "MathBlaster";
	public boolean bSound;
	SharedPreferences pref;
	public float fDensity;
	DisplayMetrics dm;

	@Override
	public void onCreate() {
		super.onCreate();
		dm = getResources().getDisplayMetrics();
		fDensity = dm.density;
		pref = getApplicationContext().getSharedPreferences(MATH_SORT_LEVEL,
				Context.MODE_PRIVATE);
		// Read after pref is opened, because getSound reads from it.
		bSound = getSound();

	}

	public void saveScore(int scene, int level, int score) {
		// Key joins scene and level; for example, scene 2, level 3 gives "score_2Level_3". Unsaved
		// scores read as 0.
		pref.edit().putInt("score_" + scene + "Level_" + level, score).commit();
	}

	public int getScore(int scene, int level) {
		return pref.getInt("score_" + scene + "Level_" + level, 0);
	}

	public void saveLevel(int iScene, int iLevel) {
		// Key has no level suffix ("score_2Level_"), so the reached level sits beside the
		// per-level scores without overwriting them; it defaults to 1.
		pref.edit().putInt("score_" + iScene + "Level_", iLevel).commit();
	}

	public int getLevel(int iScene) {
		return pref.getInt("score_" + iScene + "Level_", 1);
	}

	public void saveScene(int iScene) {
		// The bare "score_" key holds the current scene, defaulting to 1.
		pref.edit().putInt("score_", iScene).commit();
	}

	public int getScene() {
		return pref.getInt("score_", 1);
	}

	public void saveGold(int iGold) {
		pref.edit().putInt("gold_", iGold).commit();
	}

	public int getGold() {
		return pref.getInt("gold_", 0);
	}

	public void saveIsopenRole(int iRole) {
		// Reopens the same file with the same name and mode as onCreate before marking the role
		// unlocked.
		pref = getApplicationContext().getSharedPreferences(MATH_SORT_LEVEL,
				Context.MODE_PRIVATE);
		pref.edit().putBoolean("role_" + iRole, true).commit();
	}

	public boolean getOpenRole(int iRole) {
		return pref.getBoolean("role_" + iRole, false);
	}

	public void saveRoleID(int iRoleID) {
		pref.edit().putInt("roleid_", iRoleID).commit();
	}

	public int getRoleID() {
		return pref.getInt("roleid_", 0);
	}

	public void saveJinbi(int iScene, boolean bJingbi) {
		// Key puts the scene first, for example "3jinbi", and an unset scene reads as true.
		pref.edit().putBoolean(iScene + "jinbi", bJingbi).commit();
	}

	public boolean getJinbi(int iScene) {
		return pref.getBoolean(iScene + "jinbi", true);
	}

	public void saveChangeTopScore(boolean bChangeTopScore) {
		pref.edit().putBoolean("ChangeTopScore", bChangeTopScore).commit();
	}

	public boolean getChangeTopScore() {
		return pref.getBoolean("ChangeTopScore", true);

	}

	public void saveSound(boolean bSound) {
		pref.edit().putBoolean("bSound", bSound).commit();

	}

	public boolean getSound() {
		return pref.getBoolean("bSound", true);
	}

	public void saveScenIfFees(boolean sifFees) {
		pref.edit().putBoolean("ScenFees", sifFees).commit();

	}

	public boolean getScenIfFees() {
		return pref.getBoolean("ScenFees", false);
	}

	public void saveJinShouZhi(int sum) {
		pref.edit().putInt("jinshouzhi", sum).commit();
	}

	public int getJinShouzhi() {
		// Defaults to 3 until something is saved.
		return pref.getInt("jinshouzhi", 3);
	}
}
