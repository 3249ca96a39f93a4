/*
 * Shows a non-cancelable loading dialog with a text label and an image that spins while the dialog
 * is visible. The animation is built once in the constructor, started in show and cleared in
 * dismiss.
 */
package zendetec.it.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import zendetec.it.kanjin4.R;

public class ProgressDialogLoading extends Dialog{
	private ImageView ivLoading;
	private TextView tvLoading;
	private Typeface tf;
	private RotateAnimation anim;

	public ProgressDialogLoading(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_process_loading);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(false);
		ivLoading = (ImageView)findViewById(R.id.ivProcessBar);
		tvLoading = (TextView)findViewById(R.id.tvProcessBar);
		tf = Typeface.createFromAsset(context.getAssets(), "font/Arial.ttf");
		tvLoading.setTypeface(tf);
		// Rotates from 0 to 360 degrees about the image's centre, 0.5 of its own width and height.
		anim = new RotateAnimation(
				0.0f, 360.0f, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		// Linear, infinite and 1000 ms long: one full turn per second at constant speed.
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(1000);
		ivLoading.setAnimation(anim);
	}

	@Override
	public void show() {
		super.show();
		// Restarted on every show, because dismiss clears it.
		ivLoading.startAnimation(anim);
	}

	@Override
	public void dismiss() {
		// Cleared before the window goes away, so the spin stops while the dialog is hidden.
		ivLoading.clearAnimation();
		super.dismiss();
	}
	
}
