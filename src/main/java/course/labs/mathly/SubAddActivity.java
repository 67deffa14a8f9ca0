/*
 * Addition sub-menu screen: onCreate inflates sub_add, enables Up in the support action bar and
 * gives each of the four buttons (simple, two-digit, carry, complex) its own listener built with
 * this activity. addMode stays 0 in this class.
 */
package course.labs.mathly;

import android.os.Bundle;

/**
 * The addition sub-menu: each button starts its screen with the addMode extra. Up goes back
 * to the main menu, the manifest's parent.
 */
public class SubAddActivity extends android.support.v7.app.AppCompatActivity {

	int addMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_add);
		android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("Addition");

		findViewById(R.id.bSimple).setOnClickListener(new SubAddSimpleClickListener(this));
		findViewById(R.id.bTwoDigit).setOnClickListener(new SubAddMultiDigitZeroListener(this));
		findViewById(R.id.bCarry).setOnClickListener(new SubAddMultiDigitOneListener(this));
		findViewById(R.id.bComplex).setOnClickListener(new SubAddMultiDigitTwoListener(this));
	}
}
