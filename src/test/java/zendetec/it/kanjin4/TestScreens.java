package zendetec.it.kanjin4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What the tests share: the shown dialog, the network switch, waiting and the shipped database. */
final class TestScreens {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static void idle() {
		// Runs everything queued on the main looper, such as dialogs shown or activities started
		// by a click.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog shown last, checked to be of the given class and still showing. */
	static <T extends Dialog> T shownDialog(Class<T> type) {
		// The message names the latest dialog, so a failure shows what was showing instead.
		assertTrue("shown: " + ShadowDialog.getLatestDialog(), isShown(type));
		return type.cast(ShadowDialog.getLatestDialog());
	}

	static boolean isShown(Class<? extends Dialog> type) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return type.isInstance(dialog) && dialog.isShowing();
	}

	static void click(Dialog dialog, int buttonId) {
		dialog.findViewById(buttonId).performClick();
		idle();
	}

	static void setOffline() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, CheckConnectInternet.isNetworkAvailable returns false.
		shadowOf(connectivityManager).setActiveNetworkInfo(null);
	}

	/** Waits for work on a background thread, running the main looper meanwhile. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 1000 rounds of 10 ms, about 10 s. The final assert makes a timeout fail the
		// test.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The app's copy of the shipped database, opened directly by the test. */
	static SQLiteDatabase database() {
		// Without OPEN_CREATE this throws if the file is missing, so the app must have copied it
		// before the call.
		return SQLiteDatabase.openDatabase(context().getDatabasePath("Arial.tff").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}
}
