/*
 * Sets up StartApp ads before inflating the drawer layout, then places the test fragment and hands
 * it the drawer, its list and this activity. showFullAd schedules a delayed chance of a
 * full-screen ad on a handler tied to the main thread.
 */
package zendetec.it.kanjin4;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import zendetec.it.config.Config;

/**
 * Hosts the kanji test, TraLoiCauHoi, in its container.
 */
public class MenuDiem extends Activity {
	private DrawerLayout dlLayout;
	private ListView lvSliderMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID",
				"YOUR_STARTAPP_APP_ID", true);
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
		setContentView(R.layout.activity_menudiem);
		dlLayout = (DrawerLayout) findViewById(R.id.dlLayout);
		lvSliderMenu = (ListView) findViewById(R.id.lvSliderMenu);
		// When the screen is restored, the system puts the test back itself.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(R.id.flContainer, new TraLoiCauHoi(dlLayout, lvSliderMenu, this))
					.commit();
		}
	}

	/**
	 * Field initializers run during construction, before onCreate, so startAppAd already exists
	 * when onCreate calls loadAd even though it is declared further down.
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
		// time is a delay in milliseconds. Each call posts another task, so repeated calls each
		// get their own 1-in-30 roll.
		mHandler.postDelayed(mLaunchTask, time);
	}

	protected void onResume() {
		super.onResume();
		// Forwards the activity's resume and pause to the ad object.
		startAppAd.onResume();
	}

	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
}
