/*
 * Covers the menu's help, about and sound buttons. Each test builds MainActivity through menu(),
 * then clicks a button and checks what it shows or switches. The help and about texts are rebuilt
 * from string arrays and compared with the dialog's content view. The sound test follows three
 * things through two presses: the shared app setting, the static background player and the
 * button's background drawable.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Starts the stub server and returns a MainActivity that has gone through Robolectric's full
	 * setup cycle.
	 */
	private MainActivity menu() {
		StubServer.start();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void helpAndAboutShowTheirTextsAndClose() {
		MainActivity act = menu();
		Resources res = act.getResources();
		String[] help = res.getStringArray(R.array.helpContent);
		String[] about = res.getStringArray(R.array.aboutContent);
		// Help paragraphs are joined by a blank line each and the six about lines by single
		// newlines; the dialog's text must match this exactly.
		String[] texts = { help[0] + "\n\n" + help[1] + "\n\n" + help[2],
				about[0] + "\n" + about[1] + "\n" + about[2] + "\n" + about[3] + "\n" + about[4] + "\n" + about[5] };
		int[] buttons = { R.id.btn_Help, R.id.btn_About };
		for (int i = 0; i < 2; i++) {
			act.findViewById(buttons[i]).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// The same loop serves both dialogs: index 0 pairs btn_Help with the help text, index
			// 1 pairs btn_About with the about text.
			assertEquals(texts[i], ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
			dialog.findViewById(R.id.btn_Close).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void soundButtonSwitchesIconSettingAndMusic() {
		// Gives every media source a duration of 1000 ms and no preparation delay, so the shadow
		// player can prepare and report that it is playing.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity act = menu();
		MathBlasterAPP app = (MathBlasterAPP) act.getApplication();
		// Music is already playing once the menu has been set up, before any press.
		assertTrue(MainActivity.mpStartbg.isPlaying());
		// The first press turns sound off, stops the static player and swaps the icon to
		// btn_sound2; the second press restores all three.
		act.findViewById(R.id.btn_Sound).performClick();
		assertFalse(app.getSound());
		assertFalse(MainActivity.mpStartbg.isPlaying());
		assertEquals(R.drawable.btn_sound2,
				shadowOf(act.findViewById(R.id.btn_Sound).getBackground()).getCreatedFromResId());
		act.findViewById(R.id.btn_Sound).performClick();
		assertTrue(app.getSound());
		assertTrue(MainActivity.mpStartbg.isPlaying());
		assertEquals(R.drawable.btn_sound1,
				shadowOf(act.findViewById(R.id.btn_Sound).getBackground()).getCreatedFromResId());
	}
}
