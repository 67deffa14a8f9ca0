/*
 * Shows the scores for one arithmetic category, chosen by an intent extra, with the user's name in
 * the action bar title. onCreate reads the category and sets the title. It then gives the view
 * pager a ScoreCategoryPagerAdapter built for that category, and links the evenly spaced tab
 * strip, colored by ScoreTabColorProvider, to the pager.
 */
package course.labs.mathly;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import course.labs.mathly.tabs.SlidingTabLayout;

public class scoreDisplay extends android.support.v7.app.AppCompatActivity {

	private GlobalClass app;
	/**
	 * Static, so the value outlives each instance: when an intent arrives without the
	 * "scoreCategory" extra, the category read last (or 1 at first) is used again.
	 */
	private static int scoreCategory = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_layout);

		app = (GlobalClass)getApplicationContext();

		Intent intent = getIntent();

		if (intent.hasExtra("scoreCategory"))
			this.scoreCategory = intent.getExtras().getInt("scoreCategory");

		android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		String user = this.app.userName;

		// Categories 1 to 5 map to Addition, Subtraction, Multiplication, Division and Advanced;
		// any other value, such as 7, leaves the action bar title as it was.
		if (scoreCategory == 1)
			actionBar.setTitle("Addition score for " + user);
		else if (scoreCategory == 2)
			actionBar.setTitle("Subtraction score for " + user);
		else if (scoreCategory == 3)
			actionBar.setTitle("Multiplication score for " + user);
		else if (scoreCategory == 4)
			actionBar.setTitle("Division score for " + user);
		else if (scoreCategory == 5)
			actionBar.setTitle("Advanced score for " + user);

		ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);

		FragmentManager fragmentManager = getSupportFragmentManager();

		ScoreCategoryPagerAdapter viewPagerAdapter = new ScoreCategoryPagerAdapter(fragmentManager, this, this.scoreCategory);
		viewpager.setAdapter(viewPagerAdapter);

		// Give the SlidingTabLayout the ViewPager, this must be done AFTER the ViewPager has had
		// it's PagerAdapter set.
		SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		slidingTabLayout.setDistributeEvenly(true);

		// Colorize the tabs display
		slidingTabLayout.setCustomTabColorizer(new ScoreTabColorProvider(this));

		// Attach the tabs to the viewpager
		slidingTabLayout.setViewPager(viewpager);

	}

	@Override
	public void onDestroy() { 
		super.onDestroy();    
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onRestart(){
		super.onRestart();
	}

	@Override
	public void onStop(){
		super.onStop();
	}
}
