/*
 * Exercises question generation. Two tests drive PlayActivity through its handler, sending
 * MSG_NO_ANSWER then MSG_ANSWER and idling the looper, and read the question and answer views that
 * appear. The others call SetSort.setSort5 and Util.chengfang directly and check the arithmetic of
 * what they return, or compare MyTextView drawings pixel by pixel. value evaluates one two-number
 * expression so that a generated choice can be compared with its question.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RaceDriver;
import cn.solrelin.entertainment.sohu.mathblaster.customcontrol.MyButton;
import cn.solrelin.entertainment.sohu.mathblaster.customcontrol.MyTextView;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.BrinjaulPersonSprite;
import cn.solrelin.entertainment.sohu.mathblaster.util.SetSort;
import cn.solrelin.entertainment.sohu.mathblaster.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
		// 12 sorts × 9 levels × 50 rounds each; sort and level are set before every round, and the
		// level read back afterwards must be unchanged.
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
					// Exactly one of the two answer panels is visible: plain buttons with
					// non-empty text, or MyButtons whose type is above 0.
					assertNotEquals(at, shown(act, R.id.lay_Answer), shown(act, R.id.lay_Answer2));
					for (int k = 0; k < 4; k++) {
						if (shown(act, R.id.lay_Answer)) {
							assertFalse(at, ((Button) act.findViewById(buttons[k])).getText().toString().isEmpty());
						} else {
							assertTrue(at, ((MyButton) act.findViewById(myButtons[k])).getiType() > 0);
						}
					}
					// Only the first 5 rounds of each sort and level draw the custom question view
					// and answer panel onto the canvas.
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
				// Index 4 of the returned list is the question: four numbers separated by " ? "
				// and " = ", e.g. "6 ? 3 = 4 ? 2" splits into 6, 3, 4, 2.
				String sQuestion = setSort.setSort5(8, iMark).get(4);
				long[] n = Arrays.stream(sQuestion.split(" \\? | = ")).mapToLong(Long::parseLong).toArray();
				// iMark 0, 1 and 2 check sums, differences and products; iMark 3 compares
				// quotients by cross-multiplying, so 6 / 3 = 4 / 2 becomes 6 × 2 = 4 × 3 = 12 with
				// no fractions.
				boolean bRight = iMark == 0 ? n[0] + n[1] == n[2] + n[3]
						: iMark == 1 ? n[0] - n[1] == n[2] - n[3]
						: iMark == 2 ? n[0] * n[1] == n[2] * n[3] : n[0] * n[3] == n[2] * n[1];
				assertTrue(sQuestion, bRight);
			}
		}
	}

	private static long value(String sExpression) {
		// After spaces are removed, splits at each boundary between a digit and one of + - X ÷, so
		// "12 X 3" becomes "12", "X", "3" and evaluates to 36.
		String[] parts = sExpression.replace(" ", "").split("(?<=\\d)(?=[-+X÷])|(?<=[-+X÷])(?=\\d)");
		long a = Long.parseLong(parts[0]);
		long b = Long.parseLong(parts[2]);
		switch (parts[1]) {
		case "+":
			return a + b;
		case "-":
			return a - b;
		case "X":
			return a * b;
		default:
			// Division must leave no remainder: "12 ÷ 5" fails here rather than rounding down to
			// 2.
			assertEquals(sExpression, 0, a % b);
			return a / b;
		}
	}

	@Test
	public void theRightChoiceOfAMixedLevelSevenQuestionHasItsValue() {
		SetSort setSort = new SetSort(RuntimeEnvironment.getApplication());
		for (int iMark = 0; iMark < 4; iMark++) {
			for (int i = 0; i < 200; i++) {
				List<String> answers = setSort.setSort5(7, iMark);
				// In a level 7 list, the question at index 4 and the choice at index iMark must
				// evaluate to the same value.
				assertEquals(answers.toString(), value(answers.get(4)), value(answers.get(iMark)));
			}
		}
	}

	@Test
	public void noWrongChoiceOfAPowerQuestionEqualsTheProduct() {
		Util util = new Util();
		for (int iPlaylevel = 7; iPlaylevel <= 8; iPlaylevel++) {
			for (int a = 1; a < 10; a++) {
				for (int b = 1; b < 10; b++) {
					// For every a and b from 1 to 9 at levels 7 and 8, with b % 4 cycling the
					// third argument through 0 to 3, exactly one answer may equal a × b, e.g. 6
					// for a = 2, b = 3.
					ArrayList<String> answers = util.chengfang(a, b, b % 4, iPlaylevel);
					assertEquals(answers.toString(), 1, answers.stream().filter(String.valueOf(a * b)::equals).count());
				}
			}
		}
	}

	@Test
	public void aBalanceQuestionHasOnePositiveAnswerAndItsButtonIsRight() throws Exception {
		RaceDriver race = new RaceDriver(1, 1);
		PlayActivity act = race.act;
		int[] buttons = { R.id.btn_Answer1, R.id.btn_Answer2, R.id.btn_Answer3, R.id.btn_Answer4 };
		for (int i = 0; i < 100; i++) {
			act.iPlaysort = 5;
			act.iPlaylevel = 5;
			act.handler.sendEmptyMessage(PlayActivity.MSG_NO_ANSWER);
			act.handler.sendEmptyMessage(PlayActivity.MSG_ANSWER);
			RaceDriver.idle();
			String sQuestion = ((TextView) act.findViewById(R.id.txt_Question)).getText().toString();
			// The first two numbers in the question are a and b; they must differ and have the
			// same parity so that |a − b| / 2 is whole, e.g. 10 and 4 give 3.
			Matcher m = Pattern.compile("\\d+").matcher(sQuestion);
			m.find();
			int a = Integer.parseInt(m.group());
			m.find();
			int b = Integer.parseInt(m.group());
			String x = String.valueOf(Math.abs(a - b) / 2);
			assertTrue(sQuestion, a != b && (a + b) % 2 == 0);
			for (int id : buttons) {
				Button button = (Button) act.findViewById(id);
				if (button.getText().toString().equals(x)) {
					button.performClick();
				}
			}
			// Clicking the button that shows that value must set the static
			// BrinjaulPersonSprite.Answer to 1; it is reset to 0 so the next round is judged on
			// its own.
			assertEquals(sQuestion, 1, BrinjaulPersonSprite.Answer);
			BrinjaulPersonSprite.Answer = 0;
		}
		race.finish();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTextQuestionAfterAShapeIsDrawnAsOnItsOwn() {
		// Density 1 keeps drawing sizes fixed, so the two bitmaps can be compared pixel by pixel.
		PlayActivity.fDensity = 1;
		Bitmap[] drawn = new Bitmap[2];
		// Round 0 draws only the type 20 text. Round 1 first draws a type 4 shape with the same
		// view, clears the bitmap and then draws that text. The two bitmaps must match, so nothing
		// from the shape carries into the text.
		for (int k = 0; k < 2; k++) {
			MyTextView view = new MyTextView(RuntimeEnvironment.getApplication());
			view.layout(0, 0, 200, 60);
			drawn[k] = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(drawn[k]);
			if (k == 1) {
				view.setText4("3", "5", "面积");
				view.setiType(4);
				view.draw(canvas);
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			}
			view.setText20("3x + 2 = 11");
			view.setiType(20);
			view.draw(canvas);
		}
		assertTrue(drawn[0].sameAs(drawn[1]));
	}
}
