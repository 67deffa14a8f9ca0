package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.z;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager, on a FrameLayout: it shows one page at a time,
 * made by its adapter, starting with the first.
 */
public class ViewPager extends FrameLayout {
	private z adapter;
	private int current;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(z adapter) {
		this.adapter = adapter;
		setCurrentItem(0);
	}

	public z getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return current;
	}

	/** Replaces the shown page by the page at item. */
	public void setCurrentItem(int item) {
		current = item;
		removeAllViews();
		adapter.instantiateItem(this, item);
	}
}
