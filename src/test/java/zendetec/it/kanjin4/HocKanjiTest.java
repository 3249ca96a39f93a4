/*
 * Robolectric tests of kanji learning. The start screen's learn button opens HocKanji, whose grid
 * must hold exactly as many cells as the Kanji table has rows. A tapped cell opens ChiTietKanji on
 * a pager positioned at that kanji, and a companion broadcast carrying value 1 must reach the same
 * grid. The expected texts come from the shipped database, so changing its rows means changing
 * these literals.
 */
package zendetec.it.kanjin4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zendetec.it.kanjin4.TestScreens.context;
import static zendetec.it.kanjin4.TestScreens.database;
import static zendetec.it.kanjin4.TestScreens.idle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HocKanjiTest {

	private static GridView openGrid(Intent intent) {
		// setup runs create, start and resume, and the idle that follows lets work posted during
		// startup finish before the grid is read.
		HocKanji hocKanji = Robolectric.buildActivity(HocKanji.class, intent).setup().get();
		idle();
		return (GridView) hocKanji.findViewById(R.id.grid);
	}

	private static long kanjiInDatabase() {
		// Counts rows straight from the app's copy of the database, so the grid is checked against
		// the data rather than a fixed number.
		return DatabaseUtils.queryNumEntries(database(), "Kanji");
	}

	private static ViewPager openDetail(String id) {
		// The id travels as a string extra named keyKanji, the same extra the grid click is
		// checked to send.
		Intent intent = new Intent(context(), ChiTietKanji.class).putExtra("keyKanji", id);
		Activity chiTietKanji = Robolectric.buildActivity(ChiTietKanji.class, intent).setup().get();
		idle();
		return (ViewPager) chiTietKanji.findViewById(R.id.vpSlide);
	}

	/** The pager's page that shows this kanji. */
	private static ViewGroup page(ViewPager pager, String kanji) {
		// A ViewPager keeps only the current page and its neighbours as children, in no guaranteed
		// order, so a page is found by its kanji text rather than by index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (kanji.equals(text(page, R.id.tvDetailKanji))) {
				return (ViewGroup) page.findViewById(R.id.llDetailKanji);
			}
		}
		// Fails the test, naming the kanji, when no loaded page shows it.
		throw new AssertionError("no page for " + kanji);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void learnKanjiListsEveryKanjiAndOpensTheTappedOnesPage() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.ivLearnKanji).performClick();
		GridView grid = openGrid(shadowOf(start).getNextStartedActivity());
		assertEquals(kanjiInDatabase(), grid.getAdapter().getCount());
		assertEquals("会", text(grid.getAdapter().getView(0, null, grid), R.id.tvKanji));

		HocKanji hocKanji = (HocKanji) grid.getContext();
		// Position 3 is the fourth cell. Its intent must carry id "4", one more than the position,
		// which holds while the table's ids run from 1 in id order, the order getListKanji sorts
		// by.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		Intent detail = shadowOf(hocKanji).getNextStartedActivity();
		assertEquals(ChiTietKanji.class.getName(), detail.getComponent().getClassName());
		assertEquals("4", detail.getStringExtra("keyKanji"));

		ViewPager pager = openDetail(detail.getStringExtra("keyKanji"));
		// The pager opens at index 3, the page of the kanji with id 4.
		assertEquals(3, pager.getCurrentItem());
		ViewGroup page = page(pager, "自");
		assertEquals("TỰ: tự mình, bản thân", text(page, R.id.tvDetailKanjiNghia));
		assertEquals("Âm Kun: みずか(ら)", text(page, R.id.tvDetailKanjiAmKung));
		// The kanji, its meaning and kun reading, then one line per example word.
		assertEquals(3 + 3, page.getChildCount());
		assertEquals("• 自分 - (じぶん) : bản thân (danh từ)", ((TextView) page.getChildAt(3)
				.findViewById(R.id.tvDetailKanjiViDu)).getText().toString());

		// Index 4 is the kanji with id 5. Moving there checks that a second page also gets its own
		// three example lines.
		pager.setCurrentItem(4);
		idle();
		assertEquals(3 + 3, page(pager, "発").getChildCount());
	}

	@Test
	public void kanjiWithoutKunReadingKeepsTheLayoutsText() {
		ViewGroup page = page(openDetail("5"), "発");
		// This kanji has no kun reading, so the field keeps the layout's placeholder string
		// instead of a generated line.
		assertEquals(context().getString(R.string.character1), text(page, R.id.tvDetailKanjiAmKung));
	}

	@Test
	public void companionBroadcastWithOneOpensAWorkingKanjiGrid() {
		// The action is the one this app's receiver listens on, and extra value 1 is expected to
		// open the kanji grid.
		context().sendBroadcast(new Intent("zendetec.it.kanjin4.SendBroadcast").putExtra("keyValueIntent", 1));
		idle();
		Intent started = shadowOf((Application) context()).getNextStartedActivity();
		assertEquals(HocKanji.class.getName(), started.getComponent().getClassName());
		GridView grid = openGrid(started);
		assertEquals(kanjiInDatabase(), grid.getAdapter().getCount());
		assertTrue(kanjiInDatabase() > 0);
	}
}
