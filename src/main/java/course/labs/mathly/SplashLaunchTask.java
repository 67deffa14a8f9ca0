/*
 * Opens MainActivity from the splash screen, then finishes the splash screen so Back does not
 * return to it.
 */
package course.labs.mathly;

import android.content.Intent;

final class SplashLaunchTask implements Runnable
{
  final SplashScreen splashScreen;

  SplashLaunchTask(SplashScreen splashscreen)
  {
    splashScreen = splashscreen;
  }

  @Override
  public void run()
  {
    splashScreen.startActivity(new Intent(splashScreen, MainActivity.class));
    splashScreen.finish();
  }
}
