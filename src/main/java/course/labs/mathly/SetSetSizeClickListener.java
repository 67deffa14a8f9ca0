/*
 * Dialog button handler for the problem-set-size chooser. It reads the checked button, finds it in
 * the given view and names its label in a toast. It then either sets questionLimit on the activity
 * or shows an alert saying why not. Afterwards it posts timerTick on uiHandler with no delay,
 * whatever the outcome.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

// Change problem set size
final class SetSetSizeClickListener implements DialogInterface.OnClickListener {
	/**
	 * The activity is where questionLimit is written. The group supplies the checked id, and the
	 * view is searched for the button with that id.
	 */
	final testDivLongActivity activity;
	final RadioGroup group;
	final View view;

	SetSetSizeClickListener(testDivLongActivity testDivLongActivity,
			RadioGroup radioGroup, View view2) {
		activity = testDivLongActivity;
		group = radioGroup;
		view = view2;
	}

	@Override	
	public final void onClick(DialogInterface dialog, int which) {
		// get selected radio button from radioGroup
		int selectedId = group.getCheckedRadioButtonId();

		// find the radiobutton by returned id
		RadioButton radioButton = (RadioButton) view
				.findViewById(selectedId);

		// The toast names the chosen label before any check, so a refused size is still announced.
		Toast.makeText(activity.getApplicationContext(),
				"You selected " + radioButton.getText(),
				Toast.LENGTH_SHORT).show();
		// Choices are matched by button label, so a label must read exactly "set of N". A size is
		// accepted only while answeredCount is below it. With 7 answered, 5 is refused and 10
		// is taken.
		if (radioButton.getText().equals("set of 5")) {
			// Sizes 5 and 10 need only the answeredCount check, and liteVersion plays no part.
			if (5 <= testDivLongActivity.answeredCount) {
				activity.showAlert("Information",
						"Cannot change problem set size at this stage",
						2, false);

			} else {
				activity.questionLimit = 5;
			}
		} else if (radioButton.getText().equals("set of 10")) {
			if (10 <= testDivLongActivity.answeredCount) {
				activity.showAlert("Information",
						"Cannot change problem set size at this stage",
						2, false);
			} else {
				activity.questionLimit = 10;
			}

		} else if (radioButton.getText().equals("set of 15")) {
			// Sizes above 10 also require globalState.liteVersion to be 0. Otherwise an upgrade
			// message shows and questionLimit stays as it was.
			if (activity.globalState.liteVersion == 0) {
				// With liteVersion 0 and 12 answered, 15 is taken. With 15 answered it is refused
				// even though the version check passed.
				if (15 <= testDivLongActivity.answeredCount) {
					activity.showAlert(
							"Information",
							"Cannot change problem set size at this stage",
							2, false);
				} else {
					activity.questionLimit = 15;
				}
			} else {
				// On this path questionLimit keeps its old value and answeredCount is never
				// examined.
				activity.showAlert("Information",
						"Please upgrade to pro version to select more problems",
						2, false);
			}

		} else if (radioButton.getText().equals("set of 20")) {
			// The 20, 25 and 30 branches repeat the 15 pattern with their own number.
			if (activity.globalState.liteVersion == 0) {
				if (20 <= testDivLongActivity.answeredCount) {
					activity.showAlert(
							"Information",
							"Cannot change problem set size at this stage",
							2, false);
				} else {
					activity.questionLimit = 20;
				}
			} else {
				activity.showAlert("Information",
						"Please upgrade to pro version to select more problems",
						2, false);
			}

		} else if (radioButton.getText().equals("set of 25")) {
			if (activity.globalState.liteVersion == 0) {
				if (25 <= testDivLongActivity.answeredCount) {
					activity.showAlert(
							"Information",
							"Cannot change problem set size at this stage",
							2, false);
				} else {
					activity.questionLimit = 25;
				}

			} else {
				activity.showAlert("Information",
						"Please upgrade to pro version to select more problems",
						2, false);
			}

		} else if (radioButton.getText().equals("set of 30")) {
			if (activity.globalState.liteVersion == 0) {
				if (30 <= testDivLongActivity.answeredCount) {
					activity.showAlert(
							"Information",
							"Cannot change problem set size at this stage",
							2, false);
				} else {
					activity.questionLimit = 30;
				}

			} else {
				activity
						.showAlert("Information",
								"Please upgrade to pro version to select more problems",
								2, false);
			}

		}

		// Runs on every path, including refusals and a label matching no branch, so the timer
		// runnable is always posted again.
		testDivLongActivity.uiHandler.postDelayed(activity.timerTick, 0);

	}
}
