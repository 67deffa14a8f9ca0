/*
 * Builds the score table shown on one pager page: onCreate reads the page and category from the
 * arguments set by newInstance, and onCreateView maps them to database codes, loads best and
 * ordinary score rows plus a points total for the current user, and lays them out as inflated
 * five-column table rows. Rows are added in a fixed order: a merged total cell, the column header,
 * a Best Scores divider and its rows, then an Other Scores divider and its rows.
 */
package course.labs.mathly;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Fragment that lists the best and other scores of one score category page
 * in a table.
 */
public final class ScoreFragment extends Fragment {

	/**
	 * Reassigned to a fresh helper for each read in onCreateView and closed right after it.
	 */
	ScoreDatabaseHelper database;

	/**
	 * 1-based page number from ARG_PAGE; it selects the sub code used in the queries.
	 */
	private int page;
	/**
	 * Application object cast to GlobalClass; it supplies userId and receives scorePage.
	 */
	private GlobalClass globals;
	/**
	 * Category number from SCORE_CATEGORY; it selects the one-letter category code.
	 */
	private int scoreCategory;

	// Creates a fragment for the given page and score category.
	public static ScoreFragment newInstance(int page, int scoreCategory) {
		// Values travel in the arguments Bundle so they come back when the system recreates the
		// fragment, where fields set on the instance would be lost.
		final Bundle args = new Bundle();
		args.putInt("ARG_PAGE", page);
		args.putInt("SCORE_CATEGORY", scoreCategory);
		final ScoreFragment mf = new ScoreFragment();
		// arguments may only be set before the fragment becomes active
		mf.setArguments(args);
		return mf;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast fails with ClassCastException unless the app's Application class is
		// GlobalClass.
		globals = (GlobalClass) getActivity().getApplicationContext();
		page = getArguments().getInt("ARG_PAGE");
		scoreCategory = getArguments().getInt("SCORE_CATEGORY");
		// Each fragment writes its page here when created, so the global holds the page of
		// whichever fragment ran onCreate most recently.
		globals.scorePage = page; //set global currentSubPage index
		Log.i("pageFragment", "onCreate(): globalVariable mScoreCategory = " + scoreCategory +
				" setFragmentPage = "+ page);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.score_fragment, container, false);
		TableLayout tl = (TableLayout) view
				.findViewById(R.id.tl0);
		// Categories 1 to 5 map to A, S, M, D and V; any other number falls through to Z.
		String cat = (scoreCategory==1 ? "A" : (scoreCategory == 2 ? "S" : (scoreCategory == 3 ? "M" :
			(scoreCategory == 4 ? "D" : (scoreCategory == 5 ? "V" : "Z")))));
		// Pages 1 to 5 map to 1D through 5D and every other page, including 0 or 7, to 6D; for
		// example page 3 of category 2 queries with S and 3D.
		String sub = (page==1 ? "1D" : (page == 2 ? "2D" : (page == 3 ? "3D" :
			(page == 4 ? "4D" : (page == 5 ? "5D" : "6D")))));

		// Read the scores and bestScores from the database
		database = new ScoreDatabaseHelper(getActivity());
		// Both reads share one helper, which is closed only after the second query.
		ArrayList<ArrayList<String>> alScores = database
				.queryScoreRows("score", cat, sub, 0, globals.userId);
		ArrayList<ArrayList<String>> alBestScores = database.queryScoreRows(
				"bestScore", cat, sub, 0, globals.userId); // bestScore
																// table
		database.close();

		int i = 0;
		int rgbOdd = Color.rgb(0, 102, 153);
		int rgbEven = Color.rgb(0, 102, 102);
		int rgbEvenBest = Color.rgb(0, 51, 0);
		int rgbOddBest = Color.rgb(51, 102, 0);

		// Compute totalPoints from all the shown score
		database = new ScoreDatabaseHelper(getActivity());
		// Points are summed over the score table only; the sum fills the merged cell at the top.
		Integer littlePointsFooter = database
				.sumPoints("score", cat, sub, globals.userId);
		database.close();

		Log.i("pageFragment",
				"onCreateView(): littlePointsFooter = "
						+ littlePointsFooter);

		// Inflate tablerow for the total points
		View tr0 = inflater.inflate(R.layout.table_row_layout, null, false);
		tr0.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT));
		// Every row reuses table_row_layout, whose five cells tr0c0 to tr0c4 are looked up by id.
		TextView tv = (TextView) tr0.findViewById(R.id.tr0c0);
		TableRow.LayoutParams tr0p = (TableRow.LayoutParams) tv.getLayoutParams();
		tr0p.span = 5; // span = # of columns to be merged
		tv.setLayoutParams(tr0p);
		((TableRow) tr0).removeViews(1, 4); // the merged cell replaces the other four
		// With span 5 and four cells removed, this one cell shows the total across the whole row,
		// e.g. "Cat Score:" with 120 on the next line.
		tv.setText("Cat Score: \n" + littlePointsFooter);
		tv.setBackgroundColor(Color.rgb(0, 0, 0));
		tv.setTextColor(Color.rgb(255, 255, 255));
		tv.setTextAppearance(getActivity(), R.style.catPointsStyle);
		tl.addView(tr0);

		// Inflate tablerow for the header line.
		View tr = inflater.inflate(R.layout.table_row_layout, null, false);
		tr.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		// Header cells, left to right: row number, timestamp, score, total, duration; data rows
		// fill the same ids in the same order.
		TextView label = (TextView) tr.findViewById(R.id.tr0c0);
		label.setText("No.");
		label.setBackgroundColor(Color.rgb(0, 153, 153));
		TextView sca = (TextView) tr.findViewById(R.id.tr0c1);
		sca.setText("Date & Time");
		sca.setBackgroundColor(Color.rgb(0, 153, 153));
		TextView scb = (TextView) tr.findViewById(R.id.tr0c2);
		scb.setText("Score");
		scb.setBackgroundColor(Color.rgb(0, 153, 153));
		TextView scc = (TextView) tr.findViewById(R.id.tr0c3);
		scc.setText("Total");
		scc.setBackgroundColor(Color.rgb(0, 153, 153));
		TextView scd = (TextView) tr.findViewById(R.id.tr0c4);
		scd.setText("Time");
		scd.setBackgroundColor(Color.rgb(0, 153, 153));
		tl.addView(tr);

		// Inflate tablerow for the Best Scores indent line.
		View trHeader = inflater.inflate(R.layout.table_row_layout, null, false);
		trHeader.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		TextView tvHeader = (TextView) trHeader
				.findViewById(R.id.tr0c0);
		tvHeader.setText("");
		tvHeader.setBackgroundColor(Color.rgb(0, 0, 0));
		TextView tvHeaderA = (TextView) trHeader
				.findViewById(R.id.tr0c1);
		tvHeaderA.setText("Best Scores");
		tvHeaderA.setTextColor(Color.rgb(255, 153, 0));
		tvHeaderA.setBackgroundColor(Color.rgb(0, 0, 0));
		TextView tvHeaderB = (TextView) trHeader
				.findViewById(R.id.tr0c2);
		tvHeaderB.setText("");
		tvHeaderB.setBackgroundColor(Color.rgb(0, 0, 0));
		TextView tvHeaderC = (TextView) trHeader
				.findViewById(R.id.tr0c3);
		tvHeaderC.setText("");
		tvHeaderC.setBackgroundColor(Color.rgb(0, 0, 0));
		TextView tvHeaderD = (TextView) trHeader
				.findViewById(R.id.tr0c4);
		tvHeaderD.setText("");
		tvHeaderD.setBackgroundColor(Color.rgb(0, 0, 0));
		tl.addView(trHeader);

		// Inflate tableraw from bestScore table
		i = 0;
		for (ArrayList<String> entry : alBestScores) {
			i = i + 1;
			View bestTr = inflater.inflate(
					R.layout.table_row_layout, null, false);
			bestTr.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			// j is the index of the string within the row from the database: 0 to 4 fill the five
			// cells, and strings past index 4 are skipped.
			int j = 0;
			for (String e : entry) {
				// The entry's first string is not shown; the cell gets the running row number i
				// instead.
				if (j == 0) { // Column 1 : row number
					TextView bestTrTvA = (TextView) bestTr
							.findViewById(R.id.tr0c0);
					bestTrTvA.setText(i + "");
					// Set alternating color
					if (i % 2 == 0)
						bestTrTvA.setBackgroundColor(rgbEvenBest);
					else
						bestTrTvA.setBackgroundColor(rgbOddBest);
				} else if (j == 1) { // Column 2 : TimeStamp
					TextView bestTrTvB = (TextView) bestTr.findViewById(R.id.tr0c1);
					// Set alternating color
					if (i % 2 == 0)
						bestTrTvB.setBackgroundColor(rgbEvenBest);
					else
						bestTrTvB.setBackgroundColor(rgbOddBest);
					// Timestamps are read as UTC and written back in the device's default zone
					// with the same pattern, e.g. 10:00:00 becomes 12:00:00 on a device two hours
					// ahead of UTC.
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					TimeZone utcZone = TimeZone.getTimeZone("UTC");
					try {
						simpleDateFormat.setTimeZone(utcZone);
						Date converedtDate = simpleDateFormat.parse(e);
						simpleDateFormat.setTimeZone(TimeZone.getDefault());
						e = simpleDateFormat.format(converedtDate)
								.toString();
					} catch (ParseException ex) {

					}
					// When parsing fails, e still holds the text from the database and is shown
					// unchanged.
					bestTrTvB.setText(e);
				} else if (j == 2) { // Column 3 : Score
					TextView bestTrTvC = (TextView) bestTr
							.findViewById(R.id.tr0c2);
					bestTrTvC.setText(e);
					if (i % 2 == 0)
						bestTrTvC.setBackgroundColor(rgbEvenBest);
					else
						bestTrTvC.setBackgroundColor(rgbOddBest);
				} else if (j == 3) { // Column 4 : totalScore
					TextView bestTrTvD = (TextView) bestTr
							.findViewById(R.id.tr0c3);
					bestTrTvD.setText(e);
					if (i % 2 == 0)
						bestTrTvD.setBackgroundColor(rgbEvenBest);
					else
						bestTrTvD.setBackgroundColor(rgbOddBest);
				} else if (j == 4) // Column 5 : Duration
				{
					TextView bestTrTvE = (TextView) bestTr
							.findViewById(R.id.tr0c4);
					bestTrTvE.setText(e);
					if (i % 2 == 0)
						bestTrTvE.setBackgroundColor(rgbEvenBest);
					else
						bestTrTvE.setBackgroundColor(rgbOddBest);
				}
				j = j + 1;
			}
			// The row is added only after its cells are filled; an entry with fewer than five
			// strings leaves the remaining cells as inflated.
			tl.addView(bestTr);
		}

		// Inflate tablerow for the Other Scores indent line.
		View trInd = inflater.inflate(R.layout.table_row_layout, null, false);
		trInd.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		TextView tvInd = (TextView) trInd.findViewById(R.id.tr0c0);
		tvInd.setText("");
		tvInd.setBackgroundColor(Color.rgb(0, 0, 0));
		TextView tvIndA = (TextView) trInd.findViewById(R.id.tr0c1);
		tvIndA.setText("Other Scores");
		tvIndA.setTextColor(Color.rgb(255, 153, 0));
		tvIndA.setBackgroundColor(Color.rgb(0, 0, 0));
		TextView tvIndB = (TextView) trInd.findViewById(R.id.tr0c2);
		tvIndB.setText("");
		tvIndB.setBackgroundColor(Color.rgb(0, 0, 0));
		TextView tvIndC = (TextView) trInd.findViewById(R.id.tr0c3);
		tvIndC.setText("");
		tvIndC.setBackgroundColor(Color.rgb(0, 0, 0));
		TextView tvIndD = (TextView) trInd.findViewById(R.id.tr0c4);
		tvIndD.setText("");
		tvIndD.setBackgroundColor(Color.rgb(0, 0, 0));
		tl.addView(trInd);

		// Inflate tableraw from score table
		i = 0;
		// Ordinary rows follow the same column mapping as best rows but use the blue-green pair:
		// rgbOdd when i is even, rgbEven when i is odd.
		for (ArrayList<String> entry : alScores) {
			i = i + 1;
			View ttr = inflater.inflate(
					R.layout.table_row_layout, null, false);
			ttr.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			int j = 0;
			for (String e : entry) {
				if (j == 0) { // Column 1 : row number
					TextView ttrTvA = (TextView) ttr.findViewById(R.id.tr0c0);
					ttrTvA.setText(i + "");
					// Set alternating color
					if (i % 2 == 0)
						ttrTvA.setBackgroundColor(rgbOdd);
					else
						ttrTvA.setBackgroundColor(rgbEven);
				} else if (j == 1) { // Column 2 : TimeStamp
					TextView ttrTvB = (TextView) ttr.findViewById(R.id.tr0c1);
					// Set alternating color
					if (i % 2 == 0)
						ttrTvB.setBackgroundColor(rgbOdd);
					else
						ttrTvB.setBackgroundColor(rgbEven);

					// Same UTC-to-local conversion as the best rows, so the same example applies.
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					TimeZone utcZone = TimeZone.getTimeZone("UTC");
					try {
						simpleDateFormat.setTimeZone(utcZone);
						Date converedtDate = simpleDateFormat.parse(e);
						simpleDateFormat.setTimeZone(TimeZone
								.getDefault());
						e = simpleDateFormat.format(converedtDate)
								.toString();
					} catch (ParseException ex) {

					}
					ttrTvB.setText(e);
				} else if (j == 2) { // Column 3 : Score
					TextView ttrTvC = (TextView) ttr.findViewById(R.id.tr0c2);
					ttrTvC.setText(e);
					if (i % 2 == 0)
						ttrTvC.setBackgroundColor(rgbOdd);
					else
						ttrTvC.setBackgroundColor(rgbEven);
				} else if (j == 3) { // Column 4 : totalScore
					TextView ttrTvD = (TextView) ttr.findViewById(R.id.tr0c3);
					ttrTvD.setText(e);
					if (i % 2 == 0)
						ttrTvD.setBackgroundColor(rgbOdd);
					else
						ttrTvD.setBackgroundColor(rgbEven);
				} else if (j == 4) // Column 5 : Duration
				{
					TextView ttrTvE = (TextView) ttr.findViewById(R.id.tr0c4);
					ttrTvE.setText(e);
					if (i % 2 == 0)
						ttrTvE.setBackgroundColor(rgbOdd);
					else
						ttrTvE.setBackgroundColor(rgbEven);
				}
				j = j + 1;
			}
			tl.addView(ttr);
		}

		// The returned view holds the whole table; nothing is added to it after this point.
		return view;
	}
}
