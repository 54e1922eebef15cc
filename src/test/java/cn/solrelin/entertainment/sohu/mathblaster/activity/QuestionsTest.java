package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RaceDriver;
import cn.solrelin.entertainment.sohu.mathblaster.customcontrol.MyButton;
import cn.solrelin.entertainment.sohu.mathblaster.util.SetSort;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

	private static boolean shown(PlayActivity act, int id) {
		return act.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void everyCategoryAsksAQuestionWithFourAnswersAtEachLevel() throws Exception {
		RaceDriver race = new RaceDriver(1, 1);
		PlayActivity act = race.act;
		int[] buttons = { R.id.btn_Answer1, R.id.btn_Answer2, R.id.btn_Answer3, R.id.btn_Answer4 };
		int[] myButtons = { R.id.mybtn_Answer1, R.id.mybtn_Answer2, R.id.mybtn_Answer3, R.id.mybtn_Answer4 };
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		for (int sort = 1; sort <= 12; sort++) {
			for (int level = 1; level <= 9; level++) {
				for (int i = 0; i < 50; i++) {
					act.iPlaysort = sort;
					act.iPlaylevel = level;
					act.handler.sendEmptyMessage(PlayActivity.MSG_NO_ANSWER);
					act.handler.sendEmptyMessage(PlayActivity.MSG_ANSWER);
					RaceDriver.idle();
					String at = sort + "/" + level;
					assertEquals(at, level, act.iPlaylevel);
					assertTrue(at, shown(act, R.id.txt_Question) || shown(act, R.id.myTextView));
					assertNotEquals(at, shown(act, R.id.lay_Answer), shown(act, R.id.lay_Answer2));
					for (int k = 0; k < 4; k++) {
						if (shown(act, R.id.lay_Answer)) {
							assertFalse(at, ((Button) act.findViewById(buttons[k])).getText().toString().isEmpty());
						} else {
							assertTrue(at, ((MyButton) act.findViewById(myButtons[k])).getiType() > 0);
						}
					}
					if (i < 5) {
						act.findViewById(R.id.myTextView).draw(canvas);
						act.findViewById(R.id.lay_Answer2).draw(canvas);
					}
				}
			}
		}
		race.finish();
	}

	@Test
	public void anEquationToCompleteIsTrueWithTheOperatorOfItsRightSlot() {
		SetSort setSort = new SetSort(RuntimeEnvironment.getApplication());
		for (int iMark = 0; iMark < 4; iMark++) {
			for (int i = 0; i < 50; i++) {
				String sQuestion = setSort.setSort5(8, iMark).get(4);
				long[] n = Arrays.stream(sQuestion.split(" \\? | = ")).mapToLong(Long::parseLong).toArray();
				boolean bRight = iMark == 0 ? n[0] + n[1] == n[2] + n[3]
						: iMark == 1 ? n[0] - n[1] == n[2] - n[3]
						: iMark == 2 ? n[0] * n[1] == n[2] * n[3] : n[0] * n[3] == n[2] * n[1];
				assertTrue(sQuestion, bRight);
			}
		}
	}
}
