/*
 * Shows a start message dialog that cannot be cancelled with Back; its one button only dismisses
 * it.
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

public class DialogStart extends Dialog{

	public DialogStart(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_start);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(false);
		Button btok = (Button) findViewById(R.id.btDialogStartNotRemind);
		TextView tvTitle = (TextView) findViewById(R.id.tvDialogStartTitle);
		TextView tvMessage = (TextView) findViewById(R.id.tvDialogStartMessage);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Arial.ttf");
		tvTitle.setTypeface(tf, Typeface.BOLD);
		tvMessage.setTypeface(tf);
		btok.setTypeface(tf);
		// Despite the button id, clicking stores no setting; it only dismisses.
		btok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
}
