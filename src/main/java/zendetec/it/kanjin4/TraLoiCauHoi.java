/*
 * Runs a multiple-choice quiz screen: a background task loads the question list, a start dialog
 * then shows the first question, and each confirmed answer is saved to the database before the
 * next question is drawn. Questions are picked at random and removed from the list. The four
 * answers are shuffled onto buttons A to D, and the position of the correct one is kept in a
 * field. After CAUHOI_MAX questions, the correct count is read back from the database for the
 * name-entry dialog. A banner ad loads on each start unless a saved time says to hide it, and
 * closing an ad that stayed open at least a second hides it for a day.
 */
package zendetec.it.kanjin4;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import zendetec.it.config.CheckConnectInternet;
import zendetec.it.config.Config;
import zendetec.it.config.Constant;
import zendetec.it.config.HandleTime;
import zendetec.it.data.LoadDataFromServer;
import zendetec.it.data.MyDatabase;
import zendetec.it.dialog.DialogConnectInternetFailed;
import zendetec.it.dialog.DialogErrorLoadData;
import zendetec.it.dialog.DialogExit;
import zendetec.it.dialog.DialogNhapTen;
import zendetec.it.dialog.DialogStart;
import zendetec.it.dialog.ProgressDialogLoading;
import zendetec.it.item.ItemCauHoi;

public class TraLoiCauHoi extends Fragment{

	private Button btDapAn1, btDapAn2, btDapAn3, btDapAn4, btXacNhan;
	
	private Button btDungCuocChoi;
	
	private TextView tvCauHoi;
	
	/**
	 * Questions still unused in this game; null until the background task finishes, and null again
	 * if the load failed.
	 */
	private List<ItemCauHoi> listCauHoi = null;
	
	private ItemCauHoi cauHoiHienTai = null;
	
	/**
	 * Made once with the fragment object, and an AsyncTask instance can execute only once, so the
	 * call that starts it must run only once per fragment object.
	 */
	private MyTask myTask = new MyTask();
	
	private DialogStart dialogStart;
	
	private DialogErrorLoadData dialogErrorLoadData;
	
	private MenuDiem context;
	
	// khai bao hang
	private int CAUHOI_MAX = 20;
	
	// khai bao bien
	private int CAUHOI_HIENTAI = 0;
	
	/**
	 * Button position, 1 to 4, that holds the correct answer for the current question; set by
	 * setDapAnNgauNhien.
	 */
	private int DAP_AN_DUNG = 0;
	
	/**
	 * Button position, 1 to 4, picked by the player; compared with DAP_AN_DUNG when the answer is
	 * confirmed.
	 */
	private int DAP_AN_CHON = 0;
	
	// database
	private MyDatabase myDatabase;
	
	/**
	 * Text of the current question, saved with each answer's result.
	 */
	private String CAU_HOI_HIEN_TAI;
	
	/**
	 * Text of the correct answer, saved with each result.
	 */
	private String KET_QUA_DA_AN_DUNG;
	
	private MediaPlayer mTrue;
	
	private DialogConnectInternetFailed dialogConnectInternetFailed;
	
	private SharedPreferences preferences;
	
	private LinearLayout layoutAd;
	
	private AdView adView;
	
	/**
	 * Real time when the banner ad was opened, or -1 when no ad is open.
	 */
	private long timeClickAd = -1;
	
	// The system makes the fragment again with this one when it restores the screen.
	public TraLoiCauHoi() {
	}
	
	/**
	 * Keeps the activity and makes the database helper; onCreateView later sets both again, so a
	 * fragment rebuilt with the no-argument constructor also gets them.
	 */
	public TraLoiCauHoi(DrawerLayout drawerLayout,
			ListView listView, MenuDiem context) {
		
		this.context = context;
		
		myDatabase = new MyDatabase(context);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.activity_traloicauhoi, container, false);
		// Needed because the no-argument constructor leaves context null; the host activity must
		// be a MenuDiem or this cast fails.
		context = (MenuDiem) getActivity();
		
		// chuc nang chinh
		tvCauHoi = (TextView) rootView.findViewById(R.id.tvCauHoi);
		layoutAd = (LinearLayout) rootView.findViewById(R.id.adsblock);
		btDapAn1 = (Button) rootView.findViewById(R.id.btDapAn1);
		btDapAn2 = (Button) rootView.findViewById(R.id.btDapAn2);
		btDapAn3 = (Button) rootView.findViewById(R.id.btDapAn3);
		btDapAn4 = (Button) rootView.findViewById(R.id.btDapAn4);
		btXacNhan = (Button) rootView.findViewById(R.id.btXacNhan);
		
		btDungCuocChoi = (Button) rootView.findViewById(R.id.btXinDungCuocChoi);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		createSound();
		
		// The confirm button stays hidden until an answer is picked, so a question can't be
		// confirmed without a choice.
		anNutChonKetQuaCuoiCung();
		
		dialogStart = new DialogStart(context);
		
		dialogStart.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface arg0) {
				
				// The first question is only shown once the start dialog closes; the start dialog
				// itself is shown after the questions have loaded.
				thietLapCauHoiMoi();
				
			}
		});
		
		dialogErrorLoadData = new DialogErrorLoadData(context);
		
		dialogConnectInternetFailed = new DialogConnectInternetFailed(context);
		
		// xu ki button
		btDapAn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				DAP_AN_CHON = 1;
				
				// Every answer goes back to the plain background first, so after the next line
				// only the picked button is highlighted.
				setBackgroundDapAnKhongChon();
				
				hienThiNutChonKetQuaCuoiCung(DAP_AN_CHON);
				
				btDapAn1.setBackgroundResource(R.drawable.bg2);
				
				context.showFullAd(400);
			}
		});
		
		btDapAn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				DAP_AN_CHON = 2;
				
				setBackgroundDapAnKhongChon();
				
				hienThiNutChonKetQuaCuoiCung(DAP_AN_CHON);
				
				btDapAn2.setBackgroundResource(R.drawable.bg2);
				
				context.showFullAd(400);
			}
		});
		
		btDapAn3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				DAP_AN_CHON = 3;
				
				setBackgroundDapAnKhongChon();
				
				hienThiNutChonKetQuaCuoiCung(DAP_AN_CHON);
				
				btDapAn3.setBackgroundResource(R.drawable.bg2);
				
				context.showFullAd(400);
			}
		});
		
		btDapAn4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				DAP_AN_CHON = 4;
				
				setBackgroundDapAnKhongChon();
				
				hienThiNutChonKetQuaCuoiCung(DAP_AN_CHON);
				
				btDapAn4.setBackgroundResource(R.drawable.bg2);
				
				context.showFullAd(400);
			}
		});
		
		btXacNhan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				myDatabase.open();
				
				// The result row holds the question, "1" for right or "0" for wrong, and the
				// correct answer text; the count of right answers at the end is read from these
				// rows.
				if (ketQuaTraLoiCauHoi()) {
					
					myDatabase.createDataKetQua(CAU_HOI_HIEN_TAI, String.valueOf(1), KET_QUA_DA_AN_DUNG);
					playSound(true);
				} else {
					
					myDatabase.createDataKetQua(CAU_HOI_HIEN_TAI, String.valueOf(0), KET_QUA_DA_AN_DUNG);
					playSound(false);
				}
				
				myDatabase.close();
				
				// Draws the next question; after the last one, this shows the name-entry dialog
				// instead.
				thietLapCauHoiMoi();
			}
		});
		
		btDungCuocChoi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				DialogExit exit = new DialogExit(context, null, null, null);
				
				exit.show();
			}
		});
		
		// xoa ket qua tra loi cu trong database
		
		myDatabase = new MyDatabase(context);
		
		// Answers from an earlier game are deleted before loading, so the final count covers only
		// this game.
		myDatabase.open();
		myDatabase.deleteTatCaKetQuaTraLoi();
		myDatabase.close();
		
		// load du lieu
		if (CheckConnectInternet.isNetworkAvailable(context)) {
			
			myTask.execute();
		} else {
			
			dialogConnectInternetFailed.show();
		}
		
		
		//set ads
		adView = new AdView(context);
		adView.setAdSize(AdSize.BANNER);
		// Picks one of the banner unit IDs at random, with index bounds 0 to length - 1.
		adView.setAdUnitId(Constant.MY_AD_UNIT_ID_BANNER[Config.getRandomIndex(0, Constant.MY_AD_UNIT_ID_BANNER.length - 1)]);
		
		adView.setAdListener(new AdListener() {

			@Override
            public void onAdClosed() {

                // an quang cao trong mot ngay neu quang cao da mo du lau
                long timeCurrent = HandleTime.getLongTimeReal();
            	
            	// Example: an ad opened at time t and closed at t + 1500 ms passes this check, so
            	// the banner is removed and stays hidden until the close time plus 86,400,000 ms,
            	// which is 24 h.
            	if(timeCurrent - timeClickAd >= 1000) {
            		
            		
                    adView.destroy();
            		layoutAd.removeView(adView);
            		
            		SharedPreferences.Editor editor = preferences.edit();
            		editor.putLong("timeDisplayAd", timeCurrent + 86400000L);
            		editor.commit();
            	}
            	
            	// Cleared so the next open records a fresh time.
            	timeClickAd = -1;
            }
            
            @Override
            public void onAdOpened() {
            	
            	timeClickAd = HandleTime.getLongTimeReal();
            }
            
        });
		
		return rootView;
	}

	

	public void thietLapCauHoiMoi () {

		cauHoiHienTai = getCauHoi();
		if (cauHoiHienTai != null) {
			
			// an nut chon ket qua cuoi cung
			anNutChonKetQuaCuoiCung();
			
			CAU_HOI_HIEN_TAI = cauHoiHienTai.getCauHoi();
			
			// Shows, for example, "1/20" for the first question, because getCauHoi adds 1 to the
			// counter before returning.
			tvCauHoi.setText(getString(R.string.cauhoi) + " " + CAUHOI_HIENTAI + "/" + CAUHOI_MAX + ": " + CAU_HOI_HIEN_TAI);
			
			setBackgroundDapAnKhongChon();
			
			// set dap an ngau nhien
			
			setDapAnNgauNhien();
		}
	}
	
	public void setDapAnNgauNhien() {
		
		List<String> listRandom = new ArrayList<String>();
		
		// The correct answer goes in at index 0, which the shuffle below relies on.
		listRandom.add(cauHoiHienTai.getDapAnDung());
		listRandom.add(cauHoiHienTai.getDapAn2());
		listRandom.add(cauHoiHienTai.getDapAn3());
		listRandom.add(cauHoiHienTai.getDapAn4());
		
		int random;
		
		// dap an dung nam o dau danh sach cho den khi duoc chon
		boolean flagDapAnDung = true;
		
		for (int i = 0; i <= 3; i++) {
			
			// The bounds 0 and 3-i match the indices of the 4-i answers still in the list.
			// Removing any index above 0 leaves the correct answer at index 0 until it is drawn.
			random = Config.getRandomIndex(0, 3-i);
				
			// The flag stops a later draw of index 0 from counting as correct after the correct
			// answer is gone. Example: draws 2, 0, 1, 0 put the third answer on A, the correct one
			// on B (DAP_AN_DUNG = 2), the fourth on C and the second on D.
			if (flagDapAnDung && random == 0) {
				
				flagDapAnDung = false;
				
				DAP_AN_DUNG = i + 1;
				KET_QUA_DA_AN_DUNG = listRandom.get(0);
			}
			
			if (i == 0) {
				
				btDapAn1.setText("A: " + listRandom.get(random));
			} else if (i == 1) {
				
				btDapAn2.setText("B: " + listRandom.get(random));
			} else if (i == 2) {

				btDapAn3.setText("C: " + listRandom.get(random));
			} else if (i == 3) {
				
				btDapAn4.setText("D: " + listRandom.get(random));
			}
			
			// Removing the drawn answer keeps any answer from showing on two buttons.
			listRandom.remove(random);
		}
	}
	
	public ItemCauHoi getCauHoi() {
		
		ItemCauHoi cauHoi = null;
		
		// Once CAUHOI_MAX questions have been served, the game ends with the name-entry dialog
		// showing the number of correct answers. It hides the confirm button, so no answer is saved
		// twice, and returns null, so the caller leaves the rest of the screen unchanged.
		if (CAUHOI_HIENTAI >= CAUHOI_MAX) {
			setBackgroundDapAnKhongChon();
			anNutChonKetQuaCuoiCung();
			
			myDatabase.open();
			
			int soCauTraLoiDung = myDatabase.getSoCauTraLoiDung();
			
			myDatabase.close();
			
			DialogNhapTen dialogNhapTen = new DialogNhapTen(context, soCauTraLoiDung, CAUHOI_MAX);
			dialogNhapTen.show();
		} else {
			
			if (listCauHoi != null) {
				
				// The counter only moves when a question can be drawn, so it counts the questions
				// actually served.
				CAUHOI_HIENTAI += 1;
				
				int size = listCauHoi.size();
				int viTriNgauNhien = Config.getRandomIndex(0, size - 1);
				
				cauHoi = listCauHoi.get(viTriNgauNhien);
				
				// Removal keeps a question from repeating in one game.
				listCauHoi.remove(viTriNgauNhien);
			}
		}
		
		return cauHoi;
	}
	
	public void setBackgroundDapAnKhongChon() {
		
		btDapAn1.setBackgroundResource(R.drawable.bg1);
		btDapAn2.setBackgroundResource(R.drawable.bg1);
		btDapAn3.setBackgroundResource(R.drawable.bg1);
		btDapAn4.setBackgroundResource(R.drawable.bg1);
	}
	
	public void hienThiNutChonKetQuaCuoiCung(int i) {
		
		btXacNhan.setVisibility(View.VISIBLE);
		if (i == 1) {
			
			btXacNhan.setText(getString(R.string.cautraloicuoicung1));
		} else if (i == 2) {
			
			btXacNhan.setText(getString(R.string.cautraloicuoicung2));
		} else if (i == 3) {
			
			btXacNhan.setText(getString(R.string.cautraloicuoicung3));
		} else if (i == 4) {
			
			btXacNhan.setText(getString(R.string.cautraloicuoicung4));
		}
	}
	
	public void anNutChonKetQuaCuoiCung() {
		
		btXacNhan.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Because the confirm button is hidden for each new question, DAP_AN_CHON always comes from a
	 * pick made for this question.
	 */
	public boolean ketQuaTraLoiCauHoi() {
		
		return DAP_AN_DUNG == DAP_AN_CHON;
		
	}
	
	private void checkAndLoadAd() {
		
		long timeCurrent = HandleTime.getLongTimeReal();
		
		// The default -1 means "never hidden", so the ad shows until a close sets a later time.
		long timeDisplayAd = preferences.getLong("timeDisplayAd", -1);
		
		if(timeCurrent > timeDisplayAd) {
			
			// Removing the views first detaches the banner from any earlier add, since a view that
			// already has a parent can't be added again.
			layoutAd.removeAllViews();
			layoutAd.addView(adView);
			
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);
		}
	}
	
	private void createSound() {
		mTrue = MediaPlayer.create(context, R.raw.sound_true);
		mTrue.setVolume(0.1f, 0.1f);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Frees the player made in createSound, which runs on each onCreateView.
		mTrue.release();
	}
	
	private void playSound(boolean sound) {
		
		if (sound) {
			// A wrong answer plays no sound.
			mTrue.start();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the fragment starts, so a day-long hide ends on the next start after the
		// saved time.
		checkAndLoadAd();
	}
	
	private class MyTask extends AsyncTask<String, Void, Void> {
		
		private ProgressDialogLoading loadingDataProgressDialog;
		
		@Override
		protected void onPreExecute() {
			
			loadingDataProgressDialog = new ProgressDialogLoading(context);
			loadingDataProgressDialog.show();
			
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... arg0) {

			// lay du lieu
			
			listCauHoi =  LoadDataFromServer.getDataCauHoi(context);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {

			dismissLoadingDataProcessbar();
			
			// A null list means the load failed, so the error dialog shows instead of the start
			// dialog.
			if (listCauHoi != null) {
				
				dialogStart.show();
			} else {
				
				dialogErrorLoadData.show();
			}
			
			super.onPostExecute(result);
		}

		private void dismissLoadingDataProcessbar() {
			if (loadingDataProgressDialog != null && loadingDataProgressDialog.isShowing()) {
				loadingDataProgressDialog.dismiss();
			}
		}
		
	}
}
