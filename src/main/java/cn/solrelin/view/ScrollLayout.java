/*
 * The pager's state lives in its scroll offset. Card i sits i steps, each an item width plus the
 * space, to the right of card 0, so scrolling to i times the step centres card i. Touches drag the
 * offset directly. On release, a fast fling moves one card and a slow release rounds to the
 * nearest card, animated by the Scroller and driven through computeScroll. setSelected passes each
 * change of mCurScreen to the listener.
 */
package cn.solrelin.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: each child is a card of iItemWidth x iItemHeight, cards lie iSpace apart and
 * the current one is centred; a drag past half a step or a fling moves to the neighbour.
 */
public class ScrollLayout extends ViewGroup {

	/**
	 * Fling threshold in pixels per second, compared against the tracker velocity computed over a
	 * 1000 ms unit.
	 */
	private static final int SNAP_VELOCITY = 600;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private OnItemSelectedListener mListener;
	private int mCurScreen;
	private int iItemWidth;
	private int iItemHeight;
	private int iSpace;
	private int mTouchSlop;
	private float mLastMotionX;
	private boolean bDragging;

	public ScrollLayout(Context context, int itemWidth, int itemHeight, int space) {
		super(context);
		mScroller = new Scroller(context);
		iItemWidth = itemWidth;
		iItemHeight = itemHeight;
		iSpace = space;
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every card is measured to exactly the fixed size, whatever its own layout asks for.
		int childWidth = MeasureSpec.makeMeasureSpec(iItemWidth, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(iItemHeight, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 第一张卡片居中，其余依次向右排列；滚动一步正好是卡片宽加间距
		int left = (r - l - iItemWidth) / 2;
		int top = (b - t - iItemHeight) / 2;
		// With a 480-pixel width and 220-pixel cards, card 0 starts at 130, and with a 30 gap card
		// 1 starts at 380.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(left, top, left + iItemWidth, top + iItemHeight);
			}
			// The position advances even for GONE cards, so each card's place still matches its
			// index in the scroll math.
			left += iItemWidth + iSpace;
		}
	}

	public void setCurScreen(int whichScreen) {
		// Clamped to valid indices; with no children both bounds collapse to 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// Any running animation is stopped first so it cannot move the offset away after the jump.
		mScroller.forceFinished(true);
		scrollTo(whichScreen * (iItemWidth + iSpace), 0);
		setSelected(whichScreen);
	}

	private void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * (iItemWidth + iSpace) - getScrollX();
		// The animation lasts 2 ms per pixel, so a full step of 250 pixels takes 500 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		setSelected(whichScreen);
		invalidate();
	}

	private void snapToDestination() {
		int step = iItemWidth + iSpace;
		// Rounds to the nearest card: with a step of 250, offset 130 gives 255 / 250 = 1 and
		// offset 120 gives 245 / 250 = 0.
		snapToScreen((getScrollX() + step / 2) / step);
	}

	private void setSelected(int whichScreen) {
		// The listener hears only real changes; since mCurScreen starts at 0, a first move to card
		// 0 is not reported.
		if (whichScreen != mCurScreen) {
			mCurScreen = whichScreen;
			if (mListener != null) {
				mListener.onItemSelected(this, mCurScreen);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Each frame moves the offset to the Scroller's current position and requests another
			// frame until the animation ends.
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 横向移动超过 touch slop 才截获，卡片内的点击不受影响
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			// A touch that lands while the pager is still animating is taken at once, so the drag
			// can stop the animation.
			bDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
				bDragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			bDragging = false;
			break;
		}
		return bDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left gives a positive delta, which raises the offset toward the
			// next card; the offset is kept between 0 and the last card's position.
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			int maxX = (getChildCount() - 1) * (iItemWidth + iSpace);
			scrollTo(Math.max(0, Math.min(getScrollX() + deltaX, maxX)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			// A positive velocity is a rightward fling, which goes back one card; flings at either
			// end and slow releases fall back to the nearest card.
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
				snapToScreen(mCurScreen + 1);
			} else {
				snapToDestination();
			}
			// The tracker is recycled on every release and obtained again on the next event.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			bDragging = false;
			break;
		}
		return true;
	}
}
