/*
 * Shows a message dialog whose single OK button just dismisses it; it stays cancelable, so Back
 * also closes it.
 */
package zendetec.it.dialog;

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

public class DialogNotYetUpdate extends Dialog{

	public DialogNotYetUpdate(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_notyetupdate);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button btOk = (Button) findViewById(R.id.btDialogNotYetUpdateOk);
		TextView tvTitle = (TextView) findViewById(R.id.tvDialogNotYetUpdateTitle);
		TextView tvMessage = (TextView) findViewById(R.id.tvDialogNotYetUpdateMessage);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Arial.ttf");
		tvTitle.setTypeface(tf, Typeface.BOLD);
		tvMessage.setTypeface(tf);
		btOk.setTypeface(tf);
		// Nothing is stored or returned on click.
		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
}
