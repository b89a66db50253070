/*
 * A LinearLayout that treats its first child as a header, makes itself taller by a scroll range
 * read from the hvp_topOffset attribute, and scrolls its own content vertically between 0 and that
 * range. Events arriving in dispatchHoverEvent are sorted into horizontal or vertical drags once
 * they pass the touch slop, and vertical drags move the layout through scrollBy. That call reaches
 * the clamping scrollTo override, which also records scrollOffset, the value isAtTop compares
 * against scrollRange. When a vertical drag is released, its tracked velocity starts a Scroller
 * fling. Events are then passed on to super.dispatchTouchEvent, and children get a cancel instead
 * of the release when the gesture was a scroll.
 */
package com.velnelia.opalyer.business.gamedetail.synopsis.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.velnelia.opalyer.R;

public class HeaderViewPager extends LinearLayout {

	//可以滚动的范围，在onMeasure中取maxOffset
	private int scrollRange = 0;

	//待滚动的距离
	private int pendingOffset = 0;

	//当前已经滚过的距离
	private int scrollOffset = 0;

	//标记当前手势是否是竖直滚动
	private boolean verticalDrag = false;

	/**
	 * X of the ACTION_DOWN; later events measure their total horizontal travel from here to decide
	 * the drag direction and whether the slop was passed.
	 */
	private float downX;

	private float downY;

	/**
	 * Y of the previous MOVE, so each MOVE scrolls only by its own delta and not by the total
	 * distance from the down point.
	 */
	private float lastY;

	/**
	 * Runs the fling started on release; the next ACTION_DOWN stops it.
	 */
	private Scroller scroller;

	/**
	 * 1 when the finger was moving up at release (velocity <= 0), 2 when moving down;
	 * computeScroll only tests for 1.
	 */
	private int flingDirection;

	private int lastFlingY;

	//滚动状态帮助类实例化
	private ScrollStateHelper scrollStateHelper;

	/**
	 * 是否阻止拖动
	 */
	private boolean dragBlocked;

	/**
	 * Set on ACTION_DOWN: true when the pressed point, in scrolled content coordinates, lies
	 * inside the header.
	 */
	private boolean touchInHeader;

	/**
	 * Header's measured height from the latest onMeasure, used by the header hit test.
	 */
	private int headerHeight;

	private VelocityTracker velocityTracker;

	private int touchSlop;

	private int maxFlingVelocity;

	private int minFlingVelocity;

	private int sdkVersion;

	private View headerView;

	private OnScrollListener onScrollListener;

	//xml中设置的顶部可滚动距离
	private int maxOffset = 0;

	public HeaderViewPager(Context context) {
		super(context);
	}

	public HeaderViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The attribute is a pixel offset; when it is absent, maxOffset keeps its default of 0,
	 * leaving nothing to scroll.
	 */
	public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		//得到xml中设置的这个控件的自定义属性，这个属性是个像素距离
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderViewPager);
		//获取到控件在xml中设置的顶部滚动区域的可以滚动的最大距离
		maxOffset = a.getDimensionPixelOffset(R.styleable.HeaderViewPager_hvp_topOffset, maxOffset);
		//回收TypedArray资源
		a.recycle();

		//初始化一个Scroller,用于控制当前控件的滚动
		scroller = new Scroller(context);
		//初始化滚动帮助类
		scrollStateHelper = new ScrollStateHelper();
		//获取系统的滑动距离和最大最小Fling速度
		ViewConfiguration conf = ViewConfiguration.get(context);

		touchSlop = conf.getScaledTouchSlop(); //判定为滑动的最小距离
		minFlingVelocity = conf.getScaledMinimumFlingVelocity();  //Fling速度之最小值
		maxFlingVelocity = conf.getScaledMaximumFlingVelocity();   //Fling速度之最大值


		sdkVersion = Build.VERSION.SDK_INT;
	}

	public void setOnScrollListener(OnScrollListener l) {
		onScrollListener = l;
	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();
		//子view可点击时设为可点击
		if (headerView != null && headerView.isClickable()) {
			headerView.setClickable(true);
		}
	}

	/**
	 * 测量第一个子View，然后把可滚动范围加到本控件的高度上
	 * @param widthMeasureSpec  指定了自定义view的宽度值和宽度模式
	 * @param heightMeasureSpec 同上
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//获取HeaderViewPager组件的第一个子View
		headerView = getChildAt(0);
		//测量HeaderView的宽高
		measureChildWithMargins(headerView, widthMeasureSpec, 0, 0, 0);
		// Needs at least one child, since getChildAt(0) returns null in an empty layout.
		headerHeight = headerView.getMeasuredHeight();
		//顶部滚动范围取xml中设置的距离
		scrollRange = maxOffset;

		//在原有高度上加上可滚动的范围
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec)
						+ scrollRange,MeasureSpec.EXACTLY);
		// Example: the parent offers 800 px and maxOffset is 200, so the layout is measured at
		// exactly 1000 px. Once scrolled by the full 200, its lower part still fills the visible
		// 800.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 判断手势方向，竖直滑动时滚动本控件，然后把事件作为触摸事件继续分发
	 * @param event
	 */
	@Override
	protected boolean dispatchHoverEvent(MotionEvent event) {

		// xd and yd are total travel since the down point, not per-event deltas.
		float moveX = event.getX();
		float moveY = event.getY();
		float xd = Math.abs(moveX - downX);
		float yd = Math.abs(moveY - downY);

		// Every event is fed to the tracker, the down included, so the velocity read on release
		// covers the whole gesture.
		addVelocityTrackerEvent(event);

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				//该标志位，默认false
				dragBlocked = false;
				//用来标记当前的操作是否为竖直方向的滚动，默认值为false
				verticalDrag = false;
				downX = moveX;
				downY = moveY;
				lastY = moveY;

				//按下的时候，触摸的位置是否在头部的位置上？
				updateTouchInHeader((int)moveY,headerHeight,getScrollY());
				//在【down】的时候，如果还有残留的scroller没有减速停下，就让他停下
				scroller.abortAnimation();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				//正常情况下dragBlocked都是false，如果false就正式触发逻辑
				if (!dragBlocked) {
					// Positive when the finger moves up: a 10 px upward move gives dy = 10,
					// scrolling the content up.
					float dy = lastY - moveY;
					lastY = moveY;
					//如果X方向的move距离超过了系统的最小滑动距离，
					// 而且X方向的移动距离还比Y方向的移动距离大
					//xd=======>X方向移动距离
					//yd=======>Y方向移动距离
					if (xd > touchSlop && xd > yd) {
						verticalDrag = false;
					} else if (yd > touchSlop && yd > xd) {
						verticalDrag = true;
					}
					//如果当前的是竖直方向滚动，且顶部没有滚到头，
					//或者内容在顶部，或者按下时手指在头部上面，就滚动本控件
					if (verticalDrag && (!isAtTop() || scrollStateHelper.isContentAtTop() || touchInHeader)) {
						// Adding 0.5 then truncating rounds positive deltas (3.6 becomes 4); a
						// negative delta moves toward zero (-3.6 becomes -3). The clamping
						// scrollTo keeps the result in range.
						scrollBy(0, (int) (dy + 0.5)); // compensate floating
						invalidate();
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (verticalDrag) {
					// Units of 1000 give pixels per second, capped at the system maximum fling
					// speed.
					velocityTracker.computeCurrentVelocity(1000 , maxFlingVelocity);
					float velocity  = velocityTracker.getYVelocity();
					//2表示手指向下滑动，1表示手指向上滑动
					flingDirection = velocity > 0 ? 2 : 1;
					// The velocity is negated so an upward finger, which has negative velocity,
					// flings toward larger scroll Y; the Y bounds passed here are effectively
					// unlimited.
					scroller.fling(0, getScrollY(), 0, -(int)velocity,
							0, 0, -2147483647, Integer.MAX_VALUE);
					lastFlingY = getScrollY();
					invalidate();
					// After a real scroll that began in the header or with the layout not at top,
					// children receive ACTION_CANCEL instead of the release, so a press does not
					// become a click. The original action is put back because the same event
					// object is used further.
					if ((xd > touchSlop || yd > touchSlop) && (touchInHeader || !isAtTop())) {
						int action = event.getAction();
						event.setAction(MotionEvent.ACTION_CANCEL);
						boolean dispatchResult = super.dispatchTouchEvent(event);
						event.setAction(action);
						return dispatchResult;
					}
				}
				// fall through
			}

			// Reached by cancel and by falling through from a release; the tracker is recycled,
			// and the next event obtains a fresh one.
			case MotionEvent.ACTION_CANCEL:
				recycleVelocityTracker();
				break;
		}
		// All other paths forward the event and report it handled.
		super.dispatchTouchEvent(event);
		return true;
	}

	/**
	 * 把事件加入速度追踪器
	 * @param event
	 */
	private void addVelocityTrackerEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = velocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	/**
	 * 回收速度追踪器
	 */
	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * 判断按下的位置是否在头部范围内
	 */
	private void updateTouchInHeader(int deltaY, int headerHeight1, int currentScrollY) {
		touchInHeader = deltaY + currentScrollY <= headerHeight1;
	}

	//已滚过的距离是否等于可滚动范围
	public boolean isAtTop() {
		// With scrollRange 0 the layout counts as at top at offset 0.
		return scrollOffset == scrollRange;
	}

	public interface OnScrollListener {
	}

	@Override
	public void computeScroll() {
		// Called while drawing; while the fling is still running it reads the current Y and, for
		// an upward fling at top, the distance left to the fling's end.
		if (scroller.computeScrollOffset()) {
			int currentY = scroller.getCurrY();
			if (flingDirection == 1 && isAtTop()) {
				int offset = scroller.getFinalY() - currentY;
			}
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		//滚动限制在0到可滚动范围之间，并记下已滚过的距离
		y = Math.max(0, Math.min(y, scrollRange));
		scrollOffset = y;
		super.scrollTo(x, y);
	}

	@Override
	public void scrollBy(int x, int y) {
		// View.scrollBy adds the delta to the current scroll and calls scrollTo, so drags pass
		// through the clamp above.
		super.scrollBy(x, y);
	}
}
