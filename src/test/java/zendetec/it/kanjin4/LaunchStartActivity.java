/*
 * Resolves the launcher activity from the manifest at run time instead of naming one, so the run
 * follows whatever the manifest declares. Nothing is asserted: the run fails only when resolving,
 * starting, drawing or writing the file throws.
 */
package zendetec.it.kanjin4;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone's launcher would: the MAIN/LAUNCHER activity that the manifest names,
 * under Robolectric, and writes a PNG of its screen to target/start-screen.png.
 * Run with: mvn -Plaunch test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class LaunchStartActivity {

	@Test
	public void launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) throws when no launcher activity is declared; when several are declared, the
		// first one the package manager returns is used.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(intent, 0).get(0);
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> activityClass = (Class<? extends Activity>) Class
				.forName(launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		View screen = activity.getWindow().getDecorView();
		// NATIVE graphics mode and the fixed screen qualifiers give the decor view a real size; a
		// width or height of zero would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist.
		// try-with-resources closes the stream even if compressing fails.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + launcher.activityInfo.name + ", screen in target/start-screen.png");
	}
}
