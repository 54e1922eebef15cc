/*
 * Draws one of twenty-two math-question layouts on top of a TextView's normal content: fractions,
 * radicals, powers, simple geometric figures and short equations. A caller stores the question's
 * values with the setTextN method whose number matches the layout, then picks the layout with
 * setiType. onDraw switches on that type and places text, lines, rectangles and circles at fixed
 * coordinates, each multiplied by PlayActivity.fDensity. The setters and onDraw share plain String
 * fields, several of them reused across types, and three Paint objects whose settings carry from
 * one draw to the next. onDraw reads the fields directly, so the matching setter must run before
 * the view draws with that type.
 */
package cn.solrelin.entertainment.sohu.mathblaster.customcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.activity.PlayActivity;

/**
 * 自定义TextView，实现适应分数或根号等数学中不同的书写方式
 * 
 */
public class MyTextView extends TextView {
	// 分数与一个数运算（如2/4乘以3）
	private static final int iType1 = 1;
	// 两个分数运算（如1/2除以1/4）
	private static final int iType2 = 2;
	// 根号内是个数，求它算术平方根（根号144是多少）
	private static final int iType3 = 3;
	// 高为a，宽为b的矩形，求所求的量
	private static final int iType4 = 4;
	// 半径为a的圆，求所求的量
	private static final int iType5 = 5;
	// 底边为a，高为b的三角形，求三角形的面积
	private static final int iType6 = 6;
	// 已知圆的某个量，求圆的半径
	private static final int iType7 = 7;
	// 已知三角形的高和面积，求边
	private static final int iType8 = 8;
	// 正方形：已知一个量，求所求的量
	private static final int iType9 = 9;
	// 已知矩形的一边和给定的量，求另一边
	private static final int iType10 = 10;
	// 根号内是两个数的运算（如根号(1 + 3)）
	private static final int iType11 = 11;
	// 两个数运算后的平方（如(2 + 3)的平方）
	private static final int iType12 = 12;
	// 两个带指数的数运算（如2的3次方乘以3的2次方）
	private static final int iType13 = 13;
	// 数学中的根号2乘以根号3等于多少
	private static final int iType14 = 14;
	// 数学中的70除以根号7等于多少
	private static final int iType15 = 15;
	// 数学中的根号12减去75等于多少
	private static final int iType16 = 16;
	// 数学中的12的平方等于多少
	private static final int iType17 = 17;
	// 求一组数据的中间数
	private static final int iType18 = 18;
	// 求一组数据的平均数
	private static final int iType19 = 19;
	// 已知一个方程，求x
	private static final int iType20 = 20;
	// 已知X加Y等于a，且y=b,求x
	private static final int iType21 = 21;
	// x的平方加a，求x
	private static final int iType22 = 22;
	/**
	 * Localized labels, read once in the two-argument constructor. sArea is drawn by types 6 and
	 * 8, sBorder by 8 and 10, sSquare by 9, sCentrenumber by 18 and sAverage by 19.
	 */
	private String sArea;// 面积
	private String sBorder;// 边
	private String sSquare;// 正方形
	private String sCentrenumber;// 中间数
	private String sAverage;// 平均数
	/**
	 * 分子
	 */
	private String sFenzi;
	/**
	 * 分母
	 */
	private String sFenmu;
	/**
	 * 参与运算的数
	 */
	private String sShu;
	/**
	 * 符号
	 */
	private String sFuhao;
	/**
	 * 分数1的分子
	 */
	private String sFenzi1;
	/**
	 * 分数1的分母
	 */
	private String sFenmu1;
	/**
	 * 一个数
	 */
	private String sDishu;
	/**
	 * 高 和 三角形的底边
	 */
	private String sGao, sDibian;
	/**
	 * 矩形的宽
	 */
	private String sKuan;
	/**
	 * 所求量的名称
	 */
	private String sSuoqiushu;
	/**
	 * 半径
	 */
	private String sBanjing;

	/**
	 * 边
	 */
	private String sBian;

	/**
	 * 给定的名字
	 */
	private String sGeidingmingzi;

	/**
	 * 给定的数
	 */
	private String sGeidingshu;
	/**
	 * sMingzi is written only by setText7; sGeidingzhi is written by both setText7 and setText8,
	 * so either call replaces the other's value.
	 */
	private String sMingzi, sGeidingzhi;
	/**
	 * Set only by setText9 and drawn as the "name = value" line of the square question.
	 */
	private String sGeidingshu1, sGeidingshu2;
	/**
	 * Shared by types 11 through 22: setText11 to setText22 each overwrite sShu1, and the
	 * two-operand setters also overwrite sShu2.
	 */
	private String sShu1, sShu2;
	/**
	 * Exponents for type 13 only, drawn smaller and raised above each base.
	 */
	private String sZhishu1, sZhishu2;
	/**
	 * The three Paint objects are shared by every case. Each draw starts paint with the fill
	 * style; size, bold, anti-alias, stroke width and the other paints' style set by one case stay
	 * in force for the next draw. A case that leaves a setting untouched inherits whatever the
	 * previous type left.
	 */
	Paint paint;
	Paint paint2;
	Paint paint3;

	/**
	 * Only this constructor loads the label strings and creates the paints; the one-argument
	 * constructor reaches it by passing a null AttributeSet.
	 */
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The labels are read once here, so they stay in the language that was active when the
		// view was built.
		sArea = getResources().getString(R.string.area);
		sBorder = getResources().getString(R.string.border);
		sSquare = getResources().getString(R.string.square);
		sCentrenumber = getResources().getString(R.string.centrenumber);
		sAverage = getResources().getString(R.string.average);
		// One Paint per role: paint draws operands and shape outlines, paint2 draws radical signs,
		// superscripts and small labels, and paint3 draws the stroked bar over a radical.
		paint = new Paint();
		paint2 = new Paint();
		paint3 = new Paint();
		// All three paints get the same colour, so text, figures and radical bars match; size,
		// style and width are left at their defaults until a draw case sets them.
		paint.setColor(Color.rgb(247, 255, 221));
		paint2.setColor(Color.rgb(247, 255, 221));
		paint3.setColor(Color.rgb(247, 255, 221));
	}

	/**
	 * Used when the view is built in code; it takes the same path as inflation from XML, with no
	 * attributes.
	 */
	public MyTextView(Context context) {
		this(context, null);
	}

	/**
	 * Selects the layout drawn by onDraw. It starts at 0, and 0 or any value outside 1 to 22
	 * matches no case, so only the TextView's own text appears.
	 */
	private int iType;

	public int getiType() {
		return iType;
	}

	/**
	 * Only stores the value. Nothing here asks for a redraw, so the new layout appears the next
	 * time the view is drawn.
	 */
	public void setiType(int _iType) {
		iType = _iType;
	}

	/**
	 * Every coordinate below is a fixed unit value multiplied by PlayActivity.fDensity. For
	 * example, with fDensity 2 the x of 50 becomes 100 pixels, so the layouts scale together with
	 * that factor.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// The TextView's own text is drawn first, and the custom layout is painted over it.
		super.onDraw(canvas);
		// Types 4 to 10 switch paint to STROKE to outline their figures. Resetting it here stops a
		// later text type from drawing its digits as outlines.
		paint.setStyle(Paint.Style.FILL);
		// Each case sets its own text size, bold and anti-alias flags before drawing. The settings
		// then stay on the shared paints, so any setting a case leaves out keeps the value from
		// whichever case ran earlier.
		switch (iType) {
		// 分数与一个数运算
		case iType1:
			// paint's stroke width is never set in this case, so the fraction bar uses the default
			// hairline, or 1.4 units if a figure type (4 to 10) drew earlier.
			paint.setTextSize(20 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			// A one-character numerator starts at x 50 and a longer one at x 44. A two-digit value
			// such as "12" therefore shifts six units left to stay over the bar running from x 40
			// to 70.
			if (sFenzi.length() == 1)
				canvas.drawText(sFenzi, 50 * PlayActivity.fDensity, 30
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sFenzi, 44 * PlayActivity.fDensity, 30
						* PlayActivity.fDensity, paint);
			// The denominator uses the same one-character test, on a baseline 24 units below the
			// numerator, with the bar at y 34 between them.
			if (sFenmu.length() == 1)
				canvas.drawText(sFenmu, 50 * PlayActivity.fDensity, 54
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sFenmu, 44 * PlayActivity.fDensity, 54
						* PlayActivity.fDensity, paint);
			// 画线条
			canvas.drawLine(40 * PlayActivity.fDensity,
					34 * PlayActivity.fDensity, 70 * PlayActivity.fDensity,
					34 * PlayActivity.fDensity, paint);
			// 画运算符号
			canvas.drawText(sFuhao, 80 * PlayActivity.fDensity, 40
					* PlayActivity.fDensity, paint);
			// 画参与运算的数
			canvas.drawText(sShu, 104 * PlayActivity.fDensity, 40
					* PlayActivity.fDensity, paint);
			// Type 1 reads sFenzi, sFenmu, sFuhao and sShu, which setText1 fills.
			break;
		// 两个分数运算
		case iType2:
			paint.setTextSize(20 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			// The first fraction sits over the bar from x 40 to 70, with the same offsets as type
			// 1.
			if (sFenzi.length() == 1)
				canvas.drawText(sFenzi, 50 * PlayActivity.fDensity, 30
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sFenzi, 44 * PlayActivity.fDensity, 30
						* PlayActivity.fDensity, paint);
			if (sFenmu.length() == 1)
				canvas.drawText(sFenmu, 50 * PlayActivity.fDensity, 54
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sFenmu, 44 * PlayActivity.fDensity, 54
						* PlayActivity.fDensity, paint);

			// The second fraction sits over the bar from x 94 to 124. One-character parts start at
			// 104 and longer ones at 97, a seven-unit shift.
			if (sFenzi1.length() == 1)
				canvas.drawText(sFenzi1, 104 * PlayActivity.fDensity, 30
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sFenzi1, 97 * PlayActivity.fDensity,
						30 * PlayActivity.fDensity, paint);

			if (sFenmu1.length() == 1)
				canvas.drawText(sFenmu1, 104 * PlayActivity.fDensity,
						54 * PlayActivity.fDensity, paint);
			else
				canvas.drawText(sFenmu1, 97 * PlayActivity.fDensity,
						54 * PlayActivity.fDensity, paint);

			// 画线条
			canvas.drawLine(40 * PlayActivity.fDensity,
					34 * PlayActivity.fDensity, 70 * PlayActivity.fDensity,
					34 * PlayActivity.fDensity, paint);

			// The operator is drawn at x 77, in the gap between the two bars that end at 70 and
			// start at 94.
			canvas.drawText(sFuhao, 77 * PlayActivity.fDensity, 40
					* PlayActivity.fDensity, paint);
			// 画线条
			canvas.drawLine(94 * PlayActivity.fDensity,
					34 * PlayActivity.fDensity, 124 * PlayActivity.fDensity,
					34 * PlayActivity.fDensity, paint);
			break;
		// 根号内是个数，求它算术平方根（根号144是多少）
		case iType3:
			// These 14-unit and bold settings for paint are replaced in both branches below before
			// paint draws anything.
			paint.setTextSize(14 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint2.setTextSize(30 * PlayActivity.fDensity);
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			// paint3 draws only the horizontal bar of the radical. STROKE with a 2.7-unit width
			// gives it a thickness close to the 30-unit radical glyph from paint2.
			paint3.setStrokeWidth(2.7f * PlayActivity.fDensity);
			paint3.setStyle(Paint.Style.STROKE);
			// A one-digit radicand is drawn at 17 units from x 87. Longer ones, such as "144", are
			// drawn at 20 units from x 74, so they start nearer the radical and run under the bar
			// from 70 to 110.
			if (sDishu.length() == 1) {
				paint.setTextSize(17 * PlayActivity.fDensity);
				paint.setFakeBoldText(true);
				paint.setAntiAlias(true);
				canvas.drawText(sDishu, 87 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			} else {
				paint.setTextSize(20 * PlayActivity.fDensity);
				paint.setFakeBoldText(true);
				paint.setAntiAlias(true);
				canvas.drawText(sDishu, 74 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			}
			// The radical glyph is drawn larger (30 units) and lower (baseline 50) than the
			// radicand (baseline 45), so its hook reaches up to the bar at y 27.
			canvas.drawText("√", 55 * PlayActivity.fDensity,
					50 * PlayActivity.fDensity, paint2);
			canvas.drawLine(70 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, 110 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, paint3);
			break;
		// 高为a，宽为b的矩形，求所求的量
		case iType4:
			// In the figure types, paint2 writes small 10-unit labels and paint, switched to
			// STROKE, draws the outline.
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint2.setTextSize(10 * PlayActivity.fDensity);
			paint.setStrokeWidth(1.4f * PlayActivity.fDensity);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);

			// Integer.parseInt requires sGao and sKuan to be integer strings; a value such as
			// "2.5" or null throws NumberFormatException here, and the draw stops. The comparison
			// chooses one of three rectangle shapes.
			if (Integer.parseInt(sGao) <= Integer.parseInt(sKuan)) {
				// With height at most width and width under 6 (for example 3 by 5), a 55-by-35
				// rectangle is drawn from (25,15) to (80,50).
				if (Integer.parseInt(sKuan) < 6) {
					canvas.drawText(sGao, 30 * PlayActivity.fDensity, 37
							* PlayActivity.fDensity, paint2);
					canvas.drawText(sKuan, 55 * PlayActivity.fDensity, 45
							* PlayActivity.fDensity, paint2);
					canvas.drawText(sSuoqiushu + " = ？",
							105 * PlayActivity.fDensity, 35
									* PlayActivity.fDensity, paint2);
					canvas.drawRect(25 * PlayActivity.fDensity,
							15 * PlayActivity.fDensity, 80
									* PlayActivity.fDensity,
							50 * PlayActivity.fDensity, paint);
				} else {
					// With height at most width and width 6 or more (for example 3 by 8), a wider
					// 73-by-40 rectangle is drawn from (27,15) to (100,55). The labels move down
					// and right to match.
					canvas.drawText(sGao, 30 * PlayActivity.fDensity, 42
							* PlayActivity.fDensity, paint2);
					canvas.drawText(sKuan, 60 * PlayActivity.fDensity, 50
							* PlayActivity.fDensity, paint2);
					canvas.drawText(sSuoqiushu + " = ？",
							105 * PlayActivity.fDensity, 35
									* PlayActivity.fDensity, paint2);
					canvas.drawRect(27 * PlayActivity.fDensity,
							15 * PlayActivity.fDensity, 100
									* PlayActivity.fDensity,
							55 * PlayActivity.fDensity, paint);
				}
			} else {
				// When height exceeds width (for example 7 by 4), a tall 30-by-40 rectangle is
				// drawn from (37,15) to (67,55).
				canvas.drawText(sGao, 40 * PlayActivity.fDensity, 40
						* PlayActivity.fDensity, paint2);
				canvas.drawText(sKuan, 50 * PlayActivity.fDensity, 50
						* PlayActivity.fDensity, paint2);
				canvas.drawText(sSuoqiushu + " = ？",
						105 * PlayActivity.fDensity, 35
								* PlayActivity.fDensity, paint2);
				canvas.drawRect(37 * PlayActivity.fDensity,
						15 * PlayActivity.fDensity, 67
								* PlayActivity.fDensity, 55
								* PlayActivity.fDensity, paint);
			}
			break;
		// 已知一个圆的半径=a,求所求的量
		case iType5:
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint2.setTextSize(10 * PlayActivity.fDensity);
			paint.setStrokeWidth(1.4f * PlayActivity.fDensity);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			// The radius value is placed just above the radius line drawn below, whose midpoint is
			// near x 65.
			canvas.drawText(sBanjing, 62 * PlayActivity.fDensity, 32
					* PlayActivity.fDensity, paint2);
			canvas.drawText(sSuoqiushu + " = ?", 95 * PlayActivity.fDensity,
					35 * PlayActivity.fDensity, paint2);
			// The circle is centred at (55,35) with radius 20. The line that follows runs from the
			// centre to (75,35), exactly one radius, so it ends on the circle.
			canvas.drawCircle(55 * PlayActivity.fDensity,
					35 * PlayActivity.fDensity, 20 * PlayActivity.fDensity,
					paint);
			canvas.drawLine(55 * PlayActivity.fDensity,
					35 * PlayActivity.fDensity, 75 * PlayActivity.fDensity,
					35 * PlayActivity.fDensity, paint);
			break;
		// 底边为a，高为b的三角形，求三角形的面积
		case iType6:
			// Type 6 reads sGao and sDibian from setText6. The area prompt uses the localized
			// sArea label.
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint2.setTextSize(10 * PlayActivity.fDensity);
			paint.setStrokeWidth(1.4f * PlayActivity.fDensity);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			// A base of 6 or more, parsed as an integer, gets the wide triangle with base x 27 to
			// 100. Smaller bases get x 30 to 80. Both share the apex at (50,15) and a base line at
			// y 45.
			if (Integer.parseInt(sDibian) >= 6) {
				canvas.drawText(sGao, 55 * PlayActivity.fDensity, 35
						* PlayActivity.fDensity, paint2);
				canvas.drawText(sDibian, 60 * PlayActivity.fDensity,
						58 * PlayActivity.fDensity, paint2);
				canvas.drawText(sArea + " = ？",
						105 * PlayActivity.fDensity, 35
								* PlayActivity.fDensity, paint2);
				canvas.drawLine(27 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, 50 * PlayActivity.fDensity,
						15 * PlayActivity.fDensity, paint);
				canvas.drawLine(50 * PlayActivity.fDensity,
						15 * PlayActivity.fDensity, 100 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, paint);
				canvas.drawLine(27 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, 100 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, paint);
				// This vertical line from the apex to the base is the height, and the sGao label
				// sits beside it.
				canvas.drawLine(50 * PlayActivity.fDensity,
						15 * PlayActivity.fDensity, 50 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, paint);
			} else {
				canvas.drawText(sGao, 52 * PlayActivity.fDensity, 35
						* PlayActivity.fDensity, paint2);
				canvas.drawText(sDibian, 55 * PlayActivity.fDensity,
						55 * PlayActivity.fDensity, paint2);
				canvas.drawText(sArea + " = ？",
						105 * PlayActivity.fDensity, 35
								* PlayActivity.fDensity, paint2);
				canvas.drawLine(30 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, 50 * PlayActivity.fDensity,
						15 * PlayActivity.fDensity, paint);
				canvas.drawLine(50 * PlayActivity.fDensity,
						15 * PlayActivity.fDensity, 80 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, paint);
				canvas.drawLine(30 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, 80 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, paint);
				canvas.drawLine(50 * PlayActivity.fDensity,
						15 * PlayActivity.fDensity, 50 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, paint);
			}
			break;
		// 已知圆的某个量，求圆的半径
		case iType7:
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint2.setTextSize(10 * PlayActivity.fDensity);
			paint.setStrokeWidth(1.4f * PlayActivity.fDensity);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			// The same circle and radius line as type 5, but the radius is the unknown. The line
			// is labelled "r", and the given quantity from setText7 is shown as "name = value".
			canvas.drawText("r", 62 * PlayActivity.fDensity, 32
					* PlayActivity.fDensity, paint2);
			canvas.drawText(sMingzi + " = " + sGeidingzhi,
					95 * PlayActivity.fDensity, 30 * PlayActivity.fDensity,
					paint2);
			canvas.drawText("r  = ?", 95 * PlayActivity.fDensity,
					45 * PlayActivity.fDensity, paint2);
			canvas.drawCircle(55 * PlayActivity.fDensity,
					35 * PlayActivity.fDensity, 20 * PlayActivity.fDensity,
					paint);
			canvas.drawLine(55 * PlayActivity.fDensity,
					35 * PlayActivity.fDensity, 75 * PlayActivity.fDensity,
					35 * PlayActivity.fDensity, paint);
			break;
		// 已知三角形的高和面积，求边
		case iType8:
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint2.setTextSize(10 * PlayActivity.fDensity);
			paint.setStrokeWidth(1.4f * PlayActivity.fDensity);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			// The triangle matches the wide type 6 figure raised five units (apex at y 10, base at
			// y 40). The known height labels the vertical line, and the base carries the sBorder
			// label as the unknown.
			canvas.drawText(sGao, 55 * PlayActivity.fDensity, 30
					* PlayActivity.fDensity, paint2);
			canvas.drawText(sBorder, 60 * PlayActivity.fDensity,
					53 * PlayActivity.fDensity, paint2);
			// sGeidingzhi comes from setText8 here, the same field setText7 writes for type 7.
			canvas.drawText(sArea + " = " + sGeidingzhi,
					105 * PlayActivity.fDensity, 30 * PlayActivity.fDensity,
					paint2);
			canvas.drawText(sBorder + " = ?", 105 * PlayActivity.fDensity,
					45 * PlayActivity.fDensity, paint2);
			canvas.drawLine(27 * PlayActivity.fDensity,
					40 * PlayActivity.fDensity, 50 * PlayActivity.fDensity,
					10 * PlayActivity.fDensity, paint);
			canvas.drawLine(50 * PlayActivity.fDensity,
					10 * PlayActivity.fDensity, 100 * PlayActivity.fDensity,
					40 * PlayActivity.fDensity, paint);
			canvas.drawLine(27 * PlayActivity.fDensity,
					40 * PlayActivity.fDensity, 100 * PlayActivity.fDensity,
					40 * PlayActivity.fDensity, paint);
			canvas.drawLine(50 * PlayActivity.fDensity,
					10 * PlayActivity.fDensity, 50 * PlayActivity.fDensity,
					40 * PlayActivity.fDensity, paint);
			break;
		// 正方形：已知一个量，求所求的量
		case iType9:
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint2.setTextSize(10 * PlayActivity.fDensity);
			paint.setStrokeWidth(1.4f * PlayActivity.fDensity);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			// The square is a fixed 40-by-40 outline from (37,15) to (77,55). It shows only the
			// sSquare label, and the known and unknown quantities appear as text on the right.
			canvas.drawText(sSquare, 40 * PlayActivity.fDensity, 42
					* PlayActivity.fDensity, paint2);
			canvas.drawText(sGeidingshu1 + " = " + sGeidingshu2,
					95 * PlayActivity.fDensity, 30 * PlayActivity.fDensity,
					paint2);
			canvas.drawText(sSuoqiushu + " = ?", 95 * PlayActivity.fDensity,
					45 * PlayActivity.fDensity, paint2);

			canvas.drawRect(37 * PlayActivity.fDensity,
					15 * PlayActivity.fDensity, 77 * PlayActivity.fDensity,
					55 * PlayActivity.fDensity, paint);
			break;
		// 已知矩形的一边和给定的量，求另一边
		case iType10:
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint2.setTextSize(10 * PlayActivity.fDensity);
			paint.setStrokeWidth(1.4f * PlayActivity.fDensity);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			// sBian must parse as an integer. At 5 or less, a wide 60-by-40 rectangle is drawn
			// with the sBorder label on its unknown side. Above 5, a narrow 35-by-45 rectangle is
			// drawn instead.
			if (Integer.parseInt(sBian) <= 5) {
				canvas.drawText(sBorder, 23 * PlayActivity.fDensity, 42
						* PlayActivity.fDensity, paint2);
				canvas.drawText(sBian, 60 * PlayActivity.fDensity,
						50 * PlayActivity.fDensity, paint2);
				canvas.drawText(sGeidingmingzi + " = " + sGeidingshu,
						105 * PlayActivity.fDensity, 30 * PlayActivity.fDensity,
						paint2);
				canvas.drawText(sBorder + " = ?", 105 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, paint2);
				canvas.drawRect(37 * PlayActivity.fDensity,
						15 * PlayActivity.fDensity, 97
								* PlayActivity.fDensity, 55
								* PlayActivity.fDensity, paint);
			} else {
				// This branch writes the side label as a fixed string rather than sBorder, so it
				// does not follow the localized resource.
				canvas.drawText("边", 35 * PlayActivity.fDensity, 40
						* PlayActivity.fDensity, paint2);
				canvas.drawText(sBian, 60 * PlayActivity.fDensity,
						50 * PlayActivity.fDensity, paint2);
				canvas.drawText(sGeidingmingzi + " = " + sGeidingshu,
						105 * PlayActivity.fDensity, 30 * PlayActivity.fDensity,
						paint2);
				canvas.drawText("边 = ?", 105 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, paint2);
				canvas.drawRect(45 * PlayActivity.fDensity,
						10 * PlayActivity.fDensity, 80 * PlayActivity.fDensity,
						55 * PlayActivity.fDensity, paint);
			}
			break;
		// 根号内是两个数的运算
		case iType11:

			// The whole expression, such as "(1 + 3)", is drawn as one string, so the radical bar
			// spans a fixed width from x 60 to 125, whatever the operands' lengths.
			paint.setTextSize(17 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			paint2.setTextSize(30 * PlayActivity.fDensity);
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint3.setStrokeWidth(2.7f * PlayActivity.fDensity);
			paint3.setStyle(Paint.Style.STROKE);

			canvas.drawText("(" + sShu1 + " " + sFuhao + " " + sShu2 + ")",
					65 * PlayActivity.fDensity, 45 * PlayActivity.fDensity,
					paint);
			canvas.drawText("√", 45 * PlayActivity.fDensity,
					50 * PlayActivity.fDensity, paint2);
			canvas.drawLine(60 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, 125 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, paint3);
			break;
		// 两个数运算后的平方
		case iType12:
			// paint2 at 14 units draws the exponent "2" raised to baseline 30, above the 20-unit
			// expression on baseline 42.
			paint.setTextSize(20 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);

			paint2.setTextSize(14 * PlayActivity.fDensity);
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);

			// The expression starts at x 55 only when both operands are one character. With any
			// longer operand it starts at 45, to leave room for the wider text.
			if (sShu1.length() == 1)
				if (sShu2.length() == 1) {
					canvas.drawText("(" + sShu1 + " " + sFuhao + " " + sShu2
							+ ")", 55 * PlayActivity.fDensity, 42
							* PlayActivity.fDensity, paint);
					canvas.drawText("2", 115 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
				} else {
					canvas.drawText("(" + sShu1 + " " + sFuhao + " " + sShu2
							+ ")", 45 * PlayActivity.fDensity, 42
							* PlayActivity.fDensity, paint);
					canvas.drawText("2", 115 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
				}
			else {
				if (sShu2.length() == 1) {
					canvas.drawText("(" + sShu1 + " " + sFuhao + " " + sShu2
							+ ")", 45 * PlayActivity.fDensity, 42
							* PlayActivity.fDensity, paint);
					canvas.drawText("2", 115 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
				} else {
					canvas.drawText("(" + sShu1 + " " + sFuhao + " " + sShu2
							+ ")", 45 * PlayActivity.fDensity, 42
							* PlayActivity.fDensity, paint);
					// Only when both operands are longer than one character does the exponent move
					// from x 115 to 124, past the longer closing parenthesis.
					canvas.drawText("2", 124 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
				}
			}
			break;
		// 两个带指数的数运算
		case iType13:
			paint.setTextSize(20 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);

			paint2.setTextSize(14 * PlayActivity.fDensity);
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);

			// Bases and operator are drawn as one string, with each exponent placed separately
			// above its base. When both bases are one character the separators are two spaces
			// wide, which spreads the string under the fixed exponent positions.
			if (sShu1.length() == 1)
				if (sShu2.length() == 1) {
					canvas.drawText(sShu1 + "  " + sFuhao + "  " + sShu2,
							55 * PlayActivity.fDensity, 42
									* PlayActivity.fDensity, paint);
					canvas.drawText(sZhishu1, 67 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
					canvas.drawText(sZhishu2, 110 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
				} else {
					canvas.drawText(sShu1 + " " + sFuhao + " " + sShu2,
							55 * PlayActivity.fDensity, 42
									* PlayActivity.fDensity, paint);
					canvas.drawText(sZhishu1, 67 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
					canvas.drawText(sZhishu2, 110 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
				}
			else {
				if (sShu2.length() == 1) {
					canvas.drawText(sShu1 + " " + sFuhao + " " + sShu2,
							55 * PlayActivity.fDensity, 42
									* PlayActivity.fDensity, paint);
					// A multi-character first base pushes its exponent from x 67 to 77, past its
					// last digit.
					canvas.drawText(sZhishu1, 77 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
					canvas.drawText(sZhishu2, 110 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
				} else {
					canvas.drawText(sShu1 + " " + sFuhao + " " + sShu2,
							55 * PlayActivity.fDensity, 42
									* PlayActivity.fDensity, paint);
					canvas.drawText(sZhishu1, 77 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
					// The second exponent moves from x 110 to 120 only when both bases are
					// multi-character, since only then is the string long enough to push the
					// second base right.
					canvas.drawText(sZhishu2, 120 * PlayActivity.fDensity, 30
							* PlayActivity.fDensity, paint2);
				}
			}
			break;
		// 数学中的根号2乘以根号3等于多少
		case iType14:
			paint.setTextSize(17 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			paint2.setTextSize(30 * PlayActivity.fDensity);
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint3.setStrokeWidth(2.7f * PlayActivity.fDensity);
			paint3.setStyle(Paint.Style.STROKE);
			// Both operands sit under their own radical. The first glyph is at x 35 with its bar
			// from 50 to 70, the second at 95 with its bar from 110 to 130, and the operator is at
			// 75 between them.
			if (sShu1.length() == 1)
				canvas.drawText(sShu1, 55 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sShu1, 50 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);

			// One-character operands start five units further right (115 against 110) so they sit
			// under the middle of the short 20-unit bar.
			if (sShu2.length() == 1)
				canvas.drawText(sShu2, 115 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sShu2, 110 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			canvas.drawText(sFuhao, 75 * PlayActivity.fDensity, 45
					* PlayActivity.fDensity, paint);
			canvas.drawText("√", 35 * PlayActivity.fDensity,
					50 * PlayActivity.fDensity, paint2);
			canvas.drawLine(50 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, 70 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, paint3);

			canvas.drawText("√", 95 * PlayActivity.fDensity,
					50 * PlayActivity.fDensity, paint2);
			canvas.drawLine(110 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, 130 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, paint3);
			break;
		// 数学中的70除以根号7等于多少
		case iType15:
			paint.setTextSize(17 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			paint2.setTextSize(30 * PlayActivity.fDensity);
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint3.setStrokeWidth(2.7f * PlayActivity.fDensity);
			paint3.setStyle(Paint.Style.STROKE);
			// Same positions as type 14, but only the second operand gets a radical, so the first
			// is drawn as a plain number.
			if (sShu1.length() == 1)
				canvas.drawText(sShu1, 55 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sShu1, 50 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);

			if (sShu2.length() == 1)
				canvas.drawText(sShu2, 115 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sShu2, 110 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			canvas.drawText(sFuhao, 75 * PlayActivity.fDensity, 45
					* PlayActivity.fDensity, paint);

			// The single radical and its bar cover the second operand, at the same place as type
			// 14's second radical.
			canvas.drawText("√", 95 * PlayActivity.fDensity,
					50 * PlayActivity.fDensity, paint2);
			canvas.drawLine(110 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, 130 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, paint3);
			break;
		// 数学中的根号12减去75等于多少
		case iType16:
			paint.setTextSize(17 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			paint2.setTextSize(30 * PlayActivity.fDensity);
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint3.setStrokeWidth(2.7f * PlayActivity.fDensity);
			paint3.setStyle(Paint.Style.STROKE);
			// Only the first operand is under a radical. The second is drawn plain at x 95, with
			// no radical.
			if (sShu1.length() == 1)
				canvas.drawText(sShu1, 55 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sShu1, 50 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);

			if (sShu2.length() == 1)
				canvas.drawText(sShu2, 95 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			else
				canvas.drawText(sShu2, 95 * PlayActivity.fDensity, 45
						* PlayActivity.fDensity, paint);
			canvas.drawText(sFuhao, 75 * PlayActivity.fDensity, 45
					* PlayActivity.fDensity, paint);

			// The radical glyph and its bar from x 50 to 70 match type 14's first radical.
			canvas.drawText("√", 35 * PlayActivity.fDensity,
					50 * PlayActivity.fDensity, paint2);
			canvas.drawLine(50 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, 70 * PlayActivity.fDensity,
					27 * PlayActivity.fDensity, paint3);
			break;
		// 数学中的12的平方等于多少
		case iType17:
			// The base is drawn at 25 units and the exponent at 14 units, raised from baseline 42
			// to 27.
			paint.setTextSize(25 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			paint2.setTextSize(14 * PlayActivity.fDensity);
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			// A one-digit base starts at x 75 with its exponent at 90. A longer base, such as
			// "12", starts at 70 with its exponent at 93, just after the base.
			if (sShu1.length() == 1) {
				canvas.drawText(sShu1, 75 * PlayActivity.fDensity, 42
						* PlayActivity.fDensity, paint);
				canvas.drawText("2", 90 * PlayActivity.fDensity, 27
						* PlayActivity.fDensity, paint2);
			} else {
				canvas.drawText(sShu1, 70 * PlayActivity.fDensity, 42
						* PlayActivity.fDensity, paint);
				canvas.drawText("2", 93 * PlayActivity.fDensity, 27
						* PlayActivity.fDensity, paint2);
			}
			break;
		// 求一组数据的中间数
		case iType18:
			paint.setTextSize(20 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			// sShu1 holds the data set as one preformatted string, drawn on the first line with
			// the label on the second.
			canvas.drawText(sShu1, 20 * PlayActivity.fDensity, 30
					* PlayActivity.fDensity, paint);
			canvas.drawText(sCentrenumber, 40 * PlayActivity.fDensity, 50
					* PlayActivity.fDensity, paint);
			break;
		// 求一组数据的平均数
		case iType19:
			paint.setTextSize(20 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			// Same layout as type 18, but the data line starts at x 44 instead of 20.
			canvas.drawText(sShu1, 44 * PlayActivity.fDensity, 30
					* PlayActivity.fDensity, paint);
			canvas.drawText(sAverage, 40 * PlayActivity.fDensity, 50
					* PlayActivity.fDensity, paint);
			break;
		// 已知一个方程，求x
		case iType20:
			paint.setTextSize(20 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			// An equation string of up to 10 characters starts at x 44. A longer one starts at 24,
			// twenty units to the left, so more of it fits.
			if (sShu1.length() <= 10) {

				canvas.drawText(sShu1, 44 * PlayActivity.fDensity, 30
						* PlayActivity.fDensity, paint);
				canvas.drawText("x = ?", 70 * PlayActivity.fDensity, 50
						* PlayActivity.fDensity, paint);
			} else {

				canvas.drawText(sShu1, 24 * PlayActivity.fDensity, 30
						* PlayActivity.fDensity, paint);
				canvas.drawText("x = ?", 70 * PlayActivity.fDensity, 50
						* PlayActivity.fDensity, paint);
			}
			break;
		// 已知X加Y等于a，且y=b,求x
		case iType21:
			paint.setTextSize(20 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			// The two given values are written into fixed templates, so setText21 should pass
			// plain values, not whole equations.
			canvas.drawText("x + y = " + sShu1, 44 * PlayActivity.fDensity,
					30 * PlayActivity.fDensity, paint);
			canvas.drawText("y = " + sShu2, 40 * PlayActivity.fDensity, 52
					* PlayActivity.fDensity, paint);
			canvas.drawText("x = ?", 100 * PlayActivity.fDensity, 52
					* PlayActivity.fDensity, paint);
			break;
		// x的平方加a，求x
		case iType22:
			paint.setTextSize(20 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			paint2.setTextSize(12 * PlayActivity.fDensity);
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			// The two spaces after "x" leave room for the exponent "2" drawn next, at x 45 and
			// raised to baseline 22 in a 12-unit size.
			canvas.drawText("x  + " + sShu1, 35 * PlayActivity.fDensity,
					30 * PlayActivity.fDensity, paint);
			canvas.drawText("2", 45 * PlayActivity.fDensity,
					22 * PlayActivity.fDensity, paint2);
			canvas.drawText("x = ?", 70 * PlayActivity.fDensity,
					52 * PlayActivity.fDensity, paint);
			break;
		}
	}

	/**
	 * 1 (分子，分母，参与运算的数，运算符号)
	 * 
	 * @param _sFenzi
	 * @param _sFenmu
	 * @param _sShu
	 * @param _sFuhao
	 */
	public void setText1(String _sFenzi, String _sFenmu, String _sShu,
			String _sFuhao) {
		// Fills the fields type 1 reads. The numerator, denominator and operator are shared with
		// type 2, and the operator is also shared with the later two-operand types.
		sFenzi = _sFenzi;
		sFenmu = _sFenmu;
		sShu = _sShu;
		sFuhao = _sFuhao;
	}

	/**
	 * 2
	 * 
	 * @param _sFenzi
	 * @param _sFenmu
	 * @param _sFuhao
	 * @param _sFenzi1
	 * @param _sFenmu1
	 */
	public void setText2(String _sFenzi, String _sFenmu, String _sFuhao,
			String _sFenzi1, String _sFenmu1) {
		// Fills the fields type 2 reads. The first fraction uses the same fields as type 1, so
		// calling either setter replaces the other's values.
		sFenzi = _sFenzi;
		sFenmu = _sFenmu;
		sFuhao = _sFuhao;
		sFenzi1 = _sFenzi1;
		sFenmu1 = _sFenmu1;
	}

	/**
	 * 3
	 * 
	 * @param _sDishu
	 */
	public void setText3(String _sDishu) {
		// Type 3 uses length only for spacing, so any string can be passed here.
		sDishu = _sDishu;
	}

	/**
	 * 4
	 * 
	 * @param _sGao
	 * @param _sKuan
	 * @param _sSuoqiushu
	 */
	public void setText4(String _sGao, String _sKuan, String _sSuoqiushu) {
		// sGao and sKuan must be integer strings, because type 4 parses both to choose a rectangle
		// shape. sGao is shared with types 6 and 8, and sSuoqiushu with types 5 and 9.
		sGao = _sGao;
		sKuan = _sKuan;
		sSuoqiushu = _sSuoqiushu;
	}

	/**
	 * 5
	 * 
	 * @param _sBanjing
	 * @param _sSuoqiushu
	 */
	public void setText5(String _sBanjing, String _sSuoqiushu) {
		// Fills the radius label and the unknown's name for type 5. sSuoqiushu is shared with
		// types 4 and 9.
		sBanjing = _sBanjing;
		sSuoqiushu = _sSuoqiushu;
	}

	/**
	 * 6
	 * 
	 * @param _sGao
	 * @param _sDibian
	 */
	public void setText6(String _sGao, String _sDibian) {
		// sDibian must be an integer string, because type 6 parses it to choose a triangle width.
		// sGao is only drawn here, not parsed.
		sGao = _sGao;
		sDibian = _sDibian;
	}

	/**
	 * 7
	 * 
	 * @param _sMingzi
	 * @param _sGeidingzhi
	 */
	public void setText7(String _sMingzi, String _sGeidingzhi) {
		// Fills the known quantity's name and value for type 7. The value field is shared with
		// setText8.
		sMingzi = _sMingzi;
		sGeidingzhi = _sGeidingzhi;
	}

	/**
	 * 8
	 * 
	 * @param _sGao
	 * @param _sGeidingzhi
	 */
	public void setText8(String _sGao, String _sGeidingzhi) {
		// Type 8 draws both values as text without parsing them. sGao is shared with types 4 and
		// 6, and sGeidingzhi with type 7.
		sGao = _sGao;
		sGeidingzhi = _sGeidingzhi;
	}

	/**
	 * 9
	 * 
	 * @param _sGeidingshu1
	 * @param _sGeidingshu2
	 * @param _sSuoqiushu
	 */
	public void setText9(String _sGeidingshu1, String _sGeidingshu2, String _sSuoqiushu){
		// Fills the square question's given pair and the unknown's name. The last is shared with
		// types 4 and 5.
		sGeidingshu1 = _sGeidingshu1;
		sGeidingshu2 = _sGeidingshu2;
		sSuoqiushu = _sSuoqiushu;		
	}
	
	/**
	 * 10
	 * 
	 * @param _sBian
	 * @param _sGeidingmingzi
	 * @param _sGeidingshu
	 */
	public void setText10(String _sBian, String _sGeidingmingzi, String _sGeidingshu){
		// sBian must be an integer string, because type 10 parses it to choose between the wide
		// and narrow rectangle.
		sBian = _sBian; 
		sGeidingmingzi = _sGeidingmingzi;
		sGeidingshu = _sGeidingshu;
		
	}
	
	/**
	 * 11
	 * 
	 * @param _sShu1
	 * @param _sFuhao
	 * @param _sShu2
	 */
	public void setText11(String _sShu1, String _sFuhao, String _sShu2) {
		// Stores the two operands and the operator placed inside the parentheses under the radical
		// for type 11.
		sShu1 = _sShu1;
		sFuhao = _sFuhao;
		sShu2 = _sShu2;
	}

	/**
	 * 12
	 * 
	 * @param _sShu1
	 * @param _sFuhao
	 * @param _sShu2
	 */
	public void setText12(String _sShu1, String _sFuhao, String _sShu2) {
		// Stores the operands whose lengths set type 12's horizontal offsets. An operand of length
		// 1 counts as short, so a negative sign, as in "-3", makes it long.
		sShu1 = _sShu1;
		sFuhao = _sFuhao;
		sShu2 = _sShu2;
	}

	/**
	 * 13
	 * 
	 * @param _sShu1
	 * @param _sFuhao
	 * @param _sShu2
	 * @param _sZhishu1
	 * @param _sZhishu2
	 */
	public void setText13(String _sShu1, String _sFuhao, String _sShu2,
			String _sZhishu1, String _sZhishu2) {
		// Stores the bases and exponents for type 13. Only the bases' lengths affect placement,
		// while the exponents are drawn as given.
		sShu1 = _sShu1;
		sFuhao = _sFuhao;
		sShu2 = _sShu2;
		sZhishu1 = _sZhishu1;
		sZhishu2 = _sZhishu2;
	}

	/**
	 * 14
	 * 
	 * @param _sShu1
	 * @param _sFuhao
	 * @param _sShu2
	 */
	public void setText14(String _sShu1, String _sFuhao, String _sShu2) {
		// Stores both radicands and the operator for type 14. Their lengths decide the offsets
		// under each radical bar.
		sShu1 = _sShu1;
		sFuhao = _sFuhao;
		sShu2 = _sShu2;
	}

	/**
	 * 15
	 * 
	 * @param _sShu1
	 * @param _sFuhao
	 * @param _sShu2
	 */
	public void setText15(String _sShu1, String _sFuhao, String _sShu2) {
		// Stores the plain first operand, the operator and the radicand for type 15.
		sShu1 = _sShu1;
		sFuhao = _sFuhao;
		sShu2 = _sShu2;
	}

	/**
	 * 16
	 * 
	 * @param _sShu1
	 * @param _sFuhao
	 * @param _sShu2
	 */
	public void setText16(String _sShu1, String _sFuhao, String _sShu2) {
		// Stores the radicand, the operator and the plain second operand for type 16.
		sShu1 = _sShu1;
		sFuhao = _sFuhao;
		sShu2 = _sShu2;
	}

	/**
	 * 17
	 * 
	 * @param _sShu1
	 */
	public void setText17(String _sShu1) {
		// Stores the base for type 17. One character counts as short, and anything longer takes
		// the wider layout.
		sShu1 = _sShu1;
	}

	/**
	 * 18
	 * 
	 * @param _sShu1
	 */
	public void setText18(String _sShu1) {
		// Stores the whole data set as one display string for type 18. The view does not split or
		// check it.
		sShu1 = _sShu1;
	}

	/**
	 * 19
	 * 
	 * @param _sShu1
	 */
	public void setText19(String _sShu1) {
		// Stores the data set string for type 19, drawn exactly as given.
		sShu1 = _sShu1;
	}

	/**
	 * 20
	 * 
	 * @param _sShu1
	 */
	public void setText20(String _sShu1) {
		// Stores the equation text for type 20. Its length, compared with 10, decides where it
		// starts.
		sShu1 = _sShu1;
	}

	/**
	 * 21
	 * 
	 * @param _sShu1
	 * @param _sShu2
	 */
	public void setText21(String _sShu1, String _sShu2) {
		// Stores the sum and the known y for type 21. Both are placed into fixed templates.
		sShu1 = _sShu1;
		sShu2 = _sShu2;
	}

	/**
	 * 22
	 * 
	 * @param _sShu1
	 */
	public void setText22(String _sShu1) {
		// Stores the constant term for type 22, appended after the fixed "x² +" text.
		sShu1 = _sShu1;
	}
}
