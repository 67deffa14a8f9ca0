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
        // The trimmed input is the name. Empty input gives "anonymous", as Skip does, and "kid"
        // gives "kid".
        String str = input.getText().toString().trim();
        if (str.isEmpty())
            str = "anonymous";
        MainActivity localMainActivity = activity;
        GlobalClass difficulty = localMainActivity.globals;
        String mode = str;
        // The same string goes into difficulty and operation. difficulty is what the action bar
        // greets.
        difficulty.difficulty = mode;
        localMainActivity.globals.operation = mode;
        localMainActivity.globals.userAnswer = "";
        localMainActivity.globals.statusText = "";
        localMainActivity.actionBar.setTitle("Hi " + localMainActivity.globals.difficulty);
        // Names are set before the refresh so data loads for the new user. questionIndex is set to
        // 1 afterwards.
        localMainActivity.refreshUserData();
        localMainActivity.globals.questionIndex = 1;
    }
}
