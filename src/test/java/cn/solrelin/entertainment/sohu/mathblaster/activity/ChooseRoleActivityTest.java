/*
 * Walks ChooseRoleActivity through one session started from category 2. The ScrollLayout holds
 * five role pages, and btn_RoleOk follows the page shown: hidden at start and after a choice, a
 * buy button on a locked role, a choose button on an owned one. Buying role 2 opens it only when
 * GameInterface reports paid. Choosing role 3 saves it as the role id, and back opens
 * LevelActivity for the same category and finishes.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;
import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.view.ScrollLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseRoleActivityTest {

	@Test
	public void browsesBuysALockedRoleOnlyWhenPaidChoosesAnOwnedOneAndGoesBack() {
		StubServer.start();
		ChooseRoleActivity act = Robolectric.buildActivity(ChooseRoleActivity.class,
				new Intent().putExtra("iPlaysort", 2)).setup().get();
		MathBlasterAPP app = (MathBlasterAPP) act.getApplication();
		// Marks role 3 as owned, which setCurScreen(3) later shows as a choose button.
		app.saveIsopenRole(3);
		ScrollLayout scroll = (ScrollLayout) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		View ok = act.findViewById(R.id.btn_RoleOk);
		assertEquals(5, scroll.getChildCount());
		assertEquals(View.INVISIBLE, ok.getVisibility());

		scroll.setCurScreen(2);
		assertEquals(View.VISIBLE, ok.getVisibility());
		// The page for role 2 shows its price as 3元.
		assertEquals("3元", ((TextView) scroll.getChildAt(2).findViewById(R.id.tv_Role1_zi)).getText().toString());
		assertEquals(R.drawable.btn_buy, shadowOf(ok.getBackground()).getCreatedFromResId());
		ok.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Without setNextPaid, the buy click leaves role 2 locked and the button still a buy
		// button.
		assertFalse(app.getOpenRole(2));
		assertEquals(R.drawable.btn_buy, shadowOf(ok.getBackground()).getCreatedFromResId());
		GameInterface.setNextPaid();
		ok.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.getOpenRole(2));
		// A paid buy opens role 2 and turns the same button into a choose button without a page
		// change.
		assertEquals(R.drawable.btn_choose, shadowOf(ok.getBackground()).getCreatedFromResId());

		scroll.setCurScreen(3);
		assertEquals(R.drawable.btn_choose, shadowOf(ok.getBackground()).getCreatedFromResId());
		ok.performClick();
		assertEquals(3, app.getRoleID());
		// After choosing, role id 3 is saved and the button is hidden.
		assertEquals(View.INVISIBLE, ok.getVisibility());

		// Only ACTION_DOWN is dispatched, and that alone starts LevelActivity and finishes this
		// activity.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent level = shadowOf(act).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
		assertEquals(2, level.getIntExtra("iPlaysort", 0));
		assertTrue(act.isFinishing());
	}
}
