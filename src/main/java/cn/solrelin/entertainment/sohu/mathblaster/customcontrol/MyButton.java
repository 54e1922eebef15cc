/*
 * Paints math-style text over a standard Button according to iType. Type 1 stacks two strings
 * around a horizontal line. Type 2 draws a large string with a smaller raised one beside it. Type
 * 3 draws a radical sign with a bar over a string. Strings come from setText1, setText2 or
 * setText3, and the setter must match the type, because a null string makes length() throw in
 * onDraw. Every coordinate and size is multiplied by PlayActivity.fDensity, and x offsets shift by
 * string length so short and long text sit roughly centred.
 */
package cn.solrelin.entertainment.sohu.mathblaster.customcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import cn.solrelin.entertainment.sohu.mathblaster.activity.PlayActivity;

//继承Button类，重写其中的onDraw方法
public class MyButton extends Button {
	private String sFenzi;
	private String sFenmu;
	private String sDishu;
	private String sCishu;
	private static final int iType1 = 1;
	private static final int iType2 = 2;
	private static final int iType3 = 3;
	/**
	 * Any value other than 1, 2 or 3 leaves only the normal Button drawing.
	 */
	private int iType;

	public int getiType() {
		return iType;
	}

	public void setiType(int iType) {
		this.iType = iType;
	}

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyButton(Context context) {
		super(context);
	}
    //重写onDraw方法
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Three paints are allocated on every draw; all use the same pale colour but take
		// different sizes and styles per type.
		Paint paint = new Paint();
		Paint paint2 = new Paint();
		Paint paint3 = new Paint();
		paint.setColor(Color.rgb(247, 255, 221));
		paint2.setColor(Color.rgb(247, 255, 221));
		paint3.setColor(Color.rgb(247, 255, 221));
		switch (iType) {
		case iType1:
			paint.setFakeBoldText(true);
			paint.setTextSize(17 * PlayActivity.fDensity);
			// One-character text starts 3d further right, so "7" is drawn at 43d and "12" at 40d.
			if (sFenzi.length() == 1) {
				canvas.drawText(sFenzi, 43 * PlayActivity.fDensity,
						26 * PlayActivity.fDensity, paint);
			} else {
				canvas.drawText(sFenzi, 40 * PlayActivity.fDensity,
						26 * PlayActivity.fDensity, paint);
			}
			if (sFenmu.length() == 1) {
				canvas.drawText(sFenmu, 43 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, paint);
			} else {
				canvas.drawText(sFenmu, 40 * PlayActivity.fDensity,
						45 * PlayActivity.fDensity, paint);
			}
			// The line at y=30d runs from 35d to 62d, between the upper baseline (26d) and the
			// lower baseline (45d).
			canvas.drawLine(35 * PlayActivity.fDensity,
					30 * PlayActivity.fDensity, 62 * PlayActivity.fDensity,
					30 * PlayActivity.fDensity, paint);
			break;
		case iType2:
			paint2.setTextSize(12 * PlayActivity.fDensity);
			// sCishu is drawn at 12d with baseline 25d, above sDishu's baseline 40d, which makes
			// it appear raised. The branch sets the x positions and the size of sDishu: 27d if
			// sDishu is one character, otherwise 24d.
			if (sDishu.length() == 1) {
				paint.setFakeBoldText(true);
				paint.setTextSize(27 * PlayActivity.fDensity);
				paint2.setFakeBoldText(true);
				paint2.setAntiAlias(true);
				canvas.drawText(sDishu, 40 * PlayActivity.fDensity,
						40 * PlayActivity.fDensity, paint);
				canvas.drawText(sCishu, 55 * PlayActivity.fDensity,
						25 * PlayActivity.fDensity, paint2);
			} else if (sCishu.length() == 1) {
				paint.setTextSize(24 * PlayActivity.fDensity);
				paint2.setFakeBoldText(true);
				paint2.setAntiAlias(true);
				canvas.drawText(sDishu, 35 * PlayActivity.fDensity,
						40 * PlayActivity.fDensity, paint);
				canvas.drawText(sCishu, 60 * PlayActivity.fDensity,
						25 * PlayActivity.fDensity, paint2);
			} else {
				paint.setTextSize(24 * PlayActivity.fDensity);
				paint2.setFakeBoldText(true);
				paint2.setAntiAlias(true);
				canvas.drawText(sDishu, 30 * PlayActivity.fDensity,
						40 * PlayActivity.fDensity, paint);
				canvas.drawText(sCishu, 55 * PlayActivity.fDensity,
						25 * PlayActivity.fDensity, paint2);
			}
			break;
		case iType3:
			paint.setTextSize(14 * PlayActivity.fDensity);
			paint.setFakeBoldText(true);
			paint2.setTextSize(24 * PlayActivity.fDensity);
			paint2.setFakeBoldText(true);
			paint2.setAntiAlias(true);
			paint3.setStrokeWidth(2 * PlayActivity.fDensity);
			paint3.setStyle(Paint.Style.STROKE);
			// sDishu starts further left the longer it is: 50d for one character, 46d for two, and
			// 44d for more.
			if (sDishu.length() == 1) {
				paint.setTextSize(14 * PlayActivity.fDensity);
				paint.setFakeBoldText(true);
				paint.setAntiAlias(true);
				canvas.drawText(sDishu, 50 * PlayActivity.fDensity,
						35 * PlayActivity.fDensity, paint);
			} else if (sDishu.length() == 2) {
				paint.setTextSize(14 * PlayActivity.fDensity);
				paint.setFakeBoldText(true);
				paint.setAntiAlias(true);
				canvas.drawText(sDishu, 46 * PlayActivity.fDensity,
						35 * PlayActivity.fDensity, paint);
			} else {
				paint.setTextSize(14 * PlayActivity.fDensity);
				paint.setFakeBoldText(true);
				paint.setAntiAlias(true);
				canvas.drawText(sDishu, 44 * PlayActivity.fDensity,
						35 * PlayActivity.fDensity, paint);
			}
			// The tick glyph at x=30d plus the stroke at y=22d from 42d to 65d form the sign and
			// the bar above sDishu, whose baseline is 35d.
			canvas.drawText("√", 30 * PlayActivity.fDensity,
					40 * PlayActivity.fDensity, paint2);
			canvas.drawLine(42 * PlayActivity.fDensity, 22 * PlayActivity.fDensity,
					65 * PlayActivity.fDensity, 22 * PlayActivity.fDensity,
					paint3);
			break;
		default:
			break;
		}
	}

	/**
	 * The setters only store strings; nothing here requests a redraw, so new text appears on the
	 * next onDraw.
	 */
	public void setText1(String slefttext, String srighttext) {
		sFenzi = slefttext;
		sFenmu = srighttext;
	}

	public void setText2(String stext1, String stext2) {
		sDishu = stext1;
		sCishu = stext2;
	}

	/**
	 * Only sDishu is replaced; sCishu keeps its old value, which type 3 never reads.
	 */
	public void setText3(String text) {
		sDishu = text;

	}
}
