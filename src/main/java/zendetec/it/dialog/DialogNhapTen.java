/*
 * Collects the player's name after a quiz, saves it with the computed score in MyDatabase, and
 * opens the KetQua screen with that score. Not cancelable, so saving through the button is the
 * only way out.
 */
package zendetec.it.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import zendetec.it.data.MyDatabase;
import zendetec.it.kanjin4.KetQua;
import zendetec.it.kanjin4.R;

public class DialogNhapTen extends Dialog{

	public DialogNhapTen(final Context context,final int dapAnDung,final int soCauHoi) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_nhapten);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(false);
		Button btOk = (Button) findViewById(R.id.btDialogNhapTenNotRemind);
		TextView tvTitle = (TextView) findViewById(R.id.tvDialogNhapTenTitle);
		TextView tvMessage = (TextView) findViewById(R.id.tvDialogNhapTenMessage);
		final EditText etName = (EditText) findViewById(R.id.etDialogNhapTen);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Arial.ttf");
		tvTitle.setTypeface(tf, Typeface.BOLD);
		tvMessage.setTypeface(tf);
		btOk.setTypeface(tf);
		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("", "dapAnDung: "+dapAnDung);
				// Integer percentage, truncated: 7 right out of 9 gives 700 / 9 = 77. soCauHoi
				// must be nonzero, since integer division by zero throws ArithmeticException.
				int diem = dapAnDung*100/soCauHoi;
				Log.v("", "So diem: "+diem);
				// The database is opened and closed around this single insert of name, score and
				// "0", all passed as strings.
				MyDatabase mDatabase = new MyDatabase(context);
				mDatabase.open();
				mDatabase.createDataDiemCao(etName.getText().toString(), String.valueOf(diem), String.valueOf(0));
				mDatabase.close();
				Intent intent = new Intent(context, KetQua.class);
				// KetQua receives the score under the "so_diem" extra.
				intent.putExtra("so_diem",diem);
				// Dismissing before finishing keeps the dialog's window from outliving the
				// Activity.
				dismiss();
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.animator.next_right_in, R.animator.next_left_out);
				((Activity)context).finish();
			}
		});
	}
	
}
