/*
 * Keeps two scroll positions: currentX, the target set by gestures and the Scroller, and
 * renderedX, where the children were last placed. Each onLayout clamps currentX to 0..maxX and
 * computes dx = renderedX - currentX. It drops children the shift would push off either edge into
 * a recycle queue, asks the adapter for views to fill the gaps (passing queued ones as
 * convertView), then lays the children out in a row starting at displayOffset. While a fling runs,
 * each layout posts another layout request, so the scroller animates frame by frame.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's views out side by side and scrolls them
 * horizontally (drag and fling). Taps go to the item click listener, long
 * presses to the item long click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	/** Adapter position of the first child view. */
	int leftViewIndex = 0;
	/** Adapter position after the last child view. */
	private int rightViewIndex = 0;
	/** Scroll position asked for by drags and flings; the next layout moves to it. */
	int currentX = 0;
	/** Scroll position of the last layout. */
	private int renderedX = 0;
	/**
	 * Stays unbounded until the last adapter item has been added and measured.
	 */
	private int maxX = Integer.MAX_VALUE;
	/** Left edge of the first child relative to this view. */
	private int displayOffset = 0;

	/**
	 * Read by the next layout, which then rebuilds all children at the last rendered scroll
	 * position.
	 */
	boolean dataChanged = false;
	/**
	 * False from setAdapter until the first layout with that adapter.
	 */
	boolean dataValid = false;
	/** Set when a touch only stopped a fling, so that it does not count as a tap. */
	boolean ignoreTouch = false;
	/**
	 * Set through setScrolling and cleared on every up or cancel event.
	 */
	private boolean scrolling = false;

	GestureDetector gestureDetector;
	View.OnClickListener onClickListener;
	private Scroller scroller;
	/**
	 * Views removed at either edge wait here and are handed back to the adapter as convertView for
	 * the next views added.
	 */
	private final Queue<View> removedViewQueue = new LinkedList<View>();
	private DataSetObserver dataObserver = new ListDataObserver(this);
	/**
	 * Changed only through setCurrentScrollState, which notifies the listener.
	 */
	private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
	private OnScrollStateChangedListener scrollStateListener = null;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new ListGestureListener(this));
		setOnTouchListener(new ListTouchListener(this));
		clearState();
	}

	/**
	 * Clears the scroll position and the visible range.
	 */
	synchronized void clearState() {
		leftViewIndex = 0;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		renderedX = 0;
		// maxX goes back to unbounded until the last item is measured again.
		maxX = Integer.MAX_VALUE;
	}

	/**
	 * Stops a running fling where it is.
	 */
	void reset() {
		if (!scroller.isFinished()) {
			scroller.forceFinished(true);
		}
	}

	/**
	 * Gives other classes in the package access to the private scrolling flag.
	 */
	static void setScrolling(HorizontalListView listView, boolean scrolling) {
		listView.scrolling = scrolling;
	}

	void setCurrentScrollState(ScrollState state) {
		// Only a real change reaches the listener, so repeated calls with the same state notify
		// once.
		if (state != scrollState) {
			scrollState = state;
			if (scrollStateListener != null) {
				scrollStateListener.onScrollStateChanged(state);
			}
		}
	}

	public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
		scrollStateListener = listener;
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// AdapterView refuses click listeners; a tap outside the items reaches this one.
		onClickListener = l;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		// The observer moves from the old adapter to the new one, so the old adapter no longer
		// marks this list as changed.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// Everything restarts from position 0: any fling is stopped, the scroll state is cleared,
		// and the children are removed without a layout pass of their own before a single layout
		// is requested.
		dataValid = false;
		reset();
		clearState();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * Selection is not supported: this does nothing and getSelectedView returns null.
	 */
	@Override
	public void setSelection(int position) {
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			// A child without params takes its own width and the full height.
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		// Added without requesting another layout, since this runs inside onLayout.
		addViewInLayout(child, viewPos, params, true);
		// AT_MOST the list's own size, so a child can be narrower than the list but not wider.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// Rebuilds the children at the same scroll position.
			int oldX = renderedX;
			clearState();
			removeAllViewsInLayout();
			// Example: oldX 300, width 500, items 200 wide. renderedX is now 0, so dx is -300;
			// items 0 to 3 are added (right edges up to 800), and displayOffset becomes -300,
			// putting item 0 just off screen.
			currentX = oldX;
			dataChanged = false;
		}
		dataValid = true;

		// A running Scroller overrides gesture input: its current x becomes this frame's target.
		if (scroller.computeScrollOffset()) {
			currentX = scroller.getCurrX();
		}
		// A target outside 0..maxX is pinned to the nearest end, and any fling stops there.
		if (currentX <= 0) {
			currentX = 0;
			scroller.forceFinished(true);
		}
		if (currentX >= maxX) {
			currentX = maxX;
			scroller.forceFinished(true);
		}

		// dx is positive when scrolling back toward the start: renderedX 400 and currentX 250 give
		// dx 150, moving the children 150 pixels right.
		int dx = renderedX - currentX;
		// Removal runs before filling so the queue holds the dropped views for reuse; positioning
		// runs last, over the final set of children.
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		// Recording renderedX only after placing makes the next dx relative to this layout.
		renderedX = currentX;

		// A running fling re-lays out on the next frame; once the scroller stops, a FLING state
		// falls back to IDLE.
		if (!scroller.isFinished()) {
			post(new LayoutRequestRunnable(this));
		} else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
			setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		}
	}

	private void fillList(int dx) {
		int edge = 0;
		// Filling starts from the right edge of the last child and the left edge of the first;
		// with no children, both start at 0.
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);

		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, int dx) {
		// rightEdge + dx is where the edge will be after this layout's shift; views are added
		// until it reaches the width or the adapter runs out.
		while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			View child = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			// maxX is known only once the last item is measured: its right edge in content terms
			// minus the width, e.g. renderedX 0, right edge 1200 and width 500 give 700.
			if (rightViewIndex == adapter.getCount() - 1) {
				maxX = renderedX + rightEdge - getWidth();
			}
			// Content narrower than the list gives a negative value, pinned to 0 so the list
			// cannot scroll.
			if (maxX < 0) {
				maxX = 0;
			}
			rightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, int dx) {
		// Each view added at the front moves displayOffset left by its width, so positionItems
		// still starts at the first child's real left edge.
		while (leftEdge + dx > 0 && leftViewIndex > 0) {
			leftViewIndex--;
			View child = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// A child whose right edge would be at or before 0 after the shift is off screen; its
		// width moves into displayOffset so the next child keeps its place.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removedViewQueue.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}

		child = getChildAt(getChildCount() - 1);
		// On the right only the index changes, since displayOffset is measured from the left.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViewQueue.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			// The shift is applied once, to the first child's offset; every later child is placed
			// after the previous one.
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth + child.getPaddingRight();
			}
		}
	}

	/**
	 * Moves the children left by dx pixels at once; the next layout places them for good.
	 */
	void offsetChildren(int dx) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).offsetLeftAndRight(-dx);
		}
	}

	/**
	 * Index among the visible children of the one under the point, or -1.
	 */
	int pointToPosition(int x, int y) {
		// Add leftViewIndex to the result to get the adapter position.
		Rect frame = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(frame);
			if (frame.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	boolean onDown(MotionEvent e) {
		// A touch that stops a fling only stops it.
		ignoreTouch = !scroller.isFinished();
		scroller.forceFinished(true);
		return true;
	}

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			// The fling starts at the target position and is bounded to 0..maxX. Velocity is
			// negated because a leftward swipe moves to a larger scroll position, and the lock
			// matches the synchronized onLayout that reads the Scroller.
			scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
		// The layout pass moves the children, and it keeps posting itself while the fling runs.
		requestLayout();
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// This runs after the children and the touch listener have seen the event, so a drag
			// that became a fling keeps FLING instead of dropping to IDLE.
			if (scrolling && scroller.isFinished()) {
				setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
			}
			scrolling = false;
		}
		return handled;
	}
}
