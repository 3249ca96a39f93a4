/*
 * Lists the stored quiz answers for review: each DapAn from the database becomes a row with its
 * question number, a right or wrong text and icon, and the answer text, with a separator line
 * between rows. The replay button returns to MenuDiem and closes this screen; the exit button only
 * closes it.
 */
package zendetec.it.kanjin4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zendetec.it.data.MyDatabase;
import zendetec.it.item.DapAn;

public class ChiTietKetQua extends Activity {
	private ViewGroup mContainerView;
	private List<DapAn> listDapAn;
	/**
	 * The database object is built at construction and opened only briefly in onCreate.
	 */
	private MyDatabase myDatabase = new MyDatabase(ChiTietKetQua.this);
	private Button btChoiLai;
	private Button btThoat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chitietketqua);
		myDatabase.open();
		listDapAn = myDatabase.getListDapAn();
		myDatabase.close();
		mContainerView = (ViewGroup) findViewById(R.id.container);
		btChoiLai = (Button) findViewById(R.id.ivChoiLaiGame);
		btThoat = (Button) findViewById(R.id.ivThoatGame);
		btChoiLai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ChiTietKetQua.this, MenuDiem.class);
				// If MenuDiem is already in the task, the activities above it are cleared instead
				// of stacking a new copy on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.animator.back_right_in,
						R.animator.back_left_out);
				finish();
			}
		});
		btThoat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		if (listDapAn != null && listDapAn.size() > 0) {
			for (int i = 0; i < listDapAn.size(); i++) {
				// Adds a separator before every row except the first, so n answers get n-1 lines.
				if (i != 0) {
					addLine();
				}
				DapAn dapAn = listDapAn.get(i);
				// Numbers start at 1; getDapAn fills the chosen-answer slot that addItem compares
				// with "1".
				addItem(i + 1, dapAn.getNoiDung(), dapAn.getDapAn(),
						dapAn.getCauTraLoi());
			}

		} else {
			// A null or empty list leaves the container empty while both buttons stay active.
			return;
		}
	}

	private void addItem(int no, String cauHoi, String cauTraLoiDaChon,
			String dapAn) {
		ViewGroup newView = (ViewGroup) LayoutInflater.from(
				ChiTietKetQua.this).inflate(R.layout.item_dapan,
				mContainerView, false);
		TextView tvCauHoi = (TextView) newView
				.findViewById(R.id.tvCauHoiDapAn);
		tvCauHoi.setText(getString(R.string.cauhoi) + " " + no + ": " + cauHoi);
		TextView tvKetQuaTraLoi = (TextView) newView
				.findViewById(R.id.tvKetQuaTraLoiDapAn);
		ImageView ivKetQuaTraLoi = (ImageView) newView
				.findViewById(R.id.ivKetQuaTraLoiDapAn);
		// Only the exact string "1" counts as correct; any other value shows the wrong icon, and
		// null throws here.
		if (cauTraLoiDaChon.equals("1")) {
			tvKetQuaTraLoi.setText(getString(R.string.title_traloidung));
			ivKetQuaTraLoi.setBackgroundResource(R.drawable.ic_true);
		} else {
			tvKetQuaTraLoi.setText(getString(R.string.title_traloisai));
			ivKetQuaTraLoi.setBackgroundResource(R.drawable.ic_false);
		}
		TextView tvDapAn = (TextView) newView.findViewById(R.id.tvLoiGiaiDapAn);
		tvDapAn.setText(getString(R.string.title_dapan) + ": " + dapAn);
		mContainerView.addView(newView);
	}

	private void addLine() {
		ViewGroup newView = (ViewGroup) LayoutInflater.from(
				ChiTietKetQua.this).inflate(R.layout.item_line, mContainerView,
				false);
		mContainerView.addView(newView);
	}
}
