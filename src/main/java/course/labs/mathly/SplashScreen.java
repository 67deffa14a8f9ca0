package course.labs.mathly;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Splash screen Activity that shows rotating logo animations and runs its
 * launch task after a 5 second delay.
 */
public class SplashScreen extends Activity {

	// Total delay time (in milliseconds) before running the launch task
	private static int splashDelayMillis = 5000;

	/**
	 * The logo turns -1800 degrees (five turns one way) in 2 s. The text turns 1800 degrees the
	 * other way in 3 s. Both spin about their own centre and end before the 5 s launch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);


		ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);

		// Rotate 
		RotateAnimation rotateAnim = new RotateAnimation(0.0f, -1800.0f,
		                    Animation.RELATIVE_TO_SELF, 0.5f,
		                    Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(2000);
		rotateAnim.setRepeatCount(0);

		imgLogo.startAnimation(rotateAnim);

		TextView logoText = (TextView) findViewById(R.id.logoText_id);

		// Rotate 
		RotateAnimation rotateAnim2 = new RotateAnimation(0.0f, 1800.0f,
		                    Animation.RELATIVE_TO_SELF, 0.5f,
		                    Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim2.setDuration(3000);
		rotateAnim2.setRepeatCount(0);

		logoText.startAnimation(rotateAnim2);

		// The Handler is created on the main thread, so the launch task runs there once the delay
		// has passed.
		new Handler().postDelayed(new SplashLaunchTask(this),
				splashDelayMillis); //Run the launch task once the delay has passed

	}

}
