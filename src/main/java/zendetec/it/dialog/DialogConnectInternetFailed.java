/*
 * Shows a no-connection dialog with Retry and Cancel buttons and records which one was pressed in
 * an int flag. Retry sets the flag to 0 and only dismisses; Cancel sets it to -1 and finishes the
 * hosting Activity. The flag can be read and reset through the getter and setter.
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

public class DialogConnectInternetFailed extends Dialog{
	/**
	 * -1 until Retry is pressed; the dialog stays cancelable, so Back dismisses it and leaves the
	 * flag unchanged.
	 */
	private int flagStatusDialogConnectInternetFailed = -1;

	public DialogConnectInternetFailed(final Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_connect_internet_failed);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button btRetry = (Button) findViewById(R.id.btDialogConnectInternetFailedRetry);
		Button btCancel = (Button) findViewById(R.id.btDialogConnectInternetFailedCancel);
		TextView tvTitle = (TextView) findViewById(R.id.tvDialogConnectInternetFailedTitle);
		TextView tvMessage = (TextView) findViewById(R.id.tvDialogConnectInternetFailedMessage);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Arial.ttf");
		tvTitle.setTypeface(tf, Typeface.BOLD);
		tvMessage.setTypeface(tf);
		btRetry.setTypeface(tf);
		btCancel.setTypeface(tf);
		btRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				flagStatusDialogConnectInternetFailed = 0;
				dismiss();
			}
		});
		btCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				flagStatusDialogConnectInternetFailed = -1;
				((Activity)context).finish();
				dismiss();
			}
		});
	}

	public int getFlagStatusDialogConnectInternetFailed() {
		return flagStatusDialogConnectInternetFailed;
	}

	public void setFlagStatusDialogConnectInternetFailed(int flagStatusDialogConnectInternetFailed) {
		this.flagStatusDialogConnectInternetFailed = flagStatusDialogConnectInternetFailed;
	}

}
