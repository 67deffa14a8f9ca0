/*
 * Shows the multiplication table for tableNumber, which starts at 5, in a single TextView and
 * paints the current table's button red. Buttons b1–b4 and b10 get table listeners; each one
 * changes tableNumber, resets the previously highlighted button through restoreButton and redraws
 * with showMultiplicationTable. b5–b9 get the Answer listeners. Question and score counters are
 * copied into static fields when state is saved and read back in onCreate when a saved Bundle is
 * present.
 */
package course.labs.mathly;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

public class MathActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Being static, these copies outlive a recreated activity instance for as long as the process
	 * lives. onSaveInstanceState fills them and onCreate reads them.
	 */
	private static int savedQuestionIndex = 0;
	private static int savedCorrectCount = 0;
	private static int savedWrongCount = 0;
	private static int savedSelectedButton = 0;
	private int questionIndex = 0;
	private int correctCount = 0;
	private int wrongCount = 0;
	private int selectedButton = 0;
	private int questionCount = 0;
	private int streakCount = 0;
	private int hintCount = 0;
	private String tableText = "";
	/**
	 * tableNumber is the table on screen, and previousTableNumber is the button number that
	 * restoreButton resets on the next choice. Both start at 5 to match b5 being painted red in
	 * onCreate.
	 */
	int tableNumber = 5;
	int previousTableNumber = 5;
	TextView createLabel;
	TextView startLabel;
	TextView tableView;

	// Puts the normal key background back on the given table button
	public final void restoreButton(int buttonNum) {
		Button button;
		// Any value other than 1 to 9 falls through to b10, so 10 and out-of-range numbers both
		// reset b10.
		if (buttonNum == 1)
			button = (Button) findViewById(R.id.b1);
		else if (buttonNum == 2)
			button = (Button) findViewById(R.id.b2);
		else if (buttonNum == 3)
			button = (Button) findViewById(R.id.b3);
		else if (buttonNum == 4)
			button = (Button) findViewById(R.id.b4);
		else if (buttonNum == 5)
			button = (Button) findViewById(R.id.b5);
		else if (buttonNum == 6)
			button = (Button) findViewById(R.id.b6);
		else if (buttonNum == 7)
			button = (Button) findViewById(R.id.b7);
		else if (buttonNum == 8)
			button = (Button) findViewById(R.id.b8);
		else if (buttonNum == 9)
			button = (Button) findViewById(R.id.b9);
		else
			button = (Button) findViewById(R.id.b10);

		// Replaces the red background color set by the table listeners with this drawable
		// resource.
		button.setBackgroundResource(R.drawable.btn_keyboard_key_dark_pressed_holo);
	}

	public final void showMultiplicationTable() {

		// Starts from a single space, so the first line is indented by one character. Each call
		// rebuilds the text from scratch instead of appending to the previous table.
		tableText = " ";
		new StringBuilder("Displaying multiplication table for ").append(String.valueOf(tableNumber));

		// i runs from 1 to 10, adding one line per product; with tableNumber 5 the last line is "5
		// x  10  =  50". setText runs on each pass, so the view ends up holding all ten lines.
		for (int i = 1; i != 11; i++) {

			int result = tableNumber * i;
			tableText = tableText + String.valueOf(tableNumber) + "  x  " + String.valueOf(i) + "  =  " + String.valueOf(result) + "\n";
			tableView.setText(tableText);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case 1:
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
				String str = sharedPref.getString("listPref", "NULL");
				int num = Integer.parseInt(str);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.math_activity);
		createLabel = (TextView) findViewById(R.id.create);
		startLabel = (TextView) findViewById(R.id.start);
		tableView = (TextView) findViewById(R.id.r1);

		android.support.v7.app.ActionBar mActionBar;
		// The support action bar comes from the AppCompat delegate. The up arrow enabled here is
		// handled in onOptionsItemSelected.
		mActionBar = super.getDelegate().getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.show();
		mActionBar.setTitle("Tables");

		// Draws the default table for 5 before any button is pressed.
		showMultiplicationTable();

		Button button = (Button) findViewById(R.id.b1);
		button.setOnClickListener(new TableOneClickListener(this, button));

		button = (Button) findViewById(R.id.b2);
		button.setOnClickListener(new TableTwoClickListener(this, button));

		button = (Button) findViewById(R.id.b3);
		button.setOnClickListener(new TableThreeClickListener(this, button));

		button = (Button) findViewById(R.id.b4);
		button.setOnClickListener(new TableFourClickListener(this, button));

		button = (Button) findViewById(R.id.b5);
		// b5 starts red and previousTableNumber matches it, so the first table button pressed
		// resets b5 through restoreButton.
		button.setBackgroundColor(Color.RED);
		previousTableNumber = tableNumber;
		button.setOnClickListener(new AnswerFiveListener(this, button));

		button = (Button) findViewById(R.id.b6);
		button.setOnClickListener(new AnswerSixListener(this, button));

		button = (Button) findViewById(R.id.b7);
		button.setOnClickListener(new AnswerSevenListener(this, button));

		button = (Button) findViewById(R.id.b8);
		button.setOnClickListener(new AnswerEightListener(this, button));

		button = (Button) findViewById(R.id.b9);
		button.setOnClickListener(new AnswerNineListener(this, button));

		button = (Button) findViewById(R.id.b10);
		button.setOnClickListener(new TableTenClickListener(this, button));


		//Restore state
		if (savedInstanceState != null) {
			// Only the four counters come back. A new instance starts with tableNumber at 5, which
			// the code above has already drawn.
			questionIndex = savedQuestionIndex;
			wrongCount = savedWrongCount;
			correctCount = savedCorrectCount;
			selectedButton = savedSelectedButton;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		boolean result;
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up navigation returns to this activity's parent as declared in the manifest, and
				// the press is reported as handled.
				android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Copies the counters into the static fields that onCreate reads back when the activity is
		// recreated with a Bundle.
		savedQuestionIndex = questionIndex;
		savedWrongCount = wrongCount;
		savedCorrectCount = correctCount;
		savedSelectedButton = selectedButton;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
