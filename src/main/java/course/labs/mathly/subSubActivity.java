/*
 * Subtraction sub-menu screen: onCreate inflates sub_sub, enables Up and binds four buttons
 * (simple, two-digit, borrow, complex) to listeners built with this activity, named MinusOne,
 * Zero, One and Two in that button order; subMode stays 0 here.
 */
package course.labs.mathly;

import android.os.Bundle;

/**
 * The subtraction sub-menu: each button starts its screen with the subMode extra. Up goes back
 * to the main menu, the manifest's parent.
 */
public class subSubActivity extends android.support.v7.app.AppCompatActivity {

	int subMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_sub);
		android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("Subtraction");

		findViewById(R.id.bSimple).setOnClickListener(new SubSubModeMinusOneClickListener(this));
		findViewById(R.id.bTwoDigit).setOnClickListener(new SubSubModeZeroClickListener(this));
		findViewById(R.id.bBorrow).setOnClickListener(new SubSubModeOneClickListener(this));
		findViewById(R.id.bComplex).setOnClickListener(new SubSubModeTwoClickListener(this));
	}
}
