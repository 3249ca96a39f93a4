/*
 * Builds a dialog with no title and a transparent window background, gives its title, message and
 * both buttons one font loaded from the assets, and wires the two buttons. The context passed in
 * must be an Activity, because the Setting click casts it to one to start the store intent.
 */
package zendetec.it.dialog;

import android.app.Activity;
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

/**
 * Shown when the share dialog cannot be presented. Setting opens the Facebook app's store page,
 * the other button only dismisses.
 */
public class DialogFB extends Dialog{

	public DialogFB(final Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_fb);
		// The transparent window background lets the layout's own shape show instead of the
		// default dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button btSetting = (Button) findViewById(R.id.btDialogFBSetting);
		Button btNotRemind = (Button) findViewById(R.id.btDialogFBNotRemind);
		TextView tvTitle = (TextView) findViewById(R.id.tvDialogFBTitle);
		TextView tvMessage = (TextView) findViewById(R.id.tvDialogFBMessage);
		// createFromAsset throws when font/Arial.ttf is absent from the assets, so the dialog
		// cannot be built without that file.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Arial.ttf");
		tvTitle.setTypeface(tf, Typeface.BOLD);
		tvMessage.setTypeface(tf);
		btSetting.setTypeface(tf);
		btNotRemind.setTypeface(tf);
		btSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no app to handle the market URI, the exception is swallowed and the dialog
				// still dismisses, so the click ends without an error on a device with no store
				// app.
				try {
					((Activity)context).startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.facebook.katana")));
				} catch (ActivityNotFoundException anfe) {
				}
				dismiss();
			}
		});
		btNotRemind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
}
