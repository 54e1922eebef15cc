/*
 * Checks that pausing a race freezes it and that the pause screen works. A RaceDriver for sort 2,
 * level 1 runs until the start. Pressing pause must then start PauseActivity, set
 * RunSprite.idecrease to 0 and put the player sprite in state 7. Inside race.visit the pause
 * screen is built from the captured intent: it toggles sound, shows and closes help, and continue
 * finishes it. Afterwards the race must be running again, with idecrease 2.5, state 0 and a
 * clickable pause button.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RaceDriver;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.RunSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PauseActivityTest {

	@Test
	public void pauseFreezesTheRaceOffersSoundAndHelpAndContinueResumes() throws Exception {
		final RaceDriver race = new RaceDriver(2, 1);
		final MathBlasterAPP app = (MathBlasterAPP) race.act.getApplication();
		race.waitForGo();
		race.act.findViewById(R.id.btn_pause).performClick();
		final Intent pause = race.nextStarted();
		assertEquals(PauseActivity.class.getName(), pause.getComponent().getClassName());
		assertEquals(0f, RunSprite.idecrease, 0f);
		assertEquals(7, race.view.brinjaulperson.iState);

		race.visit(() -> {
			PauseActivity act = Robolectric.buildActivity(PauseActivity.class, pause).setup().get();
			// One press turns the shared sound setting off and shows btn_sound2; this is the same
			// app setting the menu's sound button switches.
			act.findViewById(R.id.btn_sound).performClick();
			assertFalse(app.getSound());
			assertEquals(R.drawable.btn_sound2,
					shadowOf(act.findViewById(R.id.btn_sound).getBackground()).getCreatedFromResId());

			act.findViewById(R.id.btn_help).performClick();
			Dialog help = ShadowDialog.getLatestDialog();
			String[] texts = act.getResources().getStringArray(R.array.helpContent);
			// Help shows the three helpContent paragraphs separated by blank lines, exactly as the
			// main menu's help dialog does.
			assertEquals(texts[0] + "\n\n" + texts[1] + "\n\n" + texts[2],
					((TextView) help.findViewById(R.id.tvContent)).getText().toString());
			help.findViewById(R.id.btn_Close).performClick();
			assertFalse(help.isShowing());

			act.findViewById(R.id.btn_continue).performClick();
			assertTrue(act.isFinishing());
		});
		// These are the values the race must run with again once the pause screen has finished.
		assertEquals(2.5f, RunSprite.idecrease, 0f);
		assertEquals(0, race.view.brinjaulperson.iState);
		assertTrue(race.act.findViewById(R.id.btn_pause).isClickable());
		race.finish();
	}
}
