/*
 * Click handler that plays the standard key click at the activity's soundVolume and then calls
 * resetInput; any exception is logged under the activity's tag.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SubSoundClickListener
    implements View.OnClickListener
{
    final testSubMultiDigitActivity activity;
    final AudioManager audioManager;

    SubSoundClickListener(testSubMultiDigitActivity paramtestSubMultiDigitActivity, AudioManager paramAudioManager)
    {
        this.activity = paramtestSubMultiDigitActivity;
        this.audioManager = paramAudioManager;
    }

    public final void onClick(View paramView)
    {
        try
        {
            this.audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);
            // Runs only after the sound call returns, so if that call throws, the input is not
            // reset.
            this.activity.resetInput();
            return;
        }
        catch (Exception localException)
        {
            Log.e("testSubMultiDigitActivity", localException.toString());
        }
    }
}
