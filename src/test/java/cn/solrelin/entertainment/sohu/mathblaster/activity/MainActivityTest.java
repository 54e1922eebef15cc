package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensMenuWithSevenButtons() {
		StubServer.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String sName = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name;
		assertEquals(MainActivity.class.getName(), sName);

		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertTrue(activity.getApplication() instanceof MathBlasterAPP);
		int[] ids = { R.id.btn_Play, R.id.btn_More, R.id.btn_Rank, R.id.btn_Sound,
				R.id.btn_Exit, R.id.btn_Help, R.id.btn_About };
		for (int id : ids) {
			View btn = activity.findViewById(id);
			assertTrue(btn.isShown() && btn.hasOnClickListeners());
		}
	}
}
