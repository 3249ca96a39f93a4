/*
 * Asks the user to confirm leaving. OK may show one Appnext ad, then finishes the hosting
 * Activity; Cancel only dismisses. An ad is considered only when all three ad objects were passed
 * in non-null.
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

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;

import zendetec.it.config.Config;
import zendetec.it.kanjin4.R;

public class DialogExit extends Dialog{

	public DialogExit(final Context context, final Interstitial interstitial_Ad, final FullScreenVideo fullscreen_ad, final RewardedVideo rewarded_ad) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_exit);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button btOk = (Button) findViewById(R.id.btDialogExitOk);
		Button btCancel = (Button) findViewById(R.id.btDialogExitCancel);
		TextView tvTitle = (TextView) findViewById(R.id.tvDialogExitTitle);
		TextView tvMessage = (TextView) findViewById(R.id.tvDialogExitMessage);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Arial.ttf");
		tvTitle.setTypeface(tf, Typeface.BOLD);
		tvMessage.setTypeface(tf);
		btOk.setTypeface(tf);
		btCancel.setTypeface(tf);
		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Config.getRandomIndex(0, 8) picks the ad: index 0 shows the interstitial, 1 the
				// full-screen video and 2 the rewarded video, each only if already loaded. Any
				// other index shows none.
				if(interstitial_Ad != null && fullscreen_ad != null && rewarded_ad != null){
					int index = Config.getRandomIndex(0, 8);
					if(index==0){
						if(interstitial_Ad.isAdLoaded())
							interstitial_Ad.showAd();
					}else if(index==1){
						if(fullscreen_ad.isAdLoaded())
							fullscreen_ad.showAd();
					}else if(index==2){
						if(rewarded_ad.isAdLoaded())
							rewarded_ad.showAd();
					}
				}
				((Activity)context).finish();
				dismiss();
			}
		});
		btCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}
	
}
