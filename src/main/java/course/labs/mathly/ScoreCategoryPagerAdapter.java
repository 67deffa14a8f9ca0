/*
 * Supplies the score pager's tabs for one category: the category number, 1 to 5, picks a title
 * array whose length is the tab count and whose entries are the tab titles. Each tab's page is a
 * ScoreFragment built for that category and page.
 */
package course.labs.mathly;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class ScoreCategoryPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Fallback tab count, used only when category is outside 1 to 5.
	 */
	final int tabCount = 4;
	private Context context;
	private Integer category;
	private String[] addTitles = new String[] {"Simple Add", "2-Digit Add", "Add with Carry", "Complex Add"};
	private String[] subTitles = new String[] {"Simple Sub", "2-Digit Sub", "Sub with borrow", "Complex Sub"};
	private String[] mulTitles = new String[] {"Simple Mul", "Long Mul"};
	private String[] divTitles = new String[] {"Simple Div", "Long Div"};
	private String[] advancedTitles = new String[] {"Advanced"};

	public ScoreCategoryPagerAdapter(FragmentManager fm, Context context,	Integer category) {
		super(fm);
		this.context = context;
		// category must not be null, since each comparison below unboxes it.
		this.category = category;
	}

	@Override
	// return the number of tabs
	public int getCount() {
		// For example category 3 gives 2 tabs, category 5 one tab, and category 9 the fallback of
		// 4.
		int count = tabCount;
		if (category == 1)
			count = addTitles.length;
		else if (category == 2)
			count = subTitles.length;
		else if (category == 3)
			count = mulTitles.length;
		else if (category == 4)
			count = divTitles.length;
		else if (category == 5)
			count = advancedTitles.length;
		
		return count;
	}

	@Override
	public Fragment getItem(int position) {
		// return a new ScoreFragment for the subpage at position
		return ScoreFragment.newInstance((position + 1), category);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Any category outside 1 to 5 gets an empty title; for 1 to 5, position must stay below
		// that category's array length.
		return (category == 1 ? addTitles[position] :
					(category == 2 ? subTitles[position] :
						(category == 3 ? mulTitles[position] :
							(category == 4 ? divTitles[position] : 
								(category == 5 ? advancedTitles[position] : "")))));
	}
}
