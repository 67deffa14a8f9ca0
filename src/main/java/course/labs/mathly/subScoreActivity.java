/*
 * Runs the score menu screen: it animates the logo and a text view, greets the stored user in the
 * action bar, warns when the "score" table is missing, and shows the user's summed points. Four
 * category buttons and a delete button each get a listener holding this activity. The help menu
 * item opens an image-based help dialog, and showAlert builds alerts whose OK button goes to
 * DeleteScoresConfirmListener. alertDialog is dismissed in onPause and onStop, helpDialog in
 * onDestroy.
 */
package course.labs.mathly;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class subScoreActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Static and shown in the help dialog title, so every instance of this screen shares it.
	 */
	private static int helpCounter = 0;

	int scoreCategory = 0;
	/**
	 * Each field holds only the latest dialog built; showAlert and the help menu overwrite it, so
	 * the dismiss calls below reach only that latest one.
	 */
	AlertDialog alertDialog, helpDialog;
	android.support.v7.app.ActionBar actionBar;
	GlobalClass app;
	ScoreDatabaseHelper scoreDb;

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_score);

		// Animate the logo.
		ImageView logo = (ImageView)findViewById(R.id.imgLogo);

		int[] logoLocation = new int[2];
		logo.getLocationOnScreen(logoLocation);

		// Slides the logo from 50 pixels left to 50 pixels right of its reported screen x over 2
		// seconds, reversing forever with a bounce.
		TranslateAnimation slide = new TranslateAnimation(logoLocation[0]-50, logoLocation[0]+50, logoLocation[1], logoLocation[1]);
		slide.setDuration(2000);
		slide.setRepeatCount(Animation.INFINITE);
		slide.setRepeatMode(Animation.REVERSE);

		Interpolator bounceInter = new BounceInterpolator();

		slide.setInterpolator(bounceInter);
		slide.setFillAfter(true);

		logo.startAnimation(slide);

		// Animate the text.
		TextView text = (TextView)findViewById(R.id.textView);

		int[] textLocation = new int[2];
		text.getLocationOnScreen(textLocation);

		// A vertical bob from 25 pixels above to 25 pixels below the text's reported y, reusing
		// the interpolator and the logo's timing and repeat rules.
		slide = new TranslateAnimation(textLocation[0], textLocation[0], textLocation[1]-25, textLocation[1]+25);
		slide.setDuration(2000);
		slide.setRepeatCount(Animation.INFINITE);
		slide.setRepeatMode(Animation.REVERSE);
		slide.setInterpolator(bounceInter);
		slide.setFillAfter(true);

		text.startAnimation(slide);

		this.actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.show();
		// Cleared first so no title shows unless a name is stored; a name of only spaces also
		// counts as none because of the trim check below.
		actionBar.setTitle("");

		app = (GlobalClass)getApplicationContext();

		// Greet in the action bar when a value is stored.
		if (app.userName != null && !app.userName.trim().isEmpty()) {	
			this.actionBar.setTitle("Hi " + app.userName);
		}

		boolean tblExists;

		// Check to see if score table already exist.
		scoreDb = new ScoreDatabaseHelper(this);
		tblExists = scoreDb.tableExists("score");
		scoreDb.close();

		if (!tblExists) {
			// Icon 3 picks the alert icon, false leaves out CANCEL, and 0 is handed to the OK
			// listener as the confirm value.
			showAlert("Alert", "The score table is not available yet. Keep solving to build your score", 3, false, 0);
		}

		Integer score = loadScore();

		TextView pointDisp = (TextView) findViewById(R.id.points_disp_id);
		// Added on a new line under the label's existing text.
		pointDisp.append("\n" + score);

		Button btn = (Button) findViewById(R.id.bAddScore);
		btn.setOnClickListener(new ScoreCategory1ClickListener(this));

		btn = (Button) findViewById(R.id.bSubScore);
		btn.setOnClickListener(new ScoreCategory2ClickListener(this));

		btn = (Button) findViewById(R.id.bMultScore);
		btn.setOnClickListener(new ScoreCategory3ClickListener(this));

		btn = (Button) findViewById(R.id.bDivScore);
		btn.setOnClickListener(new ScoreCategory4ClickListener(this));

		btn = (Button) findViewById(R.id.bDropDB);
		btn.setOnClickListener(new DeleteAllScoresClickListener(this));		
	}

	// Inflate the help menu into the app bar.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.help_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() { 
		super.onDestroy();       
		if (helpDialog != null)
			helpDialog.dismiss();
	}

	// Handle a selected menu item.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean itemDone = false;

		switch (item.getItemId()) {
		case R.id.action_help:

			String title = "Help screen: " + String.valueOf(helpCounter);
			String msg = "";

			// A new dialog is created on each selection and replaces helpDialog.
			helpDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();

			if (title.isEmpty()) {title = "Tips:";}                         
			if (msg.isEmpty()) {msg = "";}                          

			LayoutInflater inflater = this.getLayoutInflater();
			View dialogLayout = inflater.inflate(R.layout.custom_help_alert_dialog, null);
			helpDialog.setView(dialogLayout);

			ImageView alertBodyImage = (ImageView)dialogLayout.findViewById(R.id.cbodyimageid);
			alertBodyImage.setImageResource(R.drawable.score_disp_1); 

			helpDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ScoreDialogNoOpListener2(this));

			// Set before show() so the style applies to the dialog's entrance.
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

			helpDialog.show();
			itemDone = true;

			break;
		}

		if (itemDone) 
			return true;
		else
			return super.onOptionsItemSelected(item);
	}	

	@Override
	public void onPause(){
		super.onPause();  
		if (alertDialog!= null) {
			alertDialog.dismiss();
		}
	}	

	@Override
	public void onRestart(){
		super.onRestart();

	}
	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onStop(){
		super.onStop();		
		if (alertDialog!= null) {
			alertDialog.dismiss();
		}
	}

	public final void showAlert(String title, String message, Integer icon, boolean showCancel, int confirm) {
		alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();

		if (title.isEmpty()){title="Alert";}                         
		if (message.isEmpty()) {message="";}                          
		alertDialog.setTitle(title);
		// Icons 3 and 4 both use the alert icon; a value outside 1 to 4 leaves the dialog without
		// one.
		if (icon == 1)
			alertDialog.setIcon(R.drawable.ic_help_green);
		else if (icon == 2)
			alertDialog.setIcon(R.mipmap.ic_info);
		else if (icon == 3)
			alertDialog.setIcon(R.mipmap.ic_alert);
		else if (icon == 4)
			alertDialog.setIcon(R.mipmap.ic_alert);

		alertDialog.setMessage(message);
		// OK always goes to DeleteScoresConfirmListener with this call's icon and confirm values,
		// whether or not CANCEL is added.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DeleteScoresConfirmListener(this, icon, confirm));
		if (showCancel) {
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new ScoreDialogNoOpListener(this)); 
		}
		alertDialog.show();

		// Looked up only after show(), because an AlertDialog builds its content views when first
		// shown.
		TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTextColor(Color.RED);
	}

	/**
	 * Sums the "score" table for app.userId and replaces scoreDb with a new helper, which it
	 * closes before returning.
	 */
	public final Integer loadScore() {
		Integer result;

		scoreDb = new ScoreDatabaseHelper(this);

		result = scoreDb.sumPoints("score", "ALL", "null", this.app.userId);

		scoreDb.close();

		return result;
	}
}
