/*
 * Builds the main menu screen and connects each image button to a handler that opens a screen of
 * this app, sends a broadcast to a companion app, opens a store page after a network check, or
 * shows a dialog. Facebook sharing runs through shareFaceBook, performPublish, handlePendingAction
 * and postStatusUpdate. These share the pendingAction field, so a post that is waiting for publish
 * permission can finish when the session callback later reports an updated token. The
 * UiLifecycleHelper has to receive the lifecycle callbacks, the saved state and the activity
 * results, or session changes and share dialog results will not reach this activity. A Back key
 * press opens the exit dialog and does not close the screen.
 */
package zendetec.it.kanjin4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;

import java.util.List;

import zendetec.it.config.CheckConnectInternet;
import zendetec.it.dialog.DialogConnectInternetFailed;
import zendetec.it.dialog.DialogExit;
import zendetec.it.dialog.DialogFB;
import zendetec.it.dialog.DialogNotYetUpdate;
import zendetec.it.dialog.DialogThanks;

public class StartActivity extends Activity {
    private ImageView ivLearnKanji, ivTestKanji, ivLearnVocabulary, ivTestVocabulary, ivLearnGrammar, ivTestGrammar, ivRead,
            ivListener, ivN5, ivN3, ivN2, ivN1,ivShareFB,ivLike,ivAppOther;
    private DialogExit dialogExit;
    private DialogThanks dialogThanks;
    private DialogNotYetUpdate dialogNotYetUpdate;
    private DialogConnectInternetFailed dialogConnectInternetFailed;
    private DialogFB dialogFB;

    /**
     * Created in onCreate with the session callback and then fed every lifecycle event below; it
     * tracks the Facebook session and any share dialog that is still open.
     */
    private UiLifecycleHelper uiHelper;
    private static final String PERMISSION = "publish_actions";

    /**
     * Bundle key for the pending action, so that a post waiting for permission survives the
     * activity being recreated.
     */
    private final String PENDING_ACTION_BUNDLE_KEY = "exampledev.it.nauanprotl:PendingAction";
    /**
     * NONE means nothing is waiting; POST_STATUS_UPDATE means a post should run once the session
     * allows it, usually on the OPENED_TOKEN_UPDATED callback.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    private GraphUser user;
    private GraphPlace place;
    private List<GraphUser> tags;

    /**
     * Set at the end of onCreate; it decides whether sharing uses the native share dialog or falls
     * back to dialogFB.
     */
    private boolean canPresentShareDialog;

    /**
     * Filled by shareFaceBook and read later by postStatusUpdate, possibly after a permission
     * round trip, which is why they are fields rather than parameters.
     */
    private String title, description, links;

    public Interstitial interstitial_Ad;
    public FullScreenVideo fullscreen_ad;
    public RewardedVideo rewarded_ad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation this restores the action stored by onSaveInstanceState, so a share that
        // was waiting on a permission request can still be handled.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            pendingAction = PendingAction.valueOf(name);
        }

        // The helper must be created and given savedInstanceState before anything reads the
        // session, so that it can restore or open the active Facebook session.
        uiHelper = new UiLifecycleHelper(this, callback);
        uiHelper.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        ivLearnKanji = (ImageView) findViewById(R.id.ivLearnKanji);
        ivTestKanji = (ImageView) findViewById(R.id.ivTestKanji);
        ivLearnVocabulary = (ImageView) findViewById(R.id.ivLearnVocabulary);
        ivTestVocabulary = (ImageView) findViewById(R.id.ivTestVocabulary);
        ivLearnGrammar = (ImageView) findViewById(R.id.ivLearnGrammar);
        ivTestGrammar = (ImageView) findViewById(R.id.ivTestGrammar);
        ivRead = (ImageView) findViewById(R.id.ivRead);
        ivListener = (ImageView) findViewById(R.id.ivListener);
        ivN5 = (ImageView) findViewById(R.id.ivN5);
        ivN3 = (ImageView) findViewById(R.id.ivN3);
        ivN2 = (ImageView) findViewById(R.id.ivN2);
        ivN1 = (ImageView) findViewById(R.id.ivN1);
        ivShareFB = (ImageView) findViewById(R.id.ivShareFB);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        ivAppOther = (ImageView) findViewById(R.id.ivAppOther);

        // The three ad objects are created and start loading here, before DialogExit receives
        // them, so they have time to load before the user presses Back.
        interstitial_Ad = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");
        fullscreen_ad = new FullScreenVideo(this, "YOUR_APPNEXT_PLACEMENT_ID");
        rewarded_ad = new RewardedVideo(this, "YOUR_APPNEXT_PLACEMENT_ID");

        interstitial_Ad.loadAd();
        fullscreen_ad.loadAd();
        rewarded_ad.loadAd();

        dialogExit = new DialogExit(this, interstitial_Ad, fullscreen_ad, rewarded_ad);
        dialogThanks = new DialogThanks(this);
        dialogConnectInternetFailed = new DialogConnectInternetFailed(this);
        dialogNotYetUpdate = new DialogNotYetUpdate(this);
        dialogFB = new DialogFB(this);

        // When the thanks dialog closes, the store page is opened if the network is available,
        // otherwise the connection failure dialog is shown; if no app can handle the link, the
        // ActivityNotFoundException is swallowed and nothing happens.
        dialogThanks.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (CheckConnectInternet.isNetworkAvailable(StartActivity.this)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=exampledev.it.kanjin4")));
                    } catch (ActivityNotFoundException anfe) {
                    }
                } else {
                    dialogConnectInternetFailed.show();
                }
            }
        });

        ivLearnKanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, HocKanji.class);
                startActivity(intent);
                // This has to come right after startActivity so that the custom slide animation
                // applies to that transition instead of the default one.
                overridePendingTransition(R.animator.next_right_in, R.animator.next_left_out);

            }
        });

        ivTestKanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, MenuDiem.class);
                startActivity(intent);
                overridePendingTransition(R.animator.next_right_in, R.animator.next_left_out);
            }
        });

        ivLearnVocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends value 1 to the vocabulary companion app. The test button below sends 2
                // with the same action, so the action picks the app and the value picks the
                // screen.
                startActivityOther("exampledev.it.vocabularyn4.SendBroadcast", 1,
                        "market://details?id=exampledev.it.vocabularyn4", "exampledev.it.vocabularyn4");
            }
        });

        ivTestVocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityOther("exampledev.it.vocabularyn4.SendBroadcast", 2,
                        "market://details?id=exampledev.it.vocabularyn4", "exampledev.it.vocabularyn4");
            }
        });

        ivLearnGrammar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityOther("exampledev.it.grammarn4.SendBroadcast", 1,
                        "market://details?id=exampledev.it.grammarn4", "exampledev.it.grammarn4");
            }
        });

        ivTestGrammar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityOther("exampledev.it.grammarn4.SendBroadcast", 2,
                        "market://details?id=exampledev.it.grammarn4", "exampledev.it.grammarn4");
            }
        });

        // Reading and listening are not available, so both buttons only show the not-yet-updated
        // dialog.
        ivRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNotYetUpdate.show();
            }
        });

        ivListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNotYetUpdate.show();
            }
        });

        ivN5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same pattern is used for each level button: check the network, open a store
                // search, and swallow the error when no store app handles the market scheme.
                if (CheckConnectInternet.isNetworkAvailable(StartActivity.this)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=exampledev.it.japanesen5")));
                    } catch (ActivityNotFoundException anfe) {
                    }
                } else {
                    dialogConnectInternetFailed.show();
                }
            }
        });

        ivN3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckConnectInternet.isNetworkAvailable(StartActivity.this)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=exampledev.it.japanesen3")));
                    } catch (ActivityNotFoundException anfe) {
                    }
                } else {
                    dialogConnectInternetFailed.show();
                }
            }
        });

        ivN2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckConnectInternet.isNetworkAvailable(StartActivity.this)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=exampledev.it.japanesen2")));
                    } catch (ActivityNotFoundException anfe) {
                    }
                } else {
                    dialogConnectInternetFailed.show();
                }
            }
        });

        ivN1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckConnectInternet.isNetworkAvailable(StartActivity.this)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=exampledev.it.japanesen1")));
                    } catch (ActivityNotFoundException anfe) {
                    }
                } else {
                    dialogConnectInternetFailed.show();
                }
            }
        });

        ivShareFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFaceBook(getString(R.string.title_share_fb_2), "", "https://play.google.com/store/apps/developer?id=Example+Developer");
            }
        });

        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogThanks.show();
            }
        });

        ivAppOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckConnectInternet.isNetworkAvailable(StartActivity.this)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                    } catch (ActivityNotFoundException anfe) {
                    }
                } else {
                    dialogConnectInternetFailed.show();
                }
            }
        });

        // The check uses FacebookDialog, so it tells whether an installed Facebook app can show
        // the native share dialog.
        canPresentShareDialog = FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
    }

    /**
     * Stores the share content only when the native dialog can be shown and passes allowNoSession
     * as true, so the post goes ahead even without an open session. Otherwise dialogFB is shown
     * and nothing is stored.
     */
    public void shareFaceBook(String title, String description, String links) {

        if (canPresentShareDialog) {
            this.title=title;
            this.description=description;
            this.links=links;
            performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog);
        } else {
            dialogFB.show();
        }
    }

    // Opens a screen of the companion app via broadcast, or its store page if it is not installed.
    private void startActivityOther(String action, int value, String urlStore, String packageName) {
        // If the package is installed, the target screen is reached by an implicit broadcast
        // carrying keyValueIntent. Otherwise the user is sent to the store URL, which depends on
        // network access.
        if (checkAppInstalledOrNot(packageName)) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("keyValueIntent", value);
            sendBroadcast(intent);
        } else {
            if (CheckConnectInternet.isNetworkAvailable(this)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStore)));
                } catch (ActivityNotFoundException anfe) {
                }
            } else {
                dialogConnectInternetFailed.show();
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so the
     * exception itself is the "no" answer. The returned info and the GET_ACTIVITIES flag are not
     * used.
     */
    private boolean checkAppInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * With an active session, the action is recorded first. It runs now if publish permission is
     * already granted. If the session is open but lacks permission, a permission request is made
     * and the action waits for the OPENED_TOKEN_UPDATED callback. A closed session, or no session,
     * falls through to the allowNoSession branch.
     */
    private void performPublish(PendingAction action, boolean allowNoSession) {
        Session session = Session.getActiveSession();
        if (session != null) {
            pendingAction = action;
            if (hasPublishPermission()) {
                handlePendingAction();
                return;
            } else if (session.isOpened()) {
                session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, PERMISSION));
                return;
            }
        }
        if (allowNoSession) {
            pendingAction = action;
            handlePendingAction();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiHelper.onResume();
        // Logs an app activation event for Facebook analytics each time the screen resumes.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
        // Only the enum name is saved; onCreate turns it back into the value with valueOf.
        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing dialogCallback routes the share dialog's result to the log callbacks below.
        uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }


    /**
     * This is registered with the UiLifecycleHelper, so every session state change from the SDK
     * comes through onSessionStateChange.
     */
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
           onSessionStateChange(session, state, exception);
        }
    };

    private void onSessionStateChange(Session session, SessionState state, Exception exception) {
        // If the user cancels, or authorization fails, the waiting post is dropped so that a later
        // token update cannot publish it unexpectedly. A successful permission grant shows up as
        // OPENED_TOKEN_UPDATED, which resumes the waiting action.
        if (pendingAction != PendingAction.NONE &&
                (exception instanceof FacebookOperationCanceledException ||
                        exception instanceof FacebookAuthorizationException)) {
            pendingAction = PendingAction.NONE;
        } else if (state == SessionState.OPENED_TOKEN_UPDATED) {
            handlePendingAction();
        }
    }

    /**
     * The field is cleared before dispatch so that one action runs at most once per call.
     * postStatusUpdate sets it again when it cannot post yet.
     */
    public void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
            case NONE:
                break;
        }
    }

    private void postStatusUpdate() {
        // The share dialog takes priority and only needs the stored link, title and description.
        // Its result is tracked by uiHelper and comes back through onActivityResult.
        if (canPresentShareDialog) {
            FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
                    .setLink(links)
                    .setName(title)
                    .setDescription(description)
                    .build();
            uiHelper.trackPendingDialogCall(shareDialog.present());
        } else if (user != null && hasPublishPermission()) {
            final String message = "";
            Request request = Request
                    .newStatusUpdateRequest(Session.getActiveSession(), message, place, tags,
                            new Request.Callback() {
                                @Override
                                public void onCompleted(Response response) {
                                }
                            });
            request.executeAsync();
        } else {
            // No way to post right now, so the action is kept pending for the next session update
            // to try again.
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    private boolean hasPublishPermission() {
        Session session = Session.getActiveSession();
        // Only true when an active session exists and its granted permissions include
        // publish_actions.
        return session != null && session.getPermissions().contains(PERMISSION);
    }

    private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
        @Override
        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
            Log.v("HelloFacebook", String.format("Error: %s", error.toString()));
        }

        @Override
        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
            Log.v("HelloFacebook", "Success!");
        }
    };

    private enum PendingAction {
        NONE,
        POST_STATUS_UPDATE
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on its key-down event and opens the exit dialog, so the activity only
        // closes through that dialog. Other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            dialogExit.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
