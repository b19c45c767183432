/*
 * Start screen with two animated text entries, guide and gallery. A tap first points the shared
 * intent at QuestionsActivity or Main2Activity and then runs the same interstitial-ad step used by
 * Main2Activity. countAds picks AdMob, Facebook or Appnext from Global_class. Each loader shows a
 * wait dialog and then reaches goToNextLevel, which starts that intent, through the closed-ad
 * callback, the 8000 ms watchdog, the offline check or the Appnext fallback. On creation a native
 * ad is requested, and a "Loading..." dialog is shown that a Timer dismisses after three seconds.
 */
package com.example.hotstarguide5;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
    public TextView guideText, galleryText;
    public ProgressDialog progressDialog;
    public Animation topAnimation;
    public Animation buttonAnimation;
    public Timer timer;
    /**
     * Stays null until a tap; each listener assigns it before calling countAds, because every ad
     * path ends by starting it.
     */
    private Intent intent;
    public LinearLayout linearLayout;
    public FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //top animation
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        guideText = findViewById(R.id.guide);
        // One Animation instance is shared by both text views, so they run the same entrance
        // animation together.
        guideText.setAnimation(topAnimation);


        galleryText = findViewById(R.id.gallery);
        galleryText.setAnimation(topAnimation);

        // Loaded here but played only when the guide entry is tapped.
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);

        progressDialog = ProgressDialog.show(MainActivity.this, "", "Loading...", true);

        timer = new Timer();
        // Fires on the Timer thread after 3000 ms; DismissTimerTask moves the dismissal onto the
        // UI thread.
        timer.schedule(new DismissTimerTask(), 3000);

        // Looks up the same two views again, so the references assigned above stay unchanged.
        guideText = findViewById(R.id.guide);
        galleryText = findViewById(R.id.gallery);

        guideText.setOnClickListener(new GuideClickListener());
        galleryText.setOnClickListener(new GalleryClickListener());

        loadAds();
    }

    private void loadAds() {
        // This screen requests a native ad rather than a banner; a type matching neither network
        // loads nothing.
        if (Global_class.AdsTypeNative.equals(Global_class.AdsGoogle)) {
            AdsLoad.loadNativeAdMob(MainActivity.this);
        } else if (Global_class.AdsTypeNative.equals(Global_class.AdsFaceBook)) {
            AdsLoad.loadNativeAdFB(MainActivity.this);
        }
    }

    /**
     * Same selection as in Main2Activity: a named network type wins, and only when none of the
     * three matches does the shared Global_class.count choose between AdMob, Facebook and Appnext.
     */
    private void countAds() {
        if (Global_class.AdsTypeInterstial.equals(Global_class.AdsGoogle)) {
            loadInterstitialAdAdmob();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsFaceBook)) {
            loadInterstitialAdsFB();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsAppNext)) {
            loadInterstitialAdsAppNext();
        } else if (Global_class.count == Global_class.clickcountadmob) {
            Global_class.count = 0;
            loadInterstitialAdAdmob();
        } else if (Global_class.count == Global_class.clickcountFb) {
            Global_class.count++;
            loadInterstitialAdsFB();
        } else
            loadInterstitialAdsAppNext();
    }

    /**
     * The dialog acts as the waiting flag: the first of load, failure or the 8 s watchdog to find
     * it showing dismisses it and decides the next step.
     */
    public void loadInterstitialAdAdmob() {
        if (Global_class.CheckInternetConnection(MainActivity.this)) {
            final boolean[] isLoaded = {false};
            ProgressDialog dialog = new ProgressDialog(MainActivity.this);
            dialog.setMessage("Please wait ...");
            dialog.show();
            InterstitialAd mInterstitialAd = new InterstitialAd(MainActivity.this);
            mInterstitialAd.setAdUnitId(SplashActivity.Google_inter);

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        // The watchdog navigates without an ad only when no load or failure has
                        // yet dismissed the dialog.
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        // A load arriving after the watchdog already navigated is not shown,
                        // because the dialog is no longer showing.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        // Falls back to Appnext only while the user is still waiting.
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                    goToNextLevel();
                }

            });

        } else {
            goToNextLevel();
        }

    }

    /**
     * Facebook path with the same dialog flag, 8000 ms watchdog and Appnext fallback as the AdMob
     * loader.
     */
    public void loadInterstitialAdsFB() {
        if (Global_class.CheckInternetConnection(MainActivity.this)) {
            final boolean[] isLoaded = {false};
            ProgressDialog dialog = new ProgressDialog(MainActivity.this);
            dialog.setMessage("Please wait ..");
            dialog.show();
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, SplashActivity.FB_inter);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!(isLoaded[0])) {
                            goToNextLevel();

                        }
                    }
                }
            }, 8000);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    goToNextLevel();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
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
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            };
            // The listener is bound through the load config; the request starts only at loadAd.
            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
            interstitialAd.loadAd(loadAdConfig);


        } else {
            goToNextLevel();
        }

    }


    /**
     * No connectivity check or watchdog here; the dialog closes only through an Appnext callback,
     * the "NA" check or the catch block.
     */
    public void loadInterstitialAdsAppNext() {
        final ProgressDialog dialog1 = new ProgressDialog(MainActivity.this);
        dialog1.setMessage("Please wait...");
        dialog1.show();
        try {
            final Interstitial interstitial = new Interstitial(this, Global_class.fullAppNext);
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placementId) {
                    // On success the dialog stays behind the ad until onAdClosed dismisses it.
                    if (interstitial.isAdLoaded()) {
                        interstitial.showAd();
                    } else {
                        if (dialog1 != null) {
                            dialog1.dismiss();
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
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }
                    goToNextLevel();
                }
            });

            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }
                    goToNextLevel();
                }
            });
            // A placement id of "NA" skips loading and navigates immediately.
            if (!interstitial.getPlacementID().equals("NA")) {
                interstitial.loadAd();
            } else {
                dialog1.dismiss();
                goToNextLevel();

            }
        } catch (Exception e) {
            dialog1.dismiss();
            goToNextLevel();
            e.printStackTrace();
        }
    }

    private void goToNextLevel() {


        // Starts whichever screen the latest tap chose.
        startActivity(intent);
    }

    //navigate to guide activity
    public class GuideClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The push animation starts while the ad step begins, so it plays under the wait
            // dialog.
            guideText.startAnimation(buttonAnimation);
            // The target is set before countAds, so every navigation path, with or without an ad,
            // opens this screen.
            intent = new Intent(MainActivity.this, QuestionsActivity.class);
            countAds();

        }
    }

    //navigate to gallery
    public class GalleryClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Unlike the guide entry, no push animation is played here.
            intent = new Intent(MainActivity.this, Main2Activity.class);
            countAds();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before dismissing, so the task cannot touch the dialog after
        // teardown.
        timer.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Hops to the UI thread, because dialogs may not be dismissed from the Timer thread.
     */
    public class DismissTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new DismissProgressRunnable());
        }

        public class DismissProgressRunnable implements Runnable {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();

                }
            }
        }
    }
}
