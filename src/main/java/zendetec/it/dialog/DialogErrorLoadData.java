/*
 * Shows a data-loading error dialog whose single Exit button finishes the hosting Activity. A flag
 * records the outcome, but this class only ever sets it to -1; the setter is the only way it
 * changes.
 */
package zendetec.it.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import zendetec.it.kanjin4.R;

public class DialogErrorLoadData extends Dialog{
	private int flagStatusDialogErrorLoadData = -1;

	public DialogErrorLoadData(final Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_error_load_data);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so Back cannot close it and Exit is the only way out, which always ends
		// the Activity.
		setCancelable(false);
		Button btExit = (Button) findViewById(R.id.btDialogErrorLoadDataExit);
		TextView tvTitle = (TextView) findViewById(R.id.tvDialogErrorLoadDataTitle);
		TextView tvMessage = (TextView) findViewById(R.id.tvDialogErrorLoadDataMessage);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Arial.ttf");
		tvTitle.setTypeface(tf, Typeface.BOLD);
		tvMessage.setTypeface(tf);
		btExit.setTypeface(tf);
		btExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flagStatusDialogErrorLoadData = -1;
				((Activity)context).finish();
				dismiss();
			}
		});
	}

	public int getFlagStatusDialogErrorLoadData() {
		return flagStatusDialogErrorLoadData;
	}

	public void setFlagStatusDialogErrorLoadData(int flagStatusDialogErrorLoadData) {
		this.flagStatusDialogErrorLoadData = flagStatusDialogErrorLoadData;
	}

}
