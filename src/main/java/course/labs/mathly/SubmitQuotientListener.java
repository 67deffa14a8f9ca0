/*
 * Submit handler for the long-division board. It drains the static quotientStack and
 * remainderStack of digit views into strings and reverses them into entry order. It then parses
 * both into quotientInput and remainderInput and either asks for confirmation when no quotient was
 * entered or calls checkAnswer().
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

final class SubmitQuotientListener implements
		View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;
	SubmitQuotientListener(testDivLongActivity activity,
			AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public void onClick(View v) {
		try {
			// play sound
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);
			testDivLongActivity.quotientText = "";
			testDivLongActivity.remainderText = "";
			TextView digitView = null;
			// collect the entered digits (popped in reverse order)
			while (!testDivLongActivity.quotientStack.empty()) {
				// Pops give the last-entered digit first, so digits 1, 2, 3 build "321" here and
				// the reversal below restores "123"; both stacks are left empty.
				digitView = (TextView) testDivLongActivity.quotientStack.pop(); 
				testDivLongActivity.quotientText = testDivLongActivity.quotientText + digitView.getText().toString();
			}
			while (!testDivLongActivity.remainderStack.empty()) {
				digitView = (TextView) testDivLongActivity.remainderStack.pop(); 
				testDivLongActivity.remainderText = testDivLongActivity.remainderText + digitView.getText().toString();
			}
			String quotientDigits = new StringBuffer(testDivLongActivity.quotientText).reverse().toString(); 
			String remainderDigits = new StringBuffer(testDivLongActivity.remainderText).reverse().toString(); 
			// 999999 is the value for an empty field, so a blank quotient parses to 999999 and
			// opens the confirm alert below; a blank remainder also becomes 999999.
			testDivLongActivity.quotientText = "999999";
			testDivLongActivity.remainderText = "999999";
			if (!quotientDigits.isEmpty()) {
				testDivLongActivity.quotientText = quotientDigits;
			}
			if (!remainderDigits.isEmpty()) {
				testDivLongActivity.remainderText = remainderDigits;
			}
			testDivLongActivity.quotientInput = Integer.valueOf(testDivLongActivity.quotientText);
			testDivLongActivity.remainderInput = Integer.valueOf(testDivLongActivity.remainderText);
			if (testDivLongActivity.quotientInput == 999999) {
				activity.showAlert("Confirm", "Your quotient is empty. Are you sure you want to submit?" , 1,true);
			} else {
				activity.checkAnswer();
			}
		} catch (Exception e) {
			Log.e("testDivlongActivity", e.toString());
		}
	}
}
