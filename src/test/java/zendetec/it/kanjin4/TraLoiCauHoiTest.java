/*
 * Robolectric tests of the kanji test hosted by MenuDiem. They cover a full twenty-question run
 * from the start screen through the score, stars, answer review and replay, and a recreate during
 * a test. They also cover the offline and empty-level failures and the stop button. Questions load
 * off the main thread, so the tests wait through waitUntil, which polls while idling the main
 * looper. Right answers are read from the Question table and matched against the button labels, so
 * the tests do not depend on which button holds the right answer.
 */
package zendetec.it.kanjin4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zendetec.it.kanjin4.TestScreens.click;
import static zendetec.it.kanjin4.TestScreens.context;
import static zendetec.it.kanjin4.TestScreens.database;
import static zendetec.it.kanjin4.TestScreens.idle;
import static zendetec.it.kanjin4.TestScreens.isShown;
import static zendetec.it.kanjin4.TestScreens.setOffline;
import static zendetec.it.kanjin4.TestScreens.shownDialog;
import static zendetec.it.kanjin4.TestScreens.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import zendetec.it.data.MyDatabase;
import zendetec.it.dialog.DialogConnectInternetFailed;
import zendetec.it.dialog.DialogErrorLoadData;
import zendetec.it.dialog.DialogExit;
import zendetec.it.dialog.DialogFB;
import zendetec.it.dialog.DialogNhapTen;
import zendetec.it.dialog.DialogStart;

@RunWith(RobolectricTestRunner.class)
public class TraLoiCauHoiTest {
	/**
	 * Button ids in label order; index b pairs with the letter "ABCD".charAt(b).
	 */
	private static final int[] DAP_AN = { R.id.btDapAn1, R.id.btDapAn2, R.id.btDapAn3, R.id.btDapAn4 };

	@Before
	public void setUp() {
		// The host's part: Robolectric plays media only once it is told their length.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource dataSource) -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	private static MenuDiem openTest(Intent intent) {
		// setup runs the activity to resumed, and the idle lets the fragment transaction and
		// anything it posts run.
		MenuDiem menuDiem = Robolectric.buildActivity(MenuDiem.class, intent).setup().get();
		idle();
		return menuDiem;
	}

	private static MenuDiem openTest() {
		return openTest(new Intent(context(), MenuDiem.class));
	}

	/** Waits for the questions' load, then closes the start dialog. */
	private static void startTest() throws InterruptedException {
		// waitUntil gives up after 1000 polls of 10 ms each, about ten seconds, and then fails.
		waitUntil(() -> isShown(DialogStart.class));
		click(shownDialog(DialogStart.class), R.id.btDialogStartNotRemind);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String rightAnswer(SQLiteDatabase db, String question) {
		// casea holds the right answer's text. moveToFirst fails the test, with the question as
		// its message, when no row matches, as when the header was split in the wrong place.
		Cursor c = db.query("Question", new String[] { "casea" }, "question = ?",
				new String[] { question }, null, null, null);
		assertTrue(question, c.moveToFirst());
		String answer = c.getString(0);
		c.close();
		return answer;
	}

	@Test
	public void wholeTestSavesScoreAndShowsStarsAndAnswers() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.ivTestKanji).performClick();
		MenuDiem menuDiem = openTest(shadowOf(start).getNextStartedActivity());
		startTest();

		SQLiteDatabase db = database();
		String[] questions = new String[20];
		String[] answers = new String[20];
		for (int i = 0; i < 20; i++) {
			String header = text(menuDiem.getWindow().getDecorView(), R.id.tvCauHoi);
			// The header is the localized question word, the 1-based number over 20, then ": ".
			// For i = 0 the prefix ends in "1/20: ", and whatever follows it is the question text.
			String prefix = context().getString(R.string.cauhoi) + " " + (i + 1) + "/20: ";
			assertTrue(header, header.startsWith(prefix));
			questions[i] = header.substring(prefix.length());
			answers[i] = rightAnswer(db, questions[i]);
			int right = -1;
			for (int b = 0; b < 4; b++) {
				String label = ((Button) menuDiem.findViewById(DAP_AN[b])).getText().toString();
				// Labels take the form "A: answer", and a match records that button's index as the
				// right one.
				if (label.equals("ABCD".charAt(b) + ": " + answers[i])) {
					right = b;
				}
			}
			assertTrue(header, right >= 0);
			// The first 13 are answered right, the last 7 wrong.
			int chosen = i < 13 ? right : (right + 1) % 4;
			menuDiem.findViewById(DAP_AN[chosen]).performClick();
			Button xacNhan = (Button) menuDiem.findViewById(R.id.btXacNhan);
			// Choosing a button only shows the confirm button, labelled with the chosen letter;
			// the test then confirms the choice.
			assertEquals(View.VISIBLE, xacNhan.getVisibility());
			assertEquals("Chọn đáp án " + "ABCD".charAt(chosen), xacNhan.getText().toString());
			xacNhan.performClick();
			idle();
		}
		// The last confirm ends the test, so its button hides.
		assertEquals(View.INVISIBLE, menuDiem.findViewById(R.id.btXacNhan).getVisibility());

		DialogNhapTen nhapTen = shownDialog(DialogNhapTen.class);
		((EditText) nhapTen.findViewById(R.id.etDialogNhapTen)).setText("Lan");
		click(nhapTen, R.id.btDialogNhapTenNotRemind);
		assertTrue(menuDiem.isFinishing());
		Cursor saved = db.query("DiemCao", new String[] { "name", "score" }, null, null, null, null, null);
		// moveToLast reads the newest insert, so rows already in DiemCao do not affect the check.
		assertTrue(saved.moveToLast());
		assertEquals("Lan", saved.getString(0));
		// 13 right answers out of 20 at 5 points each make 65, stored as the string "65".
		assertEquals("65", saved.getString(1));
		saved.close();

		Intent result = shadowOf(menuDiem).getNextStartedActivity();
		assertEquals(65, result.getIntExtra("so_diem", -1));
		KetQua ketQua = Robolectric.buildActivity(KetQua.class, result).setup().get();
		assertEquals(context().getString(R.string.diemso) + " 65", text(ketQua.getWindow().getDecorView(), R.id.tvDiem));
		int[] stars = { R.id.ivStart1, R.id.ivStart2, R.id.ivStart3, R.id.ivStart4, R.id.ivStart5 };
		for (int s = 0; s < 5; s++) {
			ImageView star = (ImageView) ketQua.findViewById(stars[s]);
			// A score of 65 lights three stars (thresholds 20, 40 and 60). getCreatedFromResId
			// reports which drawable set each background.
			assertEquals(s < 3 ? R.drawable.ic_star : R.drawable.ic_star2,
					shadowOf(star.getBackground()).getCreatedFromResId());
		}
		ketQua.findViewById(R.id.btKetQuaShareFB).performClick();
		// Without a Facebook app installed, the native share cannot be presented, so DialogFB is
		// shown.
		shownDialog(DialogFB.class);

		ketQua.findViewById(R.id.btKetQuaXemDapAn).performClick();
		ChiTietKetQua chiTiet = Robolectric.buildActivity(ChiTietKetQua.class,
				shadowOf(ketQua).getNextStartedActivity()).setup().get();
		ViewGroup container = (ViewGroup) chiTiet.findViewById(R.id.container);
		// Twenty answers with a line between each two.
		assertEquals(39, container.getChildCount());
		for (int i = 0; i < 20; i++) {
			// Answers sit at the even indices 0, 2 and so on up to 38, with separator lines at the
			// odd ones; 20 items plus 19 lines make the 39 children.
			View item = container.getChildAt(2 * i);
			assertEquals("Câu hỏi " + (i + 1) + ": " + questions[i], text(item, R.id.tvCauHoiDapAn));
			assertEquals(context().getString(i < 13 ? R.string.title_traloidung : R.string.title_traloisai),
					text(item, R.id.tvKetQuaTraLoiDapAn));
			assertEquals("Đáp án: " + answers[i], text(item, R.id.tvLoiGiaiDapAn));
		}

		chiTiet.findViewById(R.id.ivChoiLaiGame).performClick();
		assertTrue(chiTiet.isFinishing());
		MenuDiem again = openTest(shadowOf(chiTiet).getNextStartedActivity());
		// Starting again empties the KetQua table, so the new test begins with no saved answers.
		assertEquals(0, DatabaseUtils.queryNumEntries(db, MyDatabase.TABLE_KETQUA));
		startTest();
		assertTrue(text(again.getWindow().getDecorView(), R.id.tvCauHoi).startsWith("Câu hỏi 1/20: "));
		db.close();
	}

	@Test
	public void recreatedTestStartsAgainAndReleasesTheOldSound() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Collects every MediaPlayer shadow as it is created, so the first one can still be
		// checked after the recreate.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ActivityController<MenuDiem> controller = Robolectric.buildActivity(MenuDiem.class).setup();
		startTest();
		// recreate destroys the activity and rebuilds it from saved state. The first player must
		// have reached END, and since MenuDiem adds the fragment only when there is no saved
		// state, a single test must be running afterwards.
		controller.recreate();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		startTest();
		// One test only: no second start dialog is left behind.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
		assertTrue(text(controller.get().getWindow().getDecorView(), R.id.tvCauHoi).startsWith("Câu hỏi 1/20: "));
	}

	@Test
	public void offlineTestShowsConnectFailed() {
		setOffline();
		// Offline, opening the test shows the connect-failed dialog right away, so no wait is
		// needed.
		openTest();
		shownDialog(DialogConnectInternetFailed.class);
	}

	@Test
	public void noQuestionsOfTheLevelShowsErrorLoadDataWhoseExitCloses() throws Exception {
		MyDatabase myDatabase = new MyDatabase(context());
		// Opening through MyDatabase first copies the shipped database into place, so the rows
		// deleted next are removed from the same file the app later reads.
		myDatabase.open();
		myDatabase.close();
		SQLiteDatabase db = database();
		// Deletes every question of level 4, the level LoadDataFromServer asks for, so the load
		// finds none and the error dialog appears.
		db.delete("Question", "level = ?", new String[] { "4" });
		db.close();

		MenuDiem menuDiem = openTest();
		waitUntil(() -> isShown(DialogErrorLoadData.class));
		click(shownDialog(DialogErrorLoadData.class), R.id.btDialogErrorLoadDataExit);
		assertTrue(menuDiem.isFinishing());
	}

	@Test
	public void stopButtonAsksThenClosesTheTest() throws Exception {
		MenuDiem menuDiem = openTest();
		startTest();
		menuDiem.findViewById(R.id.btXinDungCuocChoi).performClick();
		DialogExit exit = shownDialog(DialogExit.class);
		// Cancel keeps the test open; a second press followed by OK finishes MenuDiem.
		click(exit, R.id.btDialogExitCancel);
		assertFalse(menuDiem.isFinishing());
		menuDiem.findViewById(R.id.btXinDungCuocChoi).performClick();
		click(shownDialog(DialogExit.class), R.id.btDialogExitOk);
		assertTrue(menuDiem.isFinishing());
	}
}
