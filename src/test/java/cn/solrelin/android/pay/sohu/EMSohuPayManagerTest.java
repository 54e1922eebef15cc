package cn.solrelin.android.pay.sohu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.solrelin.android.pay.PayTests;
import cn.solrelin.android.pay.util.PayConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EMSohuPayManagerTest {

	@Test
	public void payAnswersUnpaidUnlessPaidAndReportsEach() {
		Context context = PayTests.startServer();
		PayTests.Result result = new PayTests.Result();
		EMSohuPayManager.pay(context, 1, 200, "001", true, result);
		assertEquals(PayConstant.PAY_STATE_FAILED, result.await());

		GameInterface.setNextPaid();
		EMSohuPayManager.pay(context, 1, 200, "001", false, result);
		assertEquals(PayConstant.PAY_STATE_SUCCESS, result.await());
		PayTests.awaitReports(context, 2);
	}

	@Test
	public void moreGamesOpensTheMoreGamesPage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EMSohuPayManager.moreGame(activity);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(GameInterface.URL_MORE_GAMES, intent.getDataString());
	}

	@Test
	public void exitGameFinishesOnlyWhenConfirmed() {
		SohuActivity activity = Robolectric.buildActivity(SohuActivity.class).setup().get();
		activity.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.exitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
