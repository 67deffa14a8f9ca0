/*
 * Multiplication sub-menu screen: onCreate inflates sub_main, enables Up and binds the tables,
 * test and two-digit buttons to listeners built with this activity; multMode stays 0 here.
 */
package course.labs.mathly;

import android.os.Bundle;

/**
 * The multiplication sub-menu: each button starts its screen with the multMode extra. Up goes back
 * to the main menu, the manifest's parent.
 */
public class SubMainActivity extends android.support.v7.app.AppCompatActivity {

	int multMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_main);
		// The theme must supply a support action bar, or the setters below throw
		// NullPointerException.
		android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("Multiplication");

		findViewById(R.id.bTables).setOnClickListener(new SubMainMultModeListener(this));
		findViewById(R.id.bTest).setOnClickListener(new SubMainMultTestListener(this));
		findViewById(R.id.bTwoDigit).setOnClickListener(new SubMainTwoDigitMultListener(this));
	}
}
