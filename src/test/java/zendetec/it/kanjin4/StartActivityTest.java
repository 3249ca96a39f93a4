/*
 * Robolectric tests of StartActivity's buttons and its broadcast receiver. Each test taps a view,
 * then checks the intent started, the broadcast sent or the dialog shown. Shadows decide the
 * outcomes: installing a package makes a companion app present, setOffline clears the active
 * network, and getNextStartedActivity pops started intents one at a time, so a null afterwards
 * means nothing more was started.
 */
package zendetec.it.kanjin4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zendetec.it.kanjin4.TestScreens.click;
import static zendetec.it.kanjin4.TestScreens.context;
import static zendetec.it.kanjin4.TestScreens.idle;
import static zendetec.it.kanjin4.TestScreens.setOffline;
import static zendetec.it.kanjin4.TestScreens.shownDialog;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import zendetec.it.dialog.DialogConnectInternetFailed;
import zendetec.it.dialog.DialogExit;
import zendetec.it.dialog.DialogFB;
import zendetec.it.dialog.DialogNotYetUpdate;
import zendetec.it.dialog.DialogThanks;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	private StartActivity activity;
	private ShadowApplication application;

	@Before
	public void setUp() {
		// Each test gets a fresh activity, and Robolectric resets the application and its shadows
		// between tests, so installed packages and offline state do not carry over.
		activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		application = shadowOf((Application) context());
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
		// Idling lets handlers and dialogs posted by the click run before anything is checked.
		idle();
	}

	private String nextStartedUri() {
		// This consumes the next started intent. If nothing was started, getAction throws
		// NullPointerException, so that case shows up as an error rather than a failed assertion.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	private void install(String packageName) {
		PackageInfo packageInfo = new PackageInfo();
		// Registering the package with the shadow package manager makes the app see that companion
		// as installed.
		packageInfo.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(packageInfo);
	}

	@Test
	public void backShowsExitDialogWhoseCancelStaysAndOkCloses() {
		// The back key goes straight to onKeyDown, which is expected to show DialogExit instead of
		// finishing. Cancel must leave the activity open, and OK on a second dialog must finish
		// it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		DialogExit exit = shownDialog(DialogExit.class);
		click(exit, R.id.btDialogExitCancel);
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(shownDialog(DialogExit.class), R.id.btDialogExitOk);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void installedCompanionGetsBroadcastWithItsScreen() {
		install("exampledev.it.grammarn4");
		// With the grammar companion installed, the tap must broadcast to it with value 2 and
		// start no activity.
		tap(R.id.ivTestGrammar);
		List<Intent> broadcasts = application.getBroadcastIntents();
		// The last entry is taken because the list holds every broadcast sent so far.
		Intent broadcast = broadcasts.get(broadcasts.size() - 1);
		assertEquals("exampledev.it.grammarn4.SendBroadcast", broadcast.getAction());
		assertEquals(2, broadcast.getIntExtra("keyValueIntent", -1));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void missingCompanionOpensItsStorePage() {
		tap(R.id.ivLearnVocabulary);
		// Without the vocabulary companion installed and while online, the tap opens that
		// companion's store page.
		assertEquals("market://details?id=exampledev.it.vocabularyn4", nextStartedUri());
	}

	@Test
	public void missingCompanionOfflineShowsConnectFailedWhoseCancelCloses() {
		setOffline();
		tap(R.id.ivLearnGrammar);
		// Offline, the missing companion starts nothing and shows the connect-failed dialog
		// instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		DialogConnectInternetFailed failed = shownDialog(DialogConnectInternetFailed.class);
		// Retry hides the dialog, leaves its status flag at 0 and keeps the activity open.
		click(failed, R.id.btDialogConnectInternetFailedRetry);
		assertFalse(failed.isShowing());
		assertEquals(0, failed.getFlagStatusDialogConnectInternetFailed());
		assertFalse(activity.isFinishing());

		tap(R.id.ivLearnGrammar);
		// A second tap shows the dialog again, and Cancel finishes the activity.
		click(shownDialog(DialogConnectInternetFailed.class), R.id.btDialogConnectInternetFailedCancel);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void readingIsNotYetUpdated() {
		tap(R.id.ivRead);
		DialogNotYetUpdate notYetUpdate = shownDialog(DialogNotYetUpdate.class);
		click(notYetUpdate, R.id.btDialogNotYetUpdateOk);
		assertFalse(notYetUpdate.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void storeLinksOpenOnlineAndShowConnectFailedOffline() {
		tap(R.id.ivN5);
		// Online, the N5 button opens a store search and the other-apps button opens the developer
		// page over https.
		assertEquals("market://search?q=exampledev.it.japanesen5", nextStartedUri());
		tap(R.id.ivAppOther);
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", nextStartedUri());

		setOffline();
		// Offline, a store link starts nothing and shows the connect-failed dialog instead.
		tap(R.id.ivN1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		shownDialog(DialogConnectInternetFailed.class);
	}

	@Test
	public void shareWithoutFacebookAppShowsDialogFBThatOpensItsStorePage() {
		// No Facebook app is installed here, so sharing falls back to DialogFB, whose Setting
		// button opens the Facebook store page and closes the dialog.
		tap(R.id.ivShareFB);
		DialogFB dialogFB = shownDialog(DialogFB.class);
		click(dialogFB, R.id.btDialogFBSetting);
		assertEquals("market://details?id=com.facebook.katana", nextStartedUri());
		assertFalse(dialogFB.isShowing());
	}

	@Test
	public void likeThanksThenStorePageOrConnectFailedOffline() {
		tap(R.id.ivLike);
		click(shownDialog(DialogThanks.class), R.id.btDialogThanhksNotRemind);
		// The thanks dialog opens this app's page, then its dismiss listener the one StartActivity names.
		assertEquals(new HashSet<String>(Arrays.asList(
				"https://play.google.com/store/apps/details?id=zendetec.it.kanjin4",
				"https://play.google.com/store/apps/details?id=exampledev.it.kanjin4")),
				new HashSet<String>(Arrays.asList(nextStartedUri(), nextStartedUri())));

		setOffline();
		tap(R.id.ivLike);
		click(shownDialog(DialogThanks.class), R.id.btDialogThanhksNotRemind);
		// Offline, the URI opened by the thanks dialog itself is still started; only the second
		// one is held back, and the connect-failed dialog is shown in its place.
		nextStartedUri();
		assertNull(shadowOf(activity).getNextStartedActivity());
		shownDialog(DialogConnectInternetFailed.class);
	}

	@Test
	public void companionBroadcastOpensTestForTwoAndNothingForOtherValues() {
		// Value 2 must start MenuDiem with FLAG_ACTIVITY_NEW_TASK, which a start from a
		// non-activity context requires.
		context().sendBroadcast(new Intent("zendetec.it.kanjin4.SendBroadcast").putExtra("keyValueIntent", 2));
		idle();
		Intent started = application.getNextStartedActivity();
		assertEquals(MenuDiem.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Value 3 and a missing extra must both start nothing.
		context().sendBroadcast(new Intent("zendetec.it.kanjin4.SendBroadcast").putExtra("keyValueIntent", 3));
		idle();
		assertNull(application.getNextStartedActivity());
		context().sendBroadcast(new Intent("zendetec.it.kanjin4.SendBroadcast"));
		idle();
		assertNull(application.getNextStartedActivity());
	}
}
