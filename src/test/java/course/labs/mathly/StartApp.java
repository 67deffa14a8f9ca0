/*
 * Runs the app once without asserting anything: it follows the launcher's splash to the next
 * activity, prints that activity's class and action-bar title, and renders its decor view into a
 * PNG named after the class.
 */
package course.labs.mathly;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, the host: the launcher activity, the splash's 5 s, then the
 * activity it opens. Prints that activity and its action-bar title and saves a PNG of its screen
 * under target/. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity shown = AppStart.follow(AppStart.launch());
		System.out.println("Showing: " + shown.getClass().getSimpleName()
				+ ", title: " + ((AppCompatActivity) shown).getSupportActionBar().getTitle());

		View screen = shown.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The file goes into target under the working directory. FileOutputStream throws if that
		// folder is missing, and the native graphics mode is what gives the bitmap real pixels.
		File png = new File("target", shown.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved: " + png.getPath());
	}
}
