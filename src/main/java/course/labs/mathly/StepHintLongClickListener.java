/*
 * Long-press handler on a step button. It plays the click sound, shows a long toast on moving
 * between steps, tints the button cyan, then sets a pressed drawable as its background. It returns
 * true, so the long press is consumed and no normal click follows.
 */
package course.labs.mathly;

import android.graphics.Color;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

final class StepHintLongClickListener implements View.OnLongClickListener {

    final testMultTwoDigitActivity activity;

    final AudioManager audioManager;

    final Button button;

    StepHintLongClickListener(testMultTwoDigitActivity activity, AudioManager audioManager, Button button) {
        this.activity = activity;
        this.audioManager = audioManager;
        this.button = button;
    }

    @Override
    public final boolean onLongClick(View v) {
        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            Toast.makeText(
                    activity.getApplicationContext(),
                    "Press once each to move from one step to the next in long multiplication",
                    Toast.LENGTH_LONG).show();
            button.setBackgroundColor(Color.CYAN);
        } catch (Exception e) {
            Log.e("testMultTwoDigitActivity", e.toString());
        }
        // This sits outside the try, so it runs even when the toast or tint failed, and it
        // replaces the cyan color set above.
        button.setBackgroundResource(R.drawable.btn_keyboard_key_dark_pressed_holo);


        return true;
    }

}
