/*
 * Shows a non-cancelable thank-you dialog whose button opens this app's store listing in a viewer
 * and then closes the dialog.
 */
package zendetec.it.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import zendetec.it.kanjin4.R;

public class DialogThanks extends Dialog{

	public DialogThanks(final Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_thanks);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(false);
		Button btok = (Button) findViewById(R.id.btDialogThanhksNotRemind);
		TextView tvTitle = (TextView) findViewById(R.id.tvDialogThanhksTitle);
		TextView tvMessage = (TextView) findViewById(R.id.tvDialogThanhksMessage);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Arial.ttf");
		tvTitle.setTypeface(tf, Typeface.BOLD);
		tvMessage.setTypeface(tf);
		btok.setTypeface(tf);
		btok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no installed app can handle the view intent, ActivityNotFoundException is
				// swallowed and the dialog still dismisses.
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=zendetec.it.kanjin4")));
				} catch (ActivityNotFoundException anfe) {
				}
				dismiss();
			}
		});
	}
	
}
