/*
 * Routes a tap on testMultTwoDigitActivity's action button into that activity, taking the click's
 * loudness from its soundVolume field.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

/**
 * Action button: plays the key click, then calls performAction. Any exception is logged under the
 * activity's tag and swallowed.
 */
final class ActionClickListener2 implements View.OnClickListener
{
    final testMultTwoDigitActivity activity;
    final AudioManager audioManager;

    ActionClickListener2(testMultTwoDigitActivity paramtestMultTwoDigitActivity, AudioManager paramAudioManager)
    {
        this.activity = paramtestMultTwoDigitActivity;
        this.audioManager = paramAudioManager;
    }

    public final void onClick(View paramView)
    {
        try
        {
            // The click plays before performAction, so a tap is heard even when performAction
            // throws; if playSoundEffect throws, performAction is skipped.
            this.audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);
            this.activity.performAction();
            return;
        }
        catch (Exception localException)
        {
            Log.e("testMultTwoDigitActivity", localException.toString());
        }
    }
}
