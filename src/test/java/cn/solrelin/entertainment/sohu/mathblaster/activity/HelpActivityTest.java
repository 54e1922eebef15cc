/*
 * Builds HelpActivity through setup and checks that its content frame holds no child view, so
 * nothing is added there during creation.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Test
	public void opensAnEmptyScreen() {
		HelpActivity act = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals(0, ((ViewGroup) act.findViewById(android.R.id.content)).getChildCount());
	}
}
