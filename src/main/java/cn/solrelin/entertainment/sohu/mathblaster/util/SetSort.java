/*
 * Builds multiple-choice arithmetic questions as lists of strings for a quiz screen. Each public
 * method covers one family of questions (addition, subtraction, multiplication, division, mixed
 * operators, simple equations, percentages) and takes a level plus iMark, the index of the slot
 * that must hold the correct choice. In most branches entries 0 to 3 are the four choices and
 * entry 4 is the prompt, which is an expression, the answer value itself, or a localized
 * maximum/minimum label. Operands, distractor values and alternate expressions all come from the
 * Util helper, and the branches only arrange and format them. Level 9 draws one of levels 1 to 8
 * at random and re-enters the same method.
 */
package cn.solrelin.entertainment.sohu.mathblaster.util;

import android.content.Context;

import cn.solrelin.entertainment.sohu.mathblaster.R;

import java.util.ArrayList;
import java.util.Random;

public class SetSort {
	/**
	 * Held only so the constructor can read string resources; no method reads it afterwards.
	 */
	private Context context;
	/**
	 * Source of every random operand, distractor and alternate expression; one instance is created
	 * per SetSort and reused by all calls.
	 */
	private Util util;
	/**
	 * Localized connector placed between the base and the percentage in setSort7 level 1 prompts.
	 */
	private String sOf;
	/**
	 * Localized labels used as the whole prompt in the branches that ask for the largest or
	 * smallest choice.
	 */
	private String sMaximum, sMinimum;
	/**
	 * Distractor buffer shared by all methods; every branch that reads it assigns it earlier in
	 * the same call, so values never carry over between questions. The entry at iMark is skipped
	 * by the choice loops, so only the other three are shown.
	 */
	private int[] iAnswer;

	/**
	 * The three strings are read once here, so the methods never touch resources again; a null
	 * context fails immediately at getResources.
	 */
	public SetSort(Context mContext) {
		this.context = mContext;
		util = new Util();
		sOf = this.context.getResources().getString(R.string.of);
		sMaximum = this.context.getResources().getString(R.string.maximum);
		sMinimum = this.context.getResources().getString(R.string.minimum);
	}

	// 加法的快速运算
	public ArrayList<String> setSort1(int iPlaylevel, int iMark) {
		// Addition questions. Each branch fills entries 0 to 3 with add(i, ...) in increasing i,
		// which works as an append, so that add(4, ...) finds exactly four entries before it; an
		// iMark outside 0 to 3 leaves no slot holding the key.
		int iKey;
		Random random = new Random();
		ArrayList<String> arrAnswer = new ArrayList<String>();
		if (iPlaylevel == 1) {
			// -----------------错误答案为和-------------
			int[] randomset1 = util.RandomNumber(10, 2);
			// Level 1: key is the sum. Operands 3 and 4 give key 7 and prompt "3+4"; with iMark 2,
			// entry 2 is "7" and entries 0, 1 and 3 take iAnswer[0], iAnswer[1] and iAnswer[3].
			iKey = randomset1[0] + randomset1[1];
			// The key is passed with range 20 and count 4; iAnswer[iMark] is never displayed,
			// because the loop puts the key in that slot instead.
			iAnswer = util.getRandomNumber(20, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// The prompt goes last at index 4, after the four choices.
			arrAnswer.add(4, randomset1[0] + "+" + randomset1[1]);
			return arrAnswer;

		} else if (iPlaylevel == 2) {
			// ----------------错误答案为另一个加数-------------
			int[] randomset1 = util.RandomNumber(10, 2);
			// Level 2 asks for the missing addend: operands 3 and 4 give prompt "3+ ? =7" and key
			// 4.
			iKey = randomset1[1];
			iAnswer = util.getRandomNumber(20, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "+ " + "? =" + (randomset1[0] + randomset1[1]));
			return arrAnswer;
		} else if (iPlaylevel == 3) {
			// --------------------等式--------------------
			// 其中一个错误答案为等式；其它的答案为和相同，但等式不一样
			int[] randomset1 = util.RandomNumber(10, 2);
			// Level 3 reverses the roles: choices are expressions and the prompt is the sum, with
			// the generated pair in the iMark slot and the other slots filled from addEquation
			// given that sum.
			iKey = randomset1[0] + randomset1[1];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[0] + " + " + randomset1[1]);
				} else {
					// A fresh call for each wrong slot, so three separate pairs are requested.
					int[] randomset2 = util.addEquation(iKey);
					arrAnswer.add(i, randomset2[0] + " + " + randomset2[1]);
				}
			}
			arrAnswer.add(4, iKey + "");
			return arrAnswer;
		} else if (iPlaylevel == 4) {
			// --------------小学生易犯错----------------
			// 错误答案为易犯错的错误答案
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0] + randomset1[1];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[0] + " + " + randomset1[1]);
				} else {
					int[] randomset2 = util.addMis(iKey);
					arrAnswer.add(i, randomset2[0] + " + " + randomset2[1]);
				}
			}
			// Level 4 uses the minimum label as the prompt; the correct slot holds the generated
			// pair and the others come from addMis with the sum.
			arrAnswer.add(4, sMinimum);
			return arrAnswer;
		} else if (iPlaylevel == 5) {
			// -------------------错误答案为和-------------------
			// 三个加数
			int[] randomset1 = util.RandomNumber(10, 3);
			// Level 5 adds three operands and widens the distractor range to 30.
			iKey = randomset1[0] + randomset1[1] + randomset1[2];
			iAnswer = util.getRandomNumber(30, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "+" + randomset1[1] + "+" + randomset1[2]);
			return arrAnswer;
		} else if (iPlaylevel == 6) {
			// --------------------百以内--------------------
			int[] randomset1 = util.RandomNumber(100, 2);
			// Level 6 uses operand bound 100 and distractor range 200.
			iKey = randomset1[0] + randomset1[1];
			iAnswer = util.getRandomNumber(200, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "+" + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 7) {
			// ----------------最大值-----------------
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0] + randomset1[1];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[0] + " + " + randomset1[1]);
				} else {
					int[] randomset2 = util.addMax(iKey);
					arrAnswer.add(i, randomset2[0] + " + " + randomset2[1]);
				}
			}
			// Level 7 mirrors level 4 with the maximum label and addMax distractors.
			arrAnswer.add(4, sMaximum);
			return arrAnswer;
		} else if (iPlaylevel == 8) {
			// --------------------等式类似--------------------
			// 其中一个错误答案为等式
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0] + randomset1[1];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					// Level 8 moves one from the second operand to the first, keeping the sum:
					// operands 3 and 4 show prompt "3 + 4" and correct choice "4 + 3".
					arrAnswer.add(i, (randomset1[0] + 1) + " + " + (randomset1[1] - 1));
				} else {
					int[] randomset2 = util.addEquation(iKey);
					arrAnswer.add(i, randomset2[0] + " + " + randomset2[1]);
				}
			}
			arrAnswer.add(4, randomset1[0] + " + " + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 9) {
			// Level 9: nextInt(8) yields 0 to 7 and the chain maps each value v to level v+1, then
			// recurses with the same iMark; the recursive result leaves through the final return.
			int iRandom = random.nextInt(8);
			if (iRandom == 0)
				iPlaylevel = 1;
			else if (iRandom == 1)
				iPlaylevel = 2;
			else if (iRandom == 2)
				iPlaylevel = 3;
			else if (iRandom == 3)
				iPlaylevel = 4;
			else if (iRandom == 4)
				iPlaylevel = 5;
			else if (iRandom == 5)
				iPlaylevel = 6;
			else if (iRandom == 6)
				iPlaylevel = 7;
			else if (iRandom == 7)
				iPlaylevel = 8;
			arrAnswer = this.setSort1(iPlaylevel, iMark);
		}
		// Reached after level 9's recursion, or with an empty list when the level is outside 1 to
		// 9.
		return arrAnswer;
	}

	// 减法运算
	public ArrayList<String> setSort2(int iPlaylevel, int iMark) {
		// Subtraction questions, with the same list layout and level 9 handling as setSort1.
		int iKey;
		Random random = new Random();
		ArrayList<String> arrAnswer = new ArrayList<String>();
		if (iPlaylevel == 1) {
			// 该题型为加法的逆运算
			// ------------------错误答案为减数-----------------
			int[] randomset1 = util.RandomNumber(10, 2);
			// Level 1 turns an addition pair into a subtraction: the key is the first operand and
			// the distractor range shrinks to 10.
			iKey = randomset1[0];
			iAnswer = util.getRandomNumber(10, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// Java adds the two ints before reaching the string, so operands 3 and 4 give "7 - 4"
			// with key 3.
			arrAnswer.add(4, randomset1[0] + randomset1[1] + " - " + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 2) {
			// ------------------逆运算--------------------
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[1];
			iAnswer = util.getRandomNumber(10, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// The same left-to-right rule gives "7-?=3" for operands 3 and 4, and the key is 4,
			// the subtrahend.
			arrAnswer.add(4, randomset1[1] + randomset1[0] + "-" + "?" + "=" + randomset1[0]);
			return arrAnswer;
		} else if (iPlaylevel == 3) {
			// ------------------等式------------------
			// 其中一个错误答案为等式；其它的答案为差相同，但等式不一样
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					// Level 3 puts the generated subtraction in the iMark slot and the difference
					// in the prompt; the other slots come from subEquation2 with that difference
					// and bound 10.
					arrAnswer.add(i, randomset1[0] + randomset1[1] + " - " + randomset1[1]);
				} else {
					int[] randomset2 = util.subEquation2(iKey, 10);
					arrAnswer.add(i, randomset2[0] + " - " + randomset2[1]);
				}
			}
			arrAnswer.add(4, iKey + "");
			return arrAnswer;
		} else if (iPlaylevel == 4) {
			// ---------------小学生易犯错----------------
			// 错误答案为易犯错的错误答案
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[0] + randomset1[1] + " - " + randomset1[1]);
				} else {
					// Level 4: prompt is the minimum label and the wrong slots come from subMin
					// with the difference and bound 20.
					int[] randomset2 = util.subMin(iKey, 20);
					arrAnswer.add(i, randomset2[0] + " - " + randomset2[1]);
				}
			}
			arrAnswer.add(4, sMinimum);
			return arrAnswer;
		} else if (iPlaylevel == 5) {
			// ------------------连减-----------------
			int iPluscount = random.nextInt(4);
			int[] randomset1 = util.subEquation3(iPluscount);
			iKey = randomset1[3];
			iAnswer = util.getRandomNumber(30, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else if (iMark == 0 && i == 3)
					arrAnswer.add(i, "-" + iAnswer[i]);
				else if (iMark == 1 && i == 2)
					arrAnswer.add(i, "-" + iAnswer[i]);
				else if (iMark == 2 && i == 1)
					arrAnswer.add(i, "-" + iAnswer[i]);
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "+" + randomset1[1] + "+" + randomset1[2]);
			return arrAnswer;
		} else if (iPlaylevel == 6) {
			// ---------------百以内减法-----------------
			int[] randomset1 = util.subEquation(100);
			// Level 6: entries 0, 1 and 2 of subEquation(100) are shown as minuend, subtrahend and
			// key.
			iKey = randomset1[2];
			iAnswer = util.getRandomNumber(100, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "-" + randomset1[1]);
			return arrAnswer;

		} else if (iPlaylevel == 7) {
			// ----------------最大值---------------
			// 错误答案为最大值
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[0] + randomset1[1] + " - " + randomset1[1]);
				} else {
					// Level 7 uses the maximum label with subMax distractors and bound 20.
					int[] randomset2 = util.subMax(iKey, 20);
					arrAnswer.add(i, randomset2[0] + " - " + randomset2[1]);
				}
			}
			arrAnswer.add(4, sMaximum);
			return arrAnswer;
		} else if (iPlaylevel == 8) {
			// --------------等式类似-------------------
			// 其中一个错误答案为等式；减法类似
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					// Level 8 raises both terms by one so the difference is unchanged: operands 3
					// and 4 give correct choice "8 - 5" and prompt "7-4", both equal to 3.
					arrAnswer.add(i, randomset1[0] + randomset1[1] + 1 + " - " + (randomset1[1] + 1));
				} else {
					int[] randomset2 = util.subEquation2(iKey, 10);
					arrAnswer.add(i, randomset2[0] + " - " + randomset2[1]);
				}
			}
			arrAnswer.add(4, (randomset1[0] + randomset1[1]) + "-" + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 9) {
			// Level 9 again maps nextInt(8) to levels 1 to 8 and keeps iMark.
			int iRandom = random.nextInt(8);
			if (iRandom == 0)
				iPlaylevel = 1;
			else if (iRandom == 1)
				iPlaylevel = 2;
			else if (iRandom == 2)
				iPlaylevel = 3;
			else if (iRandom == 3)
				iPlaylevel = 4;
			else if (iRandom == 4)
				iPlaylevel = 5;
			else if (iRandom == 5)
				iPlaylevel = 6;
			else if (iRandom == 6)
				iPlaylevel = 7;
			else if (iRandom == 7)
				iPlaylevel = 8;
			arrAnswer = this.setSort2(iPlaylevel, iMark);
		}
		return arrAnswer;
	}

	// 乘法运算
	public ArrayList<String> setSort3(int iPlaylevel, int iMark) {
		// Multiplication questions.
		int iKey;
		Random random = new Random();
		ArrayList<String> arrAnswer = new ArrayList<String>();
		if (iPlaylevel == 1) {
			// --------------乘积-----------------
			int[] randomset1 = util.mulEquation(11);
			// Level 1: entries 0 and 1 of mulEquation(11) are the factors and entry 2 the key;
			// distractor range is 101.
			iKey = randomset1[2];
			iAnswer = util.getRandomNumber(101, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + " X " + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 2) {
			// ----------------逆运算----------------
			int[] randomset1 = util.mulEquation(11);
			// Level 2 hides the second factor: prompt "a X ? = product" with entry 1 as the key.
			iKey = randomset1[1];
			iAnswer = util.getRandomNumber(11, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + " X " + " ? " + " = " + randomset1[2]);
			return arrAnswer;
		} else if (iPlaylevel == 3) {
			// ----------------等式----------------
			int[] randomset1 = util.mulEquation(11);
			// Level 3: the correct slot is the generated product expression and the prompt its
			// value; wrong slots come from mulEquation2 with the product and bound 11.
			iKey = randomset1[2];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[0] + " X " + randomset1[1]);
				} else {
					int[] randomset2 = util.mulEquation2(iKey, 11);
					arrAnswer.add(i, randomset2[0] + " X " + randomset2[1]);
				}
			}
			arrAnswer.add(4, iKey + "");
			return arrAnswer;
		} else if (iPlaylevel == 4) {
			// --------------小学生易错-----------------
			int[] randomset1 = util.mulEquation(11);
			iKey = randomset1[2];
			iAnswer = util.getRandomNumber(11, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, randomset1[0] + " X " + randomset1[1]);
				else {
					// Level 4's choices are expressions: the iMark slot holds the generated pair
					// and the others come from mulMin with the product.
					int[] randomset2 = util.mulMin(iKey, 11);
					arrAnswer.add(i, randomset2[0] + " X " + randomset2[1]);
				}
			}
			arrAnswer.add(4, sMinimum);
			return arrAnswer;
		} else if (iPlaylevel == 5) {
			// --------------一个数乘两个数之和--------------------
			// 乘法分配律
			int[] randomset1 = util.mulEquation3(11);
			// Level 5: entries 0 to 2 of mulEquation3 are shown as "aX(b+c)" and entry 3 is the
			// key; distractor range is 200.
			iKey = randomset1[3];
			iAnswer = util.getRandomNumber(200, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "X(" + randomset1[1] + "+" + randomset1[2] + ")");
			return arrAnswer;

		} else if (iPlaylevel == 6) {
			// --------------三个数相乘------------------
			// 乘法结合律
			int[] randomset1 = util.mulEquation4(11);
			// Level 6: mulEquation4 supplies three factors, with entry 3 as the key.
			iKey = randomset1[3];
			iAnswer = util.getRandomNumber(200, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "X" + randomset1[1] + "X" + randomset1[2]);
			return arrAnswer;

		} else if (iPlaylevel == 7) {
			// 错误答案为最大值
			int[] randomset1 = util.mulEquation(11);
			iKey = randomset1[2];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[0] + "X" + randomset1[1]);
				} else {
					// Level 7: maximum label with mulMax distractors; these expressions have no
					// spaces around X.
					int[] randomset2 = util.mulMax(iKey, 11);
					arrAnswer.add(i, randomset2[0] + "X" + randomset2[1]);
				}
			}
			arrAnswer.add(4, sMaximum);
			return arrAnswer;
		} else if (iPlaylevel == 8) {
			// ----------------等式交换-----------------
			// 其中一个错误答案为等式；乘法交换
			int[] randomset1 = util.mulEquation(11);
			iKey = randomset1[2];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					// Level 8: the correct slot shows the pair mulRightAnswers builds from the two
					// factors, while the prompt shows the factors themselves.
					int[] iRightAnswers = util.mulRightAnswers(randomset1[0], randomset1[1]);
					arrAnswer.add(i, iRightAnswers[0] + " X " + iRightAnswers[1]);
				} else {
					int[] randomset2 = util.mulEquation2(iKey, 11);
					arrAnswer.add(i, randomset2[0] + " X " + randomset2[1]);
				}
			}
			arrAnswer.add(4, randomset1[0] + " X " + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 9) {
			// Level 9 picks one of levels 1 to 8 with the same mapping.
			int iRandom = random.nextInt(8);
			if (iRandom == 0)
				iPlaylevel = 1;
			else if (iRandom == 1)
				iPlaylevel = 2;
			else if (iRandom == 2)
				iPlaylevel = 3;
			else if (iRandom == 3)
				iPlaylevel = 4;
			else if (iRandom == 4)
				iPlaylevel = 5;
			else if (iRandom == 5)
				iPlaylevel = 6;
			else if (iRandom == 6)
				iPlaylevel = 7;
			else if (iRandom == 7)
				iPlaylevel = 8;
			arrAnswer = this.setSort3(iPlaylevel, iMark);
		}
		return arrAnswer;
	}

	// 乘法逆运算
	public ArrayList<String> setSort4(int iPlaylevel, int iMark) {
		// Division questions built from the multiplication triple of mulEquation: entry 2 becomes
		// the dividend, entry 1 the divisor and entry 0 the key.
		int iKey;
		Random random = new Random();
		ArrayList<String> arrAnswer = new ArrayList<String>();
		if (iPlaylevel == 1) {
			// 该题型为乘法的逆运算
			// ---------------商-------------------
			int[] randomset1 = util.mulEquation(11);
			iKey = randomset1[0];
			iAnswer = util.getRandomNumber(11, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// A triple 3, 4, 12 gives prompt "12 ÷ 4" and key 3.
			arrAnswer.add(4, randomset1[2] + " ÷ " + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 2) {
			// -----------------逆运算----------------
			int[] randomset1 = util.mulEquation(11);
			iKey = randomset1[0];
			iAnswer = util.getRandomNumber(11, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// Level 2 hides the divisor position instead: "12 ÷ ? = 4" with key 3.
			arrAnswer.add(4, randomset1[2] + " ÷ " + " ? " + " = " + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 3) {
			// ----------------等式--------------
			int[] randomset1 = util.mulEquation(11);
			iKey = randomset1[0];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					// Level 3: the correct slot is the division itself and the prompt its
					// quotient; divEquation supplies the other divisions from the quotient and
					// bound 11.
					arrAnswer.add(i, randomset1[2] + " ÷ " + randomset1[1]);
				} else {
					int[] randomset2 = util.divEquation(iKey, 11);
					arrAnswer.add(i, randomset2[0] + " ÷ " + randomset2[1]);
				}
			}
			arrAnswer.add(4, iKey + "");
			return arrAnswer;
		} else if (iPlaylevel == 4) {
			// ------------------最小值--------------------
			// 错误答案为最小值
			int[] randomset1 = util.mulEquation(11);
			iKey = randomset1[0];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[2] + " ÷ " + randomset1[1]);
				} else {
					// Level 4: minimum label with divMin distractors.
					int[] randomset2 = util.divMin(iKey, 11);
					arrAnswer.add(i, randomset2[0] + " ÷ " + randomset2[1]);
				}
			}
			arrAnswer.add(4, sMinimum);
			return arrAnswer;
		} else if (iPlaylevel == 5) {
			// --------------分解因式---------------------
			// 一个数除以另外两个数之和
			int[] randomset1 = util.mulEquation3(11);
			// Level 5 reuses mulEquation3's four entries: the prompt divides entry 3 by the sum of
			// entries 1 and 2, and the expected answer is entry 0.
			iKey = randomset1[0];
			iAnswer = util.getRandomNumber(11, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[3] + "÷" + "(" + randomset1[1] + "+" + randomset1[2] + ")");
			return arrAnswer;
		} else if (iPlaylevel == 6) {
			// ------------------分解因式------------
			// (a÷b) X (c÷d)
			int[] randomset1 = util.divEquation2(11);
			// Level 6: entries 0 to 3 of divEquation2 form "(a÷b)X(c÷d)" and entry 4 is the key;
			// distractor range is 101.
			iKey = randomset1[4];
			iAnswer = util.getRandomNumber(101, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, "(" + randomset1[0] + "÷" + randomset1[1] + ")" + "X" + "(" + randomset1[2] + "÷"
					+ randomset1[3] + ")");
			return arrAnswer;
		} else if (iPlaylevel == 7) {
			// ----------------最大值-----------------
			// 错误答案为最大值
			int[] randomset1 = util.mulEquation(11);
			iKey = randomset1[0];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[2] + "÷" + randomset1[1]);
				} else {
					// Level 7: maximum label with divMax distractors.
					int[] randomset2 = util.divMax(iKey, 11);
					arrAnswer.add(i, randomset2[0] + "÷" + randomset2[1]);
				}
			}
			arrAnswer.add(4, sMaximum);
			return arrAnswer;
		} else if (iPlaylevel == 8) {
			// -----------------等式交换----------------------
			// 其中一个错误答案为等式
			int[] randomset1 = util.mulEquation(11);
			iKey = randomset1[0];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					// Level 8: mulRightAnswers receives dividend and divisor, and its pair is
					// shown as a division in the correct slot while the prompt shows the original
					// division.
					int[] iRightAnswers = util.mulRightAnswers(randomset1[2], randomset1[1]);
					arrAnswer.add(i, iRightAnswers[0] + " ÷ " + iRightAnswers[1]);
				} else {
					int[] randomset2 = util.divEquation(iKey, 11);
					arrAnswer.add(i, randomset2[0] + "÷" + randomset2[1]);
				}
			}
			arrAnswer.add(4, randomset1[2] + " ÷ " + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 9) {
			// Level 9 recurses into a random level 1 to 8.
			int iRandom = random.nextInt(8);
			if (iRandom == 0)
				iPlaylevel = 1;
			else if (iRandom == 1)
				iPlaylevel = 2;
			else if (iRandom == 2)
				iPlaylevel = 3;
			else if (iRandom == 3)
				iPlaylevel = 4;
			else if (iRandom == 4)
				iPlaylevel = 5;
			else if (iRandom == 5)
				iPlaylevel = 6;
			else if (iRandom == 6)
				iPlaylevel = 7;
			else if (iRandom == 7)
				iPlaylevel = 8;
			arrAnswer = this.setSort4(iPlaylevel, iMark);
		}

		return arrAnswer;
	}

	// 混合运算
	public ArrayList<String> setSort5(int iPlaylevel, int iMark) {
		// Mixed questions; several branches choose the question form from iMark itself, so the
		// slot of the right answer and the kind of question are tied together.
		int iKey;
		Random random = new Random();
		ArrayList<String> arrAnswer = new ArrayList<String>();
		if (iPlaylevel == 1) {
			// 改变减数为负数
			int[] randomset1 = util.getRandomNumber(11, 2, 0);
			randomset1[1] = -randomset1[1];
			if (iMark == 0 || iMark == 2)
				iKey = randomset1[0] + randomset1[1];
			else
				iKey = randomset1[0] - randomset1[1];
			iAnswer = util.getRandomNumber(20, 4, iKey);
			// For a negative key, the distractors in slots 0 and 3 are negated too; whichever of
			// them is iMark is replaced by the key anyway.
			if (iKey < 0) {
				iAnswer[0] = -iAnswer[0];
				iAnswer[3] = -iAnswer[3];
			}
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			if (iMark == 0 || iMark == 2)
				arrAnswer.add(4, randomset1[0] + " + (" + randomset1[1] + ")");
			else
				arrAnswer.add(4, randomset1[0] + " - (" + randomset1[1] + ")");
			return arrAnswer;
		} else if (iPlaylevel == 2) {
			// 改变除数为负数
			int[] randomset1 = util.getRandomNumber(11, 2, 0);
			// Level 2: iMark 0 or 2 asks for the product with the negated value, otherwise divides
			// that product back by it. With a=5 and b=3: "5 X (-3)" with key -15, or "-15 ÷ (-3)"
			// with key 5.
			randomset1[1] = -randomset1[1];
			if (iMark == 0 || iMark == 2)
				iKey = randomset1[0] * randomset1[1];
			else
				iKey = randomset1[0];
			iAnswer = util.getRandomNumber(20, 4, iKey);
			if (iKey < 0) {
				iAnswer[0] = -iAnswer[0];
				iAnswer[3] = -iAnswer[3];
			}
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			if (iMark == 0 || iMark == 2)
				arrAnswer.add(4, randomset1[0] + " X (" + randomset1[1] + ")");
			else
				arrAnswer.add(4, (randomset1[0] * randomset1[1]) + " ÷ (" + randomset1[1] + ")");
			return arrAnswer;
		} else if (iPlaylevel == 3) {
			// -----------------错误答案为加式--------------------
			int[] randomset1 = util.getRandomNumber(11, 3, 0);
			// Level 3: iMark 0 or 2 shows a plus b·c already multiplied out, otherwise b +
			// (a·c)÷c, whose value is a+b. With 2, 3, 4: "2+12" with key 14, or "3+8÷4" with key
			// 5.
			if (iMark == 0 || iMark == 2)
				iKey = randomset1[0] + (randomset1[1] * randomset1[2]);
			else
				iKey = randomset1[0] + randomset1[1];
			iAnswer = util.getRandomNumber(80, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			if (iMark == 0 || iMark == 2)
				arrAnswer.add(4, randomset1[0] + "+" + (randomset1[1] * randomset1[2]));
			else
				arrAnswer.add(4, randomset1[1] + "+" + (randomset1[0] * randomset1[2]) + "÷" + randomset1[2]);
			return arrAnswer;
		} else if (iPlaylevel == 4) {
			// 选出加减乘除中正确的运算符
			int[] randomset1 = util.getRandomNumber(11, 2, 0);
			// A 1 would let X and ÷ both fit the same prompt, as in "6 ? 1 = 6", so each 1 is
			// raised to 2.
			if (randomset1[0] == 1)
				randomset1[0]++;
			if (randomset1[1] == 1)
				randomset1[1]++;
			// The four operators sit in fixed order, so iMark is the index of the operator that
			// makes the prompt true.
			arrAnswer.add(0, "+");
			arrAnswer.add(1, "-");
			arrAnswer.add(2, "X");
			arrAnswer.add(3, "÷");
			// With 3 and 4: iMark 0 gives "3 ? 4 = 7", 1 gives "7 ? 4 = 3", 2 gives "3 ? 4 = 12",
			// 3 gives "12 ? 4 = 3". Any other iMark leaves the list with no prompt.
			if (iMark == 0)
				arrAnswer.add(4, randomset1[0] + " ? " + randomset1[1] + " = " + (randomset1[0] + randomset1[1]));
			else if (iMark == 1)
				arrAnswer.add(4, (randomset1[0] + randomset1[1]) + " ? " + randomset1[1] + " = " + randomset1[0]);
			else if (iMark == 2)
				arrAnswer.add(4, randomset1[0] + " ? " + randomset1[1] + " = " + (randomset1[0] * randomset1[1]));
			else if (iMark == 3)
				arrAnswer.add(4, (randomset1[0] * randomset1[1]) + " ? " + randomset1[1] + " = " + randomset1[0]);
			return arrAnswer;
		} else if (iPlaylevel == 5) {
			// Level 5: slots 0 to 3 are, in order, an addition, a subtraction, a multiplication
			// and a division, and the iMark slot is the one built to evaluate to the key shown as
			// the prompt.
			int[] randomset1 = util.RandomNumber(10, 2);
			// 加法的交换律
			// 减法的性质
			// 乘法分配律
			// 除法性质
			if (iMark == 0) {
				iKey = randomset1[0] + randomset1[1];
				iAnswer = util.getRandomNumber(20, 4, iKey);
				// With 3 and 4 and iMark 0: key 7, slot 0 "3+4", slot 2 "4X4".
				arrAnswer.add(0, randomset1[0] + "+" + randomset1[1]);
				arrAnswer.add(1, (iAnswer[0] + iAnswer[1]) + "-" + iAnswer[1]);
				arrAnswer.add(2, (randomset1[0] + 1) + "X" + randomset1[1]);
				arrAnswer.add(3, (iAnswer[2] * iAnswer[3]) + "÷" + iAnswer[3]);
			} else if (iMark == 1) {
				iKey = randomset1[0];
				// Only two helper values are requested here, enough for the division slot.
				iAnswer = util.getRandomNumber(20, 2, iKey);
				arrAnswer.add(0, (randomset1[0] + 2) + "+" + (randomset1[1] - 1));
				arrAnswer.add(1, (randomset1[0] + randomset1[1]) + "-" + (randomset1[1]));
				arrAnswer.add(2, (randomset1[0] + 1) + "X" + (randomset1[1] + 3));
				arrAnswer.add(3, (iAnswer[0] * iAnswer[1]) + "÷" + iAnswer[1]);
			} else if (iMark == 2) {
				iKey = randomset1[0] * randomset1[1];
				iAnswer = util.getRandomNumber(11, 4, iKey);
				arrAnswer.add(0, (randomset1[0] + 2) + "+" + (randomset1[1] - 1));
				arrAnswer.add(1, (iAnswer[0] + iAnswer[1]) + "-" + iAnswer[1]);
				arrAnswer.add(2, randomset1[0] + "X" + randomset1[1]);
				arrAnswer.add(3, (iAnswer[2] * iAnswer[3]) + "÷" + iAnswer[3]);
			} else {
				iKey = randomset1[0];
				iAnswer = util.getRandomNumber(11, 4, iKey);
				arrAnswer.add(0, (randomset1[0] + 2) + "+" + (randomset1[1] - 1));
				// iAnswer[0] + iAnswer[1] is summed before the string, so this slot shows (x+y)−y,
				// which equals iAnswer[0].
				arrAnswer.add(1, iAnswer[0] + iAnswer[1] + "-" + iAnswer[1]);
				arrAnswer.add(2, (randomset1[0] + 1) + "X" + (randomset1[1] + 3));
				// With 3 and 4 and iMark 3: key 3, slot 3 "12÷4", slot 0 "5+3", slot 2 "4X7".
				arrAnswer.add(3, randomset1[0] * randomset1[1] + "÷" + randomset1[1]);
			}
			arrAnswer.add(4, iKey + "");
			return arrAnswer;
		} else if (iPlaylevel == 6) {
			// ----------继上一题型难度加大-------------
			// 随机生成数字
			if (iMark == 0) {
				// Level 6 keeps level 5's operator order with operands from getRandomNumber2, and
				// the prompt is the maximum label.
				int[] randomset1 = util.getRandomNumber2(3, 40, 2);
				iKey = randomset1[0] + randomset1[1];
				iAnswer = util.getRandomNumber2(1, iKey, 4);
				arrAnswer.add(0, randomset1[0] + "+" + randomset1[1]);
				arrAnswer.add(1, (iAnswer[0] + iAnswer[1]) + "-" + iAnswer[1]);
				// (key/2 − 1)·2 uses integer division, so it is key−2 for an even key and key−3
				// for an odd one; key 15 shows "6X2".
				arrAnswer.add(2, (iKey / 2 - 1) + "X" + 2);
				arrAnswer.add(3, (iAnswer[2] * iAnswer[3]) + "÷" + iAnswer[3]);
			} else if (iMark == 1) {
				int[] randomset1 = util.getRandomNumber2(20, 40, 2);
				iKey = randomset1[0];
				iAnswer = util.getRandomNumber2(1, iKey, 4);
				// A first value of 30 shows slot 0 "15+10" and slot 2 "14X2".
				arrAnswer.add(0, (randomset1[0] / 2) + "+" + 10);
				arrAnswer.add(1, randomset1[0] + randomset1[1] + "-" + randomset1[1]);
				arrAnswer.add(2, (iKey / 2 - 1) + "X" + 2);
				arrAnswer.add(3, (iAnswer[2] * iAnswer[3]) + "÷" + iAnswer[3]);
			} else if (iMark == 2) {
				int[] randomset1 = util.getRandomNumber2(3, 11, 2);
				iKey = randomset1[0] * randomset1[1];
				iAnswer = util.getRandomNumber2(1, iKey, 4);
				arrAnswer.add(0, (randomset1[0] + 2) + "+" + (randomset1[1] - 1));
				arrAnswer.add(1, iAnswer[0] + iAnswer[1] + "-" + iAnswer[1]);
				arrAnswer.add(2, randomset1[0] + "X" + randomset1[1]);
				arrAnswer.add(3, (iAnswer[2] * iAnswer[3]) + "÷" + iAnswer[3]);
			} else {
				int[] randomset1 = util.getRandomNumber2(2, 10, 1);
				int[] randomset2 = util.getRandomNumber2(10, 20, 1);
				// The key comes from getRandomNumber2(10, 20, 1); slot 3 multiplies it by a second
				// value and divides back, so it equals the key, while slot 0 shows key−3 plus 2.
				iKey = randomset2[0];
				iAnswer = util.getRandomNumber2(1, iKey, 4);
				arrAnswer.add(0, (randomset2[0] - 3) + "+" + 2);
				arrAnswer.add(1, iAnswer[0] + iAnswer[1] + "-" + iAnswer[1]);
				arrAnswer.add(2, iAnswer[2] + "X" + 1);
				arrAnswer.add(3, (randomset1[0] * randomset2[0]) + "÷" + randomset1[0]);
			}
			arrAnswer.add(4, sMaximum);
			return arrAnswer;
		} else if (iPlaylevel == 7) {
			// 错误答案为易犯错的错误答案
			int[] randomset1 = util.RandomNumber(10, 2);
			// Level 7: the prompt is the plain expression and the iMark slot is a rewritten form
			// of equal value; the other slots are shifted versions.
			String sQuestion = "";
			if (iMark == 0) {
				sQuestion = randomset1[0] + "+" + randomset1[1];
				iKey = randomset1[0] + randomset1[1];
				iAnswer = util.getRandomNumber(20, 4, iKey);
				// With 3 and 4: prompt "3+4", slot 0 "2+5".
				arrAnswer.add(0, (randomset1[0] - 1) + "+" + (randomset1[1] + 1));
				arrAnswer.add(1, iAnswer[0] + iAnswer[1] + "-" + iAnswer[1]);
				arrAnswer.add(2, (randomset1[0] + 1) + "X" + randomset1[1]);
				arrAnswer.add(3, (iAnswer[2] * iAnswer[3]) + "÷" + iAnswer[3]);
			} else if (iMark == 1) {
				sQuestion = (randomset1[0] + randomset1[1]) + "-" + randomset1[1];
				iKey = randomset1[0];
				iAnswer = util.getRandomNumber(20, 2, iKey);
				arrAnswer.add(0, (randomset1[0] + 2) + "+" + (randomset1[1] - 1));
				// Both terms grow by two so the difference stays a: 3 and 4 give prompt "7-4" and
				// slot 1 "9-6".
				arrAnswer.add(1, (randomset1[0] + randomset1[1] + 2) + "-" + (randomset1[1] + 2));
				arrAnswer.add(2, (randomset1[0] + 1) + "X" + (randomset1[1] + 3));
				arrAnswer.add(3, iAnswer[0] * iAnswer[1] + "÷" + iAnswer[1]);
			} else if (iMark == 2) {
				// 保证第一个数为偶数
				if (randomset1[0] % 2 != 0 && randomset1[1] % 2 != 0) {
					// Both odd: the first is raised by one, which changes the question; first odd
					// and second even: the two are swapped; first already even: nothing changes.
					// The halving below is exact only for an even first factor.
					randomset1[0]++;
				} else if (randomset1[0] % 2 != 0 && randomset1[1] % 2 == 0) {
					int temp = randomset1[0];
					randomset1[0] = randomset1[1];
					randomset1[1] = temp;
				}

				sQuestion = randomset1[0] + "X" + randomset1[1];
				iKey = randomset1[0] * randomset1[1];
				iAnswer = util.getRandomNumber(11, 4, iKey);
				arrAnswer.add(0, (randomset1[0] + 2) + "+" + (randomset1[1] - 1));
				arrAnswer.add(1, iAnswer[0] + iAnswer[1] + "-" + iAnswer[1]);
				// Halving the first factor and doubling the second keeps the product: 6 and 5 give
				// prompt "6X5" and slot 2 "3X10".
				arrAnswer.add(2, (randomset1[0] / 2) + "X" + (randomset1[1] * 2));
				arrAnswer.add(3, iAnswer[2] * iAnswer[3] + "÷" + iAnswer[3]);
			} else {
				// 保证第一个数为偶数
				if (randomset1[0] % 2 != 0 && randomset1[1] % 2 != 0) {
					randomset1[0]++;
				} else if (randomset1[0] % 2 != 0 && randomset1[1] % 2 == 0) {
					int temp = randomset1[0];
					randomset1[0] = randomset1[1];
					randomset1[1] = temp;
				}
				// The product is computed before concatenation: 4 and 3 give prompt "12÷3" and key
				// 4.
				sQuestion = randomset1[0] * randomset1[1] + "÷" + randomset1[1];
				iKey = randomset1[0];
				iAnswer = util.getRandomNumber(11, 4, iKey);
				arrAnswer.add(0, (randomset1[0] + 2) + "+" + (randomset1[1] - 1));
				arrAnswer.add(1, iAnswer[0] + iAnswer[1] + "-" + iAnswer[1]);
				arrAnswer.add(2, (randomset1[0] + 1) + "X" + (randomset1[1] + 3));
				// Dividend and divisor are both doubled, keeping the quotient: "24 ÷ 6".
				arrAnswer.add(3, randomset1[0] * randomset1[1] * 2 + " ÷ " + (randomset1[1] * 2));
			}
			arrAnswer.add(4, sQuestion);
			return arrAnswer;
		} else if (iPlaylevel == 8) {
			// 等式交换
			int[] randomset1 = util.getRandomNumber(11, 3, 0);
			arrAnswer.add(0, "+");
			arrAnswer.add(1, "-");
			arrAnswer.add(2, "X");
			arrAnswer.add(3, "÷");
			if (iMark == 0) {
				// Raising a by two and lowering b by two keeps the sum: 5 and 4 give "5 ? 4 = 7 ?
				// 2".
				arrAnswer.add(4, randomset1[0] + " ? " + randomset1[1] + " = " + (randomset1[0] + 2) + " ? "
						+ (randomset1[1] - 2));
			} else if (iMark == 1) {
				// Adding 3 to both terms keeps the difference at b: a=2, b=5 give "7 ? 2 = 10 ?
				// 5".
				arrAnswer.add(4, (randomset1[0] + randomset1[1]) + " ? " + randomset1[0] + " = "
						+ (randomset1[1] + randomset1[0] + 3) + " ? " + (randomset1[0] + 3));
			} else if (iMark == 2) {
				// The product is split over 2, 3 or 5, and the factor must differ from both
				// operands: with a=2 the right side would read "2 ? b", the left side again. 4 and
				// 3 give "4 ? 3 = 2 ? 6"; with no match the right side is "1 ? ab".
				if (randomset1[0] * randomset1[1] % 2 == 0 && randomset1[0] != 2 && randomset1[1] != 2) {
					arrAnswer.add(4, randomset1[0] + " ? " + randomset1[1] + " = " + "2" + " ? "
							+ (randomset1[0] * randomset1[1] / 2));
				} else if (randomset1[0] * randomset1[1] % 3 == 0 && randomset1[0] != 3 && randomset1[1] != 3) {
					arrAnswer.add(4, randomset1[0] + " ? " + randomset1[1] + " = " + "3" + " ? "
							+ (randomset1[0] * randomset1[1] / 3));
				} else if (randomset1[0] * randomset1[1] % 5 == 0 && randomset1[0] != 5 && randomset1[1] != 5) {
					arrAnswer.add(4, randomset1[0] + " ? " + randomset1[1] + " = " + "5" + " ? "
							+ (randomset1[0] * randomset1[1] / 5));
				} else
					arrAnswer.add(4, randomset1[0] + " ? " + randomset1[1] + " = " + "1" + " ? "
							+ (randomset1[0] * randomset1[1]));

			} else if (iMark == 3) {
				// Both sides divide to b: a=2, b=3, c=4 give "6 ? 2 = 12 ? 4".
				arrAnswer.add(4, (randomset1[0] * randomset1[1]) + " ? " + randomset1[0] + " = "
						+ (randomset1[2] * randomset1[1]) + " ? " + randomset1[2]);
			}
			// An iMark outside 0 to 3 returns only the four operators.
			return arrAnswer;
		} else if (iPlaylevel == 9) {
			// Level 9 re-enters with a random level 1 to 8.
			int iRandom = random.nextInt(8);
			if (iRandom == 0)
				iPlaylevel = 1;
			else if (iRandom == 1)
				iPlaylevel = 2;
			else if (iRandom == 2)
				iPlaylevel = 3;
			else if (iRandom == 3)
				iPlaylevel = 4;
			else if (iRandom == 4)
				iPlaylevel = 5;
			else if (iRandom == 5)
				iPlaylevel = 6;
			else if (iRandom == 6)
				iPlaylevel = 7;
			else if (iRandom == 7)
				iPlaylevel = 8;
			arrAnswer = this.setSort5(iPlaylevel, iMark);
		}
		return arrAnswer;
	}

	// 方程题型
	public ArrayList<String> setSort6(int iPlaylevel, int iMark) {
		// Equation questions, where the expected answer is the unknown shown as x or ?.
		int iKey;
		Random random = new Random();
		ArrayList<String> arrAnswer = new ArrayList<String>();
		if (iPlaylevel == 1) {
			// ------------------方程---------------
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0];
			iAnswer = util.getRandomNumber(15, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// x + c = d
			arrAnswer.add(4, "x + " + randomset1[1] + " = " + (randomset1[0] + randomset1[1]));
			return arrAnswer;

		} else if (iPlaylevel == 2) {
			// --------------方程-----------------
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0] + randomset1[1];
			iAnswer = util.getRandomNumber(11, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// x - c = d
			arrAnswer.add(4, "x - " + randomset1[1] + " = " + randomset1[0]);
			return arrAnswer;
		} else if (iPlaylevel == 3) {
			// --------------方程-----------------
			// ax + c = d
			int[] randomset1 = util.RandomNumber(10, 3);
			// Level 3: the key is the third value; 2, 5, 3 give "2x + 5 = 11".
			iKey = randomset1[2];
			iAnswer = util.getRandomNumber(11, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "x" + " + " + randomset1[1] + " = " + (randomset1[0] * randomset1[2] + randomset1[1]));
			return arrAnswer;
		} else if (iPlaylevel == 4) {
			// --------------方程-----------------
			// ax - c = d
			int[] randomset1 = util.RandomNumber(10, 3);
			iKey = randomset1[2];
			iAnswer = util.getRandomNumber(11, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// With 2, 5, 3: "2x - 5 = 1"; the right side is negative whenever the product is below
			// the subtracted value.
			arrAnswer.add(4, randomset1[0] + "x" + " - " + randomset1[1] + " = " + (randomset1[0] * randomset1[2] - randomset1[1]));
			return arrAnswer;
		} else if (iPlaylevel == 5) {
			// ---------------乘法（分配律）-----------
			int[] randomset1 = util.RandomNumber(10, 3);
			// Level 5 hides the first term inside the bracket: 2, 3, 4 give "2(? + 4) = 14" with
			// key 3.
			iKey = randomset1[1];
			iAnswer = util.getRandomNumber(15, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "(? + " + randomset1[2] + ") = " + (randomset1[0] * (randomset1[1] + randomset1[2])));

			return arrAnswer;
		} else if (iPlaylevel == 6) {
			// ---------------除法----------------------
			int[] randomset1 = util.RandomNumber(10, 3);
			iKey = randomset1[1];
			iAnswer = util.getRandomNumber(15, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// The product a·(b+c) becomes the dividend: 2, 3, 4 give "14 ÷ (? + 4) = 2" with key
			// 3.
			arrAnswer.add(4, (randomset1[0] * (randomset1[1] + randomset1[2])) + " ÷ (? + " + randomset1[2] + ") = " + randomset1[0]);
			return arrAnswer;
		} else if (iPlaylevel == 7) {
			// d - c = a
			int[] randomset1 = util.RandomNumber(11, 2);
			iKey = randomset1[0];
			iAnswer = util.getRandomNumber(11, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// Level 7 returns six entries and no prompt text: entry 4 is a+b and entry 5 is b, so
			// the caller must build the prompt. With 3 and 4: "7", "4" and key 3.
			arrAnswer.add(4, (randomset1[0] + randomset1[1]) + "");
			arrAnswer.add(5, randomset1[1] + "");
			return arrAnswer;
		} else if (iPlaylevel == 8) {
			int[] randomset1 = util.RandomNumber(10, 2);
			int[] randomset2 = util.getRandomNumber2(10, 20, 1);
			iKey = randomset1[0];
			iAnswer = util.getRandomNumber(11, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			// Level 8 shows "n = n + a²" from one value n and the key a: a=3 and n=12 show "12 =
			// 21".
			arrAnswer.add(4, randomset2[0] + " = " + (randomset2[0] + randomset1[0] * randomset1[0]));
			return arrAnswer;
		} else if (iPlaylevel == 9) {
			// Level 9 uses the same random mapping.
			int iRandom = random.nextInt(8);
			if (iRandom == 0)
				iPlaylevel = 1;
			else if (iRandom == 1)
				iPlaylevel = 2;
			else if (iRandom == 2)
				iPlaylevel = 3;
			else if (iRandom == 3)
				iPlaylevel = 4;
			else if (iRandom == 4)
				iPlaylevel = 5;
			else if (iRandom == 5)
				iPlaylevel = 6;
			else if (iRandom == 6)
				iPlaylevel = 7;
			else if (iRandom == 7)
				iPlaylevel = 8;
			arrAnswer = this.setSort6(iPlaylevel, iMark);
		}
		return arrAnswer;
	}

	// 百分比题型
	public ArrayList<String> setSort7(int iPlaylevel, int iMark) {
		// Percentage questions in levels 1 and 2; levels 3 to 8 repeat the addition branches of
		// setSort1 levels 3 to 8 line for line.
		int iKey;
		Random random = new Random();
		ArrayList<String> arrAnswer = new ArrayList<String>();
		if (iPlaylevel == 1) {
			// --------------求一个数的百分之几-----------------
			int[] randomset1 = util.RandomNumber(10, 2);
			// Both operands are scaled by 10 in the prompt so the key equals (a·10)·(b·10)/100: 3
			// and 4 show 30 and 40% with key 12.
			iKey = randomset1[0] * randomset1[1];
			iAnswer = util.getRandomNumber(100, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] * 10 + sOf + randomset1[1] * 10 + "%");
			return arrAnswer;
		} else if (iPlaylevel == 2) {
			// --------------求百分比-----------------
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0] * randomset1[1];
			// Distractors are built around the percentage b·10 rather than the key, and every
			// choice gets a % suffix.
			iAnswer = util.getRandomNumber(100, 4, randomset1[1] * 10);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, randomset1[1] * 10 + "%");
				else
					arrAnswer.add(i, iAnswer[i] + "%");
			}
			// With 3 and 4: prompt "12 / 30", correct choice "40%".
			arrAnswer.add(4, iKey + " / " + (randomset1[0] * 10));

			return arrAnswer;
		} else if (iPlaylevel == 3) {
			// ----------------错误答案为加法交换-------------
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0] + randomset1[1];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[0] + " + " + randomset1[1]);
				} else {
					int[] randomset2 = util.addEquation(iKey);
					arrAnswer.add(i, randomset2[0] + " + " + randomset2[1]);
				}
			}
			arrAnswer.add(4, iKey + "");
			return arrAnswer;
		} else if (iPlaylevel == 4) {
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0] + randomset1[1];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[0] + " + " + randomset1[1]);
				} else {
					int[] randomset2 = util.addMis(iKey);
					arrAnswer.add(i, randomset2[0] + " + " + randomset2[1]);
				}
			}
			arrAnswer.add(4, sMinimum);
			return arrAnswer;
		} else if (iPlaylevel == 5) {
			int[] randomset1 = util.RandomNumber(10, 3);
			iKey = randomset1[0] + randomset1[1] + randomset1[2];
			iAnswer = util.getRandomNumber(30, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "+" + randomset1[1] + "+" + randomset1[2]);
			return arrAnswer;
		} else if (iPlaylevel == 6) {
			int[] randomset1 = util.RandomNumber(100, 2);
			iKey = randomset1[0] + randomset1[1];
			iAnswer = util.getRandomNumber(200, 4, iKey);
			for (int i = 0; i < 4; i++) {
				if (i == iMark)
					arrAnswer.add(i, iKey + "");
				else
					arrAnswer.add(i, iAnswer[i] + "");
			}
			arrAnswer.add(4, randomset1[0] + "+" + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 7) {
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0] + randomset1[1];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					arrAnswer.add(i, randomset1[0] + " + " + randomset1[1]);
				} else {
					int[] randomset2 = util.addMax(iKey);
					arrAnswer.add(i, randomset2[0] + " + " + randomset2[1]);
				}
			}
			arrAnswer.add(4, sMaximum);
			return arrAnswer;
		} else if (iPlaylevel == 8) {
			// ----------------等式交换-------------------
			int[] randomset1 = util.RandomNumber(10, 2);
			iKey = randomset1[0] + randomset1[1];
			for (int i = 0; i < 4; i++) {
				if (i == iMark) {
					// The shift keeps the sum, as in setSort1 level 8.
					arrAnswer.add(i, (randomset1[0] + 1) + " + " + (randomset1[1] - 1));
				} else {
					int[] randomset2 = util.addEquation(iKey);
					arrAnswer.add(i, randomset2[0] + " + " + randomset2[1]);
				}
			}
			arrAnswer.add(4, randomset1[0] + " + " + randomset1[1]);
			return arrAnswer;
		} else if (iPlaylevel == 9) {
			// Level 9 maps nextInt(8) to levels 1 to 8 and recurses.
			int iRandom = random.nextInt(8);
			if (iRandom == 0)
				iPlaylevel = 1;
			else if (iRandom == 1)
				iPlaylevel = 2;
			else if (iRandom == 2)
				iPlaylevel = 3;
			else if (iRandom == 3)
				iPlaylevel = 4;
			else if (iRandom == 4)
				iPlaylevel = 5;
			else if (iRandom == 5)
				iPlaylevel = 6;
			else if (iRandom == 6)
				iPlaylevel = 7;
			else if (iRandom == 7)
				iPlaylevel = 8;
			arrAnswer = this.setSort7(iPlaylevel, iMark);
		}
		// Empty when the level is outside 1 to 9.
		return arrAnswer;
	}
}
