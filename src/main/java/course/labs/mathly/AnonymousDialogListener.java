/*
 * Handles the dialog button that skips naming: it hides the soft keyboard for the input field and
 * sets both name and id to "anonymous". It then clears the answer and status text and sets the
 * action bar to "Hi anonymous".
 */
package course.labs.mathly;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class AnonymousDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final EditText input;

    AnonymousDialogListener(MainActivity paramMainActivity, EditText paramEditText) {
        activity = paramMainActivity;
        input = paramEditText;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        activity.globals.userName = "anonymous";
        activity.globals.userId = "anonymous";
        activity.globals.userAnswer = "";
        activity.globals.statusText = "";
        // The title is built after userName is assigned so the greeting shows the new name.
        // refreshUserData runs next, and questionIndex is set back to 1 after that call.
        activity.actionBar.setTitle("Hi " + activity.globals.userName);
        activity.refreshUserData();
        activity.globals.questionIndex = 1;
    }
}
