/*
 * Horizontal strip of TextView tabs kept in step with a ViewPager. setViewPager registers a
 * page-change listener and builds the tabs; a tap goes through TabClickListener to selectTab, and
 * a swipe reaches TabPageChangeListener, and both end in invalidate so onDraw repaints the
 * indicator. onDraw reads the pager, the colorizer and the child views on every draw, so
 * setCustomTabColorizer and setViewPager must both be called before the first draw.
 */
package course.labs.mathly.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page and titled from its adapter. The selected tab is
 * underlined in the colorizer's colour, and a tap on a tab shows its page.
 */
public class SlidingTabLayout extends LinearLayout {

	private boolean distributeEvenly;
	private TabIndicatorColorizer colorizer;
	private ViewPager viewPager;
	private final Paint indicatorPaint = new Paint();

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw by default; clearing willNotDraw lets the indicator be
		// painted.
		setWillNotDraw(false);
	}

	// Even tabs share the width equally; set before setViewPager.
	public final void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public final void setCustomTabColorizer(TabIndicatorColorizer colorizer) {
		this.colorizer = colorizer;
		invalidate();
	}

	// Builds one tab per page of the pager's adapter, so the adapter must be set first.
	public final void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
		// Old tabs are removed before rebuilding, but each call adds another page-change listener
		// to the pager.
		removeAllViews();
		for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(viewPager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			// Padding values are raw pixels, not dp.
			tab.setPadding(16, 24, 16, 24);
			tab.setOnClickListener(new TabClickListener(this, i));
			if (distributeEvenly)
				addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			else
				addView(tab);
		}
	}

	// Shows the page of the tapped tab and moves the indicator under it.
	final void selectTab(int position) {
		viewPager.setCurrentItem(position);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The child index matches the page index because setViewPager adds exactly one tab per
		// page, in order.
		int selected = viewPager.getCurrentItem();
		indicatorPaint.setColor(colorizer.getColor(selected));
		// The bar is 8 px tall along the bottom edge and spans the selected tab from its left edge
		// to its right edge.
		canvas.drawRect(getChildAt(selected).getLeft(), getHeight() - 8,
				getChildAt(selected).getRight(), getHeight(), indicatorPaint);
	}
}
