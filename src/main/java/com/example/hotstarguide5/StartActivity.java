/*
 * Main menu reached after the splash. onCreate shows a "Loading..." dialog that a Timer dismisses
 * after 2000 ms, and loads a banner chosen by Global_class.AdsTypeBanner. Start and moreapps store
 * a destination in the intent field, then run the same interstitial choice and fallback chain as
 * SplashActivity, reading ad unit IDs from its static fields. goToNextLevel then opens that
 * destination without finishing the menu. Exit and Back open ExitActivity directly, and privacy,
 * rate and share hand off to other apps through implicit intents.
 */
package com.example.hotstarguide5;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends AppCompatActivity {

    public Timer timer;
    public ProgressDialog loadingDialog = null;
    /**
     * Written by Start and moreapps before countAds. goToNextLevel starts whatever was stored last.
     * Exit and onBackPressed use local intents and leave this unchanged.
     */
    private Intent intent;

    /**
     * Opens ExitActivity on top of the menu with no ad; the menu itself is not finished here.
     */
    public void Exit(View V)
    {
        V.startAnimation(buttonAnimation);
        Intent intent = new Intent(this, ExitActivity.class);
        startActivity(intent);

    }
    /**
     * The destination must be stored before countAds, because the ad paths end in goToNextLevel,
     * which starts the stored intent.
     */
    public void Start(View V)
    {
        V.startAnimation(buttonAnimation);
        intent = new Intent(this, MainActivity.class);
       countAds();


    }

    /**
     * Same as Start, except the stored destination is Main2Activity.
     */
    public void moreapps(View V)
    {
        V.startAnimation(buttonAnimation);
        intent = new Intent(this, Main2Activity.class);
        countAds();
    }
    /**
     * Overrides the default Back handling and never calls super, so Back does not finish the menu
     * and opens ExitActivity instead.
     */
    public void onBackPressed()
    {
        Intent intent = new Intent(this, ExitActivity.class);
        startActivity(intent);

    }
    /**
     * Loaded in onCreate; Exit, Start, moreapps and privacy animate their button with it.
     */
    public Animation buttonAnimation;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);

        // Dismissed after 2000 ms by DismissLoadingTask, or by onDestroy if the menu closes first.
        loadingDialog = ProgressDialog.show(this, "", "Loading...", true);
        timer = new Timer();
        // The dismissal runs once, after 2000 ms; timer.cancel() in onDestroy drops it if it is
        // still pending.
        timer.schedule(new DismissLoadingTask(), 2000);
        loadAds();
    }
    private void loadAds() {
        // Only the Google and Facebook banner names are handled; any other AdsTypeBanner value
        // loads no banner.
        if (Global_class.AdsTypeBanner.equals(Global_class.AdsGoogle)) {

            AdsLoad.loadBannerAdsAdmob(StartActivity.this);

        } else if (Global_class.AdsTypeBanner.equals(Global_class.AdsFaceBook)) {
            AdsLoad.loadBannerAdsFb(StartActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer keeps a pending DismissLoadingTask from running after the menu is
        // gone. The explicit dismiss covers a menu that closes within the 2000 ms.
        timer.cancel();
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Runs on the Timer's background thread, so it only forwards the dismissal to the UI thread
     * through runOnUiThread.
     */
    public class DismissLoadingTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new DismissLoadingTask.DismissLoadingRunnable());
        }

        public class DismissLoadingRunnable implements Runnable {
            @Override
            public void run() {
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Same network choice and count rotation as the splash. Global_class.count is static, so the
     * rotation state is shared with SplashActivity and persists across taps.
     */
    private void countAds() {
        if (Global_class.AdsTypeInterstial.equals(Global_class.AdsGoogle)) {
            loadInterstitialAdAdmob();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsFaceBook)) {
            loadInterstitialAdsFB();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsAppNext)) {
            loadInterstitialAdsAppNext();
        } else {
            if (Global_class.count == Global_class.clickcountadmob) {
                Global_class.count = 0;
                loadInterstitialAdAdmob();
            } else if (Global_class.count == Global_class.clickcountFb) {
                Global_class.count++;
                loadInterstitialAdsFB();
            } else {
                loadInterstitialAdsAppNext();
            }
        }
    }

    /**
     * Reads the ad unit from SplashActivity.Google_inter, so its value comes from the splash's
     * config fetch. The dialog-as-flag race matches the splash, but each exit starts the stored
     * destination and leaves the menu in place underneath.
     */
    public void loadInterstitialAdAdmob() {
        if (Global_class.CheckInternetConnection(StartActivity.this)) {
            // Written by onAdLoaded and read by the timeout; it is held in an array so both
            // anonymous classes can reach it.
            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(StartActivity.this);
            dialog.setMessage("Please wait ...");
            dialog.show();

            com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(StartActivity.this);
            mInterstitialAd.setAdUnitId(SplashActivity.Google_inter);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);

            // If no callback has dismissed the dialog within 8000 ms, the destination opens
            // without an ad.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);

            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();

                        // A failed load falls back to AppNext, but only while the timeout has not
                        // yet fired.
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad opens the stored destination.
                    goToNextLevel();
                }
            });
        } else {
            goToNextLevel();
        }
    }

    /**
     * Facebook counterpart reading SplashActivity.FB_inter. It falls back to AppNext on error and
     * opens the destination when the ad is dismissed or the 8000 ms timeout finds nothing loaded.
     */
    public void loadInterstitialAdsFB() {
        if (Global_class.CheckInternetConnection(StartActivity.this)) {
            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(StartActivity.this);
            dialog.setMessage("Please wait ..");
            dialog.show();

            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(StartActivity.this, SplashActivity.FB_inter);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);

            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    goToNextLevel();
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            };

            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        } else {
            goToNextLevel();
        }
    }

    /**
     * No connectivity check or timeout. Its close and error callbacks, a load with no ad, the "NA"
     * placement and setup exceptions each dismiss the dialog and open the stored destination.
     */
    public void loadInterstitialAdsAppNext() {
        final ProgressDialog dialog = new ProgressDialog(StartActivity.this);
        dialog.setMessage("Please wait...");
        dialog.show();

        try {
            final Interstitial interstitial = new Interstitial(StartActivity.this, Global_class.fullAppNext);
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placementID) {
                    if (interstitial.isAdLoaded()) {
                        interstitial.showAd();
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        goToNextLevel();
                    }
                }
            });
            interstitial.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {

                }
            });
            interstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {

                }
            });
            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    goToNextLevel();
                }
            });
            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    goToNextLevel();
                }
            });
            if (!interstitial.getPlacementID().equals("NA")) {
                interstitial.loadAd();
            } else {
                dialog.dismiss();
                goToNextLevel();
            }
        } catch (Exception e) {
            dialog.dismiss();
            goToNextLevel();
            e.printStackTrace();
        }
    }

    // method for go to next level
    private void goToNextLevel() {
        // Starts the intent that Start or moreapps last stored and does not finish the menu, so
        // the menu stays underneath the new screen.
        startActivity(intent);
    }


    /**
     * Opens the policy page in whatever app handles ACTION_VIEW for it; the Privacy_Policy value
     * fetched by the splash is not used here.
     */
    public void privacy(View v) {
        v.startAnimation(buttonAnimation);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://privacypolicy.example/"));
        StartActivity.this.startActivity(i);
    }
    public void rate(View v){

        try {
            // Tries the market: scheme first. If no app handles it, the ActivityNotFoundException
            // leads to the web store page for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
    /**
     * Sent as an ACTION_SEND text/plain intent without a chooser wrapper; the text is a store link
     * built from this app's package name.
     */
    public void share(View v){
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

}
