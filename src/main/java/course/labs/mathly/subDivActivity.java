/*
 * Division sub-menu screen: onCreate inflates sub_div, enables Up and binds the simple and
 * long-division buttons to listeners built with this activity; divMode stays 0 here.
 */
package course.labs.mathly;

import android.os.Bundle;

/**
 * The division sub-menu: each button starts its screen with the divMode extra. Up goes back
 * to the main menu, the manifest's parent.
 */
public class subDivActivity extends android.support.v7.app.AppCompatActivity {

	int divMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_div);
		android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("Division");

		findViewById(R.id.bSimple).setOnClickListener(new SubDivSimpleClickListener(this));
		findViewById(R.id.bLong).setOnClickListener(new SubDivModeClickListener(this));
	}
}
