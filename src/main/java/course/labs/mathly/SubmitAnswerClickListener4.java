/*
 * Submits the typed answer on the drawing screen after a click sound. A non-empty answer is parsed
 * and stored in globalClass.scratchpadAnswer, and the screen closes. An empty answer opens a
 * confirm dialog instead. Its OK button submits 0 through ConfirmSubmitDialogListener2, and its
 * CANCEL button does nothing, leaving the field open for input.
 */
package course.labs.mathly;

import android.app.AlertDialog;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class SubmitAnswerClickListener4 implements View.OnClickListener {
    final AudioManager audioManager;
    final DrawingActivitySub drawingActivity;

    SubmitAnswerClickListener4(DrawingActivitySub drawingActivity, AudioManager audioManager) {
        this.drawingActivity = drawingActivity;
        this.audioManager = audioManager;
    }

    public final void onClick(View view) {
        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, drawingActivity.soundVolume);
            String answer = drawingActivity.resultText.getText().toString();
            // A non-empty answer is parsed into globalClass.scratchpadAnswer and the screen closes.
            // Text that Integer.valueOf cannot parse throws into the catch below, which only logs
            // it and leaves the screen open.
            if (!answer.isEmpty()) {
                Integer valueinteger = Integer.valueOf(answer);
                drawingActivity.globalClass.scratchpadAnswer = valueinteger;
                drawingActivity.finish();
            } else {
                // iconInt 1 selects the green help icon below; 2 and 3 map to the info and alert
                // icons.
                Integer iconInt = 1;
                String message = "Your answer is empty. Are you sure you want to submit?";
                // The dialog is stored in drawingActivity.alertDialog, replacing any earlier one
                // there, and uses the Holo light theme.
                drawingActivity.alertDialog = new AlertDialog.Builder(drawingActivity, AlertDialog.THEME_HOLO_LIGHT).create();

                String title = "Confirm";
                if (title.isEmpty()) {
                    title = "Alert";
                }

                if (message.isEmpty()) {
                    message = "";
                }

                drawingActivity.alertDialog.setTitle(title);

                if (iconInt == 1) {
                    drawingActivity.alertDialog.setIcon(R.drawable.ic_help_green);
                } else if (iconInt == 2) {
                    drawingActivity.alertDialog.setIcon(R.mipmap.ic_info);
                } else if (iconInt == 3) {
                    drawingActivity.alertDialog.setIcon(R.mipmap.ic_alert);
                }

                drawingActivity.alertDialog.setMessage(message);
                // OK carries the action "Confirm", the only string that makes
                // ConfirmSubmitDialogListener2 act.
                drawingActivity.alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ConfirmSubmitDialogListener2(drawingActivity, "Confirm"));

                drawingActivity.alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new CancelDialogClickListener(drawingActivity));

                drawingActivity.alertDialog.show();

                // The message view is looked up after show(), once the dialog has built its
                // content; the text is then centered and colored red.
                TextView messageView = (TextView) drawingActivity.alertDialog.findViewById(android.R.id.message);
                messageView.setGravity(Gravity.CENTER);

                messageView.setTextColor(Color.RED);
            }
        } catch (Exception e) {
            Log.e("DrawingActivity", e.toString());
        }
    }
}
