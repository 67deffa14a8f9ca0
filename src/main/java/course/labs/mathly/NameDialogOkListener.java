package course.labs.mathly;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class NameDialogOkListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final EditText input;

    NameDialogOkListener(MainActivity paramMainActivity, EditText paramEditText) {
        activity = paramMainActivity;
        input = paramEditText;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        // Trimmed input is appended to "anonymous". Empty input gives just "anonymous", and "kid"
        // gives "anonymouskid".
        String str = input.getText().toString().trim();
        if (str.isEmpty())
            str = "";
        MainActivity localMainActivity = activity;
        String anonymous = "anonymous";
        GlobalClass difficulty = localMainActivity.globals;
        String mode = anonymous + str;
        // The same string goes into difficulty and operation. difficulty is what the action bar
        // greets.
        difficulty.difficulty = mode;
        localMainActivity.globals.operation = mode;
        localMainActivity.globals.userAnswer = "";
        localMainActivity.globals.statusText = "";
        localMainActivity.actionBar.a("Hi " + localMainActivity.globals.difficulty);
        // Names are set before the refresh so data loads for the new user. questionIndex is set to
        // 1 afterwards.
        localMainActivity.refreshUserData();
        localMainActivity.globals.questionIndex = 1;
    }
}
