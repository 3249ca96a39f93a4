/*
 * A result screen that receives the test's score in an intent extra and shows it. From here the
 * user can review the answers, start a new test, share on Facebook or leave. The share path
 * depends on UiLifecycleHelper, so each lifecycle callback below forwards to it in step with the
 * activity, and onActivityResult passes it the share dialog's result.
 */
package zendetec.it.kanjin4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

import zendetec.it.dialog.DialogFB;

/**
 * Shows the score of the test (extra "so_diem", 0 to 100) with one star lit per 20 points.
 */
public class KetQua extends Activity {
	private TextView tvDiem;
	private ImageView[] ivStart;
	private Button btXemDapAn, btChoiLai, btShareFB, btThoat;
	private DialogFB dialogFB;
	private UiLifecycleHelper uiHelper;
	private int soDiem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHelper = new UiLifecycleHelper(this, null);
		uiHelper.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ketqua);
		// A missing extra gives 0, so all five stars stay unlit.
		soDiem = getIntent().getIntExtra("so_diem", 0);
		tvDiem = (TextView) findViewById(R.id.tvDiem);
		ivStart = new ImageView[] { (ImageView) findViewById(R.id.ivStart1),
				(ImageView) findViewById(R.id.ivStart2), (ImageView) findViewById(R.id.ivStart3),
				(ImageView) findViewById(R.id.ivStart4), (ImageView) findViewById(R.id.ivStart5) };
		btXemDapAn = (Button) findViewById(R.id.btKetQuaXemDapAn);
		btChoiLai = (Button) findViewById(R.id.btKetQuaChoiLai);
		btShareFB = (Button) findViewById(R.id.btKetQuaShareFB);
		btThoat = (Button) findViewById(R.id.btKetQuaThoat);
		// Built once for the activity and shown only when the native share cannot be presented.
		dialogFB = new DialogFB(this);

		tvDiem.setText(getString(R.string.diemso) + " " + soDiem);
		// Star i, counted from 0, lights once the score reaches (i + 1) * 20. A score of 65 lights
		// stars 0 to 2 (thresholds 20, 40 and 60) and leaves 80 and 100 dark.
		for (int i = 0; i < ivStart.length; i++) {
			ivStart[i].setBackgroundResource(soDiem >= (i + 1) * 20 ? R.drawable.ic_star
					: R.drawable.ic_star2);
		}

		btXemDapAn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(KetQua.this, ChiTietKetQua.class));
				overridePendingTransition(R.animator.next_right_in, R.animator.next_left_out);
			}
		});
		btChoiLai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(KetQua.this, MenuDiem.class));
				overridePendingTransition(R.animator.back_right_in, R.animator.back_left_out);
				// finish removes this result screen, so Back from the new test does not return to
				// the old score.
				finish();
			}
		});
		btShareFB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// canPresentShareDialog is false when no Facebook app can show the native share
				// dialog; the else branch then falls back to DialogFB.
				if (FacebookDialog.canPresentShareDialog(KetQua.this,
						FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
					FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(KetQua.this)
							.setLink("https://play.google.com/store/apps/details?id=zendetec.it.kanjin4")
							.setName(getString(R.string.title_share_fb_1) + " " + soDiem)
							.build();
					// Tracking the pending call lets the helper match the result that later
					// reaches onActivityResult to this share.
					uiHelper.trackPendingDialogCall(shareDialog.present());
				} else {
					dialogFB.show();
				}
			}
		});
		btThoat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With a null callback, the helper consumes the share result and this activity takes no
		// further action on it.
		uiHelper.onActivityResult(requestCode, resultCode, data, null);
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}
}
