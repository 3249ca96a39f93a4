/*
 * Shows kanji details as swipeable pages, one per entry of the list loaded in onCreate, and opens
 * on the page for the id passed in the "keyKanji" extra. Each page is filled when the pager asks
 * for it, by a fresh database lookup for id position+1 rather than from the loaded list. The
 * adapter writes its example lists into the activity's fields and appends rows to the container it
 * found last. Every page change posts a delayed task that sometimes shows a full-screen ad, and
 * the ad object follows the activity's resume and pause.
 */
package zendetec.it.kanjin4;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.List;

import zendetec.it.config.Config;
import zendetec.it.data.MyDatabase;
import zendetec.it.item.ItemKanji;

public class ChiTietKanji extends Activity {
	private MyDatabase myDatabase;
	private ViewPager slide;
	private List<ItemKanji> listItemKanji;
	private String idKanji;
	private List<String> viDu;
	private List<String> cachDoc;
	private List<String> nghiaViDu;
	private List<String> loai;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID",
				"YOUR_STARTAPP_APP_ID", true);
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
		setContentView(R.layout.activity_chitietkanji);
		// getExtras() must be non-null and the value a numeric string, or the parseInt below
		// throws.
		idKanji = getIntent().getExtras().getString("keyKanji");
		myDatabase = new MyDatabase(ChiTietKanji.this);
		myDatabase.open();
		listItemKanji = myDatabase.getListKanji();
		myDatabase.close();
		slide = (ViewPager) findViewById(R.id.vpSlide);
		slide.setAdapter(new ImagePagerAdapter(listItemKanji));
		slide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				// Waits 100 ms before the random ad check in mLaunchTask.
				showFullAd(100);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Ids are 1-based while pages are 0-based, so id "5" opens page 4.
		slide.setCurrentItem(Integer.parseInt(idKanji) - 1);
	}

	private class ImagePagerAdapter extends PagerAdapter {
		private List<ItemKanji> listItemKanji;
		private LayoutInflater inflater;
		/**
		 * Reassigned on every instantiateItem call; addItem appends to it, which works because all
		 * addItem calls for a page run inside that page's instantiateItem.
		 */
		private ViewGroup llDetailKanji;
		private ItemKanji itemKanji;

		public ImagePagerAdapter(List<ItemKanji> listItemKanji) {
			this.listItemKanji = listItemKanji;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return listItemKanji.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			View imageLayout = inflater.inflate(R.layout.item_chitietkanji,
					view, false);
			llDetailKanji = (ViewGroup) imageLayout
					.findViewById(R.id.llDetailKanji);
			TextView tvKanji = (TextView) imageLayout
					.findViewById(R.id.tvDetailKanji);
			TextView tvDetailKanjiNghia = (TextView) imageLayout
					.findViewById(R.id.tvDetailKanjiNghia);
			TextView tvDetailKanjiAmKung = (TextView) imageLayout
					.findViewById(R.id.tvDetailKanjiAmKung);
			// Reopens the database for each page and fetches by position+1, matching the
			// id-minus-one mapping used in onCreate.
			myDatabase = new MyDatabase(ChiTietKanji.this);
			myDatabase.open();
			String id = String.valueOf(position + 1);
			itemKanji = myDatabase.getDetailKanji(id);
			myDatabase.close();
			tvKanji.setText(itemKanji.getChuKanji());
			tvDetailKanjiNghia.setText(itemKanji.getyNghia());
			String amKung = itemKanji.getAmKung();
			// A reading of exactly three spaces leaves the TextView with its layout text.
			if (!amKung.equals("   ")) {
				tvDetailKanjiAmKung.setText(amKung);
			}
			// Any exception here, such as a null list or one shorter than viDu, is swallowed; rows
			// added before it stay and the page is still shown.
			try {
				viDu = itemKanji.getViDu();
				cachDoc = itemKanji.getCachDoc();
				nghiaViDu = itemKanji.getNghiaViDu();
				loai = itemKanji.getLoai();
				for (int i = 0; i < viDu.size(); i++) {
					addItem(viDu.get(i), cachDoc.get(i), nghiaViDu.get(i),
							loai.get(i));
				}
			} catch (Exception e) {
			}
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so the key and the view are the same
			// object.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null keeps no adapter state across configuration changes.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		private void addItem(String vidu, String cachdoc, String nghiavidu,
				String loai) {
			ViewGroup newView = (ViewGroup) LayoutInflater.from(
					ChiTietKanji.this).inflate(R.layout.item_detailkanji,
					llDetailKanji, false);
			TextView tvDetailKanjiViDu = (TextView) newView
					.findViewById(R.id.tvDetailKanjiViDu);
			// With vidu "A", cachdoc "B", nghiavidu "C", loai "D" the row reads the character2
			// string followed by " A - (B) : C D".
			tvDetailKanjiViDu.setText(getString(R.string.character2) + " "
					+ vidu + " - (" + cachdoc + ") : " + nghiavidu + " " + loai);
			llDetailKanji.addView(newView);
		}

	}

	/**
	 * Built during construction, before onCreate, because onCreate calls loadAd on it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private Handler mHandler = new Handler();
	// Shows a full-screen ad with a chance of 1 in 30
	private Runnable mLaunchTask = new Runnable() {
		public void run() {
			if (Config.getRandomIndex(1, 30) == 1) {
				startAppAd.showAd();
			}
		}
	};

	public void showFullAd(int time) {
		// The same Runnable is posted once per page change; fast swiping queues several checks,
		// each with its own 1-in-30 roll.
		mHandler.postDelayed(mLaunchTask, time);
	}

	/**
	 * Forwards the lifecycle to the ad object.
	 */
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
}
