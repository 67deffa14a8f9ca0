/*
 * Main menu screen: onCreate wires the five mode buttons and either opens the id dialog, when
 * GlobalClass holds no userId yet, or greets globals.userName in the action bar. Shared state sits
 * in the GlobalClass application object (userId, userName, questionIndex and the speech session),
 * while two ints go to this activity's private preferences. Every listener object built here
 * receives this activity, and its public final methods are the calls open to them: selectMode, the
 * two dialogs, startSession, the two preference writers and refreshUserData.
 */
package course.labs.mathly;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The main menu: Start (addition) and the subtraction, multiplication, division and score buttons,
 * the user-id dialog whose name keys the scores, and the settings dialog.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity {

	GlobalClass globals;
	android.support.v7.app.ActionBar actionBar;
	int mode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The cast only succeeds when the manifest names GlobalClass as the application class;
		// otherwise it throws ClassCastException.
		globals = (GlobalClass) getApplicationContext();
		// getSupportActionBar returns null when the theme has no action bar, so the theme must
		// supply one or show() throws.
		actionBar = super.getDelegate().getSupportActionBar();
		actionBar.show();

		findViewById(R.id.bStart).setOnClickListener(new StartButtonClickListener(this));
		findViewById(R.id.bMode2).setOnClickListener(new ModeTwoClickListener(this));
		findViewById(R.id.bMode3).setOnClickListener(new ModeThreeClickListener(this));
		findViewById(R.id.bMode4).setOnClickListener(new ModeFourClickListener(this));
		findViewById(R.id.bMode5).setOnClickListener(new ModeFiveClickListener(this));

		// Ask for the user only once per run of the app.
		if (globals.userId.isEmpty())
			showIdDialog();
		else
			actionBar.setTitle("Hi " + globals.userName);
	}

	/**
	 * Opens the sub-menu of mode 1 to 4 (addition, subtraction, multiplication, division), or for
	 * mode 5 (any other mode) the score hub.
	 */
	public final void selectMode(int selected) {
		// For example, selectMode(3) opens SubMainActivity, while 0, 5 or any value outside 1 to 4
		// opens subScoreActivity.
		Class target;
		if (selected == 1)
			target = SubAddActivity.class;
		else if (selected == 2)
			target = subSubActivity.class;
		else if (selected == 3)
			target = SubMainActivity.class;
		else if (selected == 4)
			target = subDivActivity.class;
		else
			target = subScoreActivity.class;
		startActivity(new Intent(this, target));
	}

	/**
	 * The user-id dialog: the name it takes (or "anonymous") becomes globals.userName, which the
	 * action bar greets, and globals.userId, the key the scores are kept under.
	 */
	public final void showIdDialog() {
		// The edit field gets separate listeners for the IME Done key, focus changes and touches,
		// each built with this activity and this same EditText.
		EditText edit = new EditText(this);
		edit.setHint("id");
		edit.setSingleLine(true);
		edit.setInputType(InputType.TYPE_CLASS_TEXT);
		edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		edit.setOnEditorActionListener(new DoneActionListener(this, edit));
		edit.setOnFocusChangeListener(new HintOnFocusListener(this, edit));
		edit.setOnTouchListener(new ClearHintOnTouchListener(this, edit));

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("Enter your id")
				.setView(edit)
				.setPositiveButton("OK", new NameDialogOkListener(this, edit))
				.setNegativeButton("Skip", new AnonymousDialogListener(this, edit))
				.setOnKeyListener(new BackKeyBlockListener(this))
				.create();
		// With outside taps disabled, the dialog is left only through OK, Skip or whatever
		// BackKeyBlockListener does with its key events.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * The settings dialog: spoken feedback on or off, and the question-index flag.
	 */
	public final void showSettingsDialog() {
		CheckBox speechBox = new CheckBox(this);
		speechBox.setText("Spoken feedback");
		// The box starts checked exactly when a session object exists, so it shows the live state
		// rather than a stored preference.
		speechBox.setChecked(GlobalClass.getSession() != null);
		CheckBox indexBox = new CheckBox(this);
		indexBox.setText("Question index");
		// A questionIndex of 0 shows as checked; any other value shows as unchecked.
		indexBox.setChecked(globals.questionIndex == 0);
		LinearLayout boxes = new LinearLayout(this);
		boxes.setOrientation(LinearLayout.VERTICAL);
		boxes.addView(speechBox);
		boxes.addView(indexBox);

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("Settings")
				.setView(boxes)
				.setPositiveButton("OK", new SettingsDialogListener(this, speechBox, indexBox))
				.setNegativeButton("Cancel", new DismissDialogClickListener(this))
				.setOnKeyListener(new KeyBlockListener(this))
				.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	// Spoken feedback on; a running speaker is kept.
	public final void startSession() {
		// When getSession() is non-null this call does nothing, so calling it twice is harmless.
		if (GlobalClass.getSession() == null)
			globals.setSessionActive(true);
	}

	public final void saveQuestionIndex(Integer value) {
		// getPreferences is scoped to this activity, so both keys live in MainActivity's own file;
		// apply() writes asynchronously, and a null Integer throws on unboxing.
		getPreferences(MODE_PRIVATE).edit().putInt("questionIndex", value).apply();
	}

	public final void applyOption(Integer value) {
		getPreferences(MODE_PRIVATE).edit().putInt("option", value).apply();
	}

	// Makes sure the score tables exist for the user just named.
	public final void refreshUserData() {
		new ScoreDatabaseHelper(this).createTables();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// Returning true makes the inflated main_menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_setting) {
			showSettingsDialog();
			return true;
		}
		// Every other item, including the home button, goes to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
