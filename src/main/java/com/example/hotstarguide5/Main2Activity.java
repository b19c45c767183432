/*
 * Home-level gallery screen with ten tappable rows; each row writes a position number into one
 * shared intent and then runs an interstitial-ad step before the detail screen opens. countAds
 * picks AdMob, Facebook or Appnext from the Global_class settings. Each loader shows its own wait
 * dialog and then leads to goToNextLevel, which starts the shared intent, through the closed-ad
 * callback, a load failure (by way of the Appnext fallback), an 8000 ms watchdog or an offline
 * check. On creation a banner ad is requested and a "Loading..." dialog is shown, and a Timer
 * dismisses that dialog after three seconds.
 */
package com.example.hotstarguide5;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

public class Main2Activity extends AppCompatActivity {
    /**
     * Created once in onCreate and shared by every row, so each tap overwrites the same "position"
     * extra, and goToNextLevel launches whatever value the latest tap wrote.
     */
    public Intent intent;
    /**
     * Startup dialog, dismissed either by SplashTimerTask after 3000 ms or in onDestroy, whichever
     * comes first.
     */
    public ProgressDialog progressDialog;
    public Timer timer;
    public LinearLayout linearLayout;
    public FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        progressDialog = ProgressDialog.show(Main2Activity.this, "", "Loading...", true);

        timer = new Timer();
        // The task fires on the Timer's own background thread, which is why SplashTimerTask posts
        // the dismissal back to the UI thread.
        timer.schedule(new SplashTimerTask(), 3000);
        // Must exist before any listener can fire, because every row listener writes its extra
        // into it and goToNextLevel starts it.
        intent = new Intent(getApplicationContext(), MovieDescripationActivity.class);

        // Rows map to positions by listener, not by id order: btn1..btn7 send 0, 2, 3, 4, 5, 6, 7,
        // btn8 sends 1, btn9 sends 9 and btn10 sends 8.
        LinearLayout button1 = findViewById(R.id.btn1);
        button1.setOnClickListener(new Item0ClickListener(button1));
        LinearLayout button2 = findViewById(R.id.btn2);
        button2.setOnClickListener(new Item2ClickListener(button2));
        LinearLayout button3 = findViewById(R.id.btn3);
        button3.setOnClickListener(new Item3ClickListener(button3));
        LinearLayout button4 = findViewById(R.id.btn4);
        button4.setOnClickListener(new Item4ClickListener(button4));
        LinearLayout button5 = findViewById(R.id.btn5);
        button5.setOnClickListener(new Item5ClickListener(button5));
        LinearLayout button6 = findViewById(R.id.btn6);
        button6.setOnClickListener(new Item6ClickListener(button6));
        LinearLayout button7 = findViewById(R.id.btn7);
        button7.setOnClickListener(new Item7ClickListener(button7));
        LinearLayout button8 = findViewById(R.id.btn8);
        button8.setOnClickListener(new Item1ClickListener(button8));
        LinearLayout button9=findViewById(R.id.btn9);
        button9.setOnClickListener(new Item9ClickListener(button9));
        LinearLayout button10= findViewById(R.id.btn10);
        button10.setOnClickListener(new Item8ClickListener(button10));

        loadAds();
    }
    private void loadAds() {
        // The banner network comes from Global_class.AdsTypeBanner; a value matching neither the
        // Google nor the Facebook constant loads no banner at all.
        if (Global_class.AdsTypeBanner.equals(Global_class.AdsGoogle)) {
            AdsLoad.loadBannerAdsAdmob(Main2Activity.this);
        } else if (Global_class.AdsTypeBanner.equals(Global_class.AdsFaceBook)) {
            AdsLoad.loadBannerAdsFb(Main2Activity.this);
        }
    }

    /**
     * The three type checks come first, so the count comparisons are reached only when
     * AdsTypeInterstial names none of the three networks. In that case, for example with
     * clickcountadmob 2 and clickcountFb 1, count 2 resets to 0 and uses AdMob, count 1 becomes 2
     * and uses Facebook, and any other count goes to Appnext with count unchanged.
     */
    private void countAds() {
        if (Global_class.AdsTypeInterstial.equals(Global_class.AdsGoogle)) {
            loadInterstitialAdAdmob();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsFaceBook)) {
            loadInterstitialAdsFB();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsAppNext)) {
            loadInterstitialAdsAppNext();
        } else if (Global_class.count == Global_class.clickcountadmob) {
            Global_class.count=0;
            loadInterstitialAdAdmob();
        } else if (Global_class.count == Global_class.clickcountFb) {
            Global_class.count++;
            loadInterstitialAdsFB();
        } else
            loadInterstitialAdsAppNext();
        }

    /**
     * The wait dialog doubles as a "still waiting" flag: whichever of load, failure or the 8 s
     * watchdog first finds it showing dismisses it and decides what happens next.
     */
    public void loadInterstitialAdAdmob() {
        if (Global_class.CheckInternetConnection(Main2Activity.this)) {
            // A one-element array lets the anonymous callbacks below record the load, since a
            // captured local must be effectively final.
            final boolean[] isLoaded = {false};
            ProgressDialog dialog = new ProgressDialog(Main2Activity.this);
            dialog.setMessage("Please wait ...");
            dialog.show();
            InterstitialAd mInterstitialAd = new InterstitialAd(Main2Activity.this);
            mInterstitialAd.setAdUnitId(SplashActivity.Google_inter);

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // Watchdog: if neither onAdLoaded nor onAdFailedToLoad has dismissed the dialog within
            // 8000 ms, the user moves on without an ad.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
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
                    // Code to be executed when an ad finishes loading.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        // Shown only while the dialog is still up, so an ad that arrives after the
                        // watchdog has already navigated is never displayed.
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
                        // A failure while the user is still waiting falls back to Appnext, which
                        // opens its own dialog; a failure after the watchdog fired changes
                        // nothing.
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
            // With no connection the ad step is skipped and the target opens at once.
            goToNextLevel();
        }

    }

    /**
     * Facebook path with the same scheme as the AdMob one: the dialog acts as the waiting flag, an
     * 8000 ms watchdog, an Appnext fallback on error, and navigation when the shown ad is
     * dismissed.
     */
    public void loadInterstitialAdsFB() {
        if (Global_class.CheckInternetConnection(Main2Activity.this)) {
            final boolean[] isLoaded = {false};
            ProgressDialog dialog = new ProgressDialog(Main2Activity.this);
            dialog.setMessage("Please wait ..");
            dialog.show();
            // The placement id is read from SplashActivity.FB_inter.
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
                        // As with AdMob, a late load after the watchdog fired is not shown,
                        // because the dialog is no longer showing.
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
            // The listener is attached through the load config, and loading starts only with the
            // loadAd call below.
            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
            interstitialAd.loadAd(loadAdConfig);


        } else {
            goToNextLevel();
        }

    }

    /**
     * Used directly or as the fallback for the other two loaders; unlike them it neither checks
     * connectivity nor has a watchdog, so its dialog stays up until an Appnext callback or the
     * catch block dismisses it.
     */
    public void loadInterstitialAdsAppNext() {
        final ProgressDialog dialog1 = new ProgressDialog(Main2Activity.this);
        dialog1.setMessage("Please wait...");
        dialog1.show();
        try {
            // The try covers construction, callback setup and loading, so any exception there
            // dismisses the dialog and still navigates.
            final Interstitial interstitial = new Interstitial(this, Global_class.fullAppNext);
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placementId) {
                    // On success the dialog stays behind the ad and is dismissed only in
                    // onAdClosed.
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
            // A placement id of "NA" skips the request entirely and navigates straight away.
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

    /**
     * Every ad path ends here; it starts the shared intent carrying the position written by the
     * most recent row tap.
     */
    private void goToNextLevel() {

        startActivity(intent);
    }

    /**
     * Navigation does not happen in onClick; it happens later from whichever ad callback ends the
     * ad step.
     */
    public class Item9ClickListener implements View.OnClickListener {

        public final LinearLayout button;

        public Item9ClickListener(LinearLayout button) {

            this.button = button;
        }

        @Override
        public void onClick(View v) {
            intent.putExtra("position", 9);
            countAds();
        }
    }

    /**
     * Bound to btn10 in onCreate.
     */
    public class Item8ClickListener implements View.OnClickListener {

        public final LinearLayout button;

        public Item8ClickListener(LinearLayout button) {

            this.button = button;
        }

        @Override
        public void onClick(View v) {
            intent.putExtra("position", 8);
            countAds();
        }
    }

    /**
     * Bound to btn7.
     */
    public class Item7ClickListener implements View.OnClickListener {

        public final LinearLayout button;

        public Item7ClickListener(LinearLayout button) {

            this.button = button;
        }

        @Override
        public void onClick(View v) {
            intent.putExtra("position", 7);
            countAds();
        }
    }

    public class Item6ClickListener implements View.OnClickListener {

        public final LinearLayout button;

        public Item6ClickListener(LinearLayout button) {

            this.button = button;
        }

        @Override
        public void onClick(View v) {
            intent.putExtra("position", 6);
            countAds();
        }
    }

    public class Item5ClickListener implements View.OnClickListener {

        public final LinearLayout button;

        public Item5ClickListener(LinearLayout button) {

            this.button = button;
        }

        @Override
        public void onClick(View v) {
            intent.putExtra("position", 5);
            countAds();
        }
    }

    public class Item4ClickListener implements View.OnClickListener {

        public final LinearLayout button;

        public Item4ClickListener(LinearLayout button) {

            this.button = button;
        }

        @Override
        public void onClick(View v) {
            intent.putExtra("position", 4);
            countAds();
        }
    }

    public class Item3ClickListener implements View.OnClickListener {

        public final LinearLayout button;

        public Item3ClickListener(LinearLayout button) {

            this.button = button;
        }

        @Override
        public void onClick(View v) {
            intent.putExtra("position", 3);
            countAds();
        }
    }

    public class Item2ClickListener implements View.OnClickListener {

        public final LinearLayout button;

        public Item2ClickListener(LinearLayout button) {

            this.button = button;
        }

        @Override
        public void onClick(View v) {
            intent.putExtra("position", 2);
            countAds();
        }
    }

    /**
     * Bound to btn8 in onCreate, so that row sends 1.
     */
    public class Item1ClickListener implements View.OnClickListener {

        public final LinearLayout button;

        public Item1ClickListener(LinearLayout button) {

            this.button = button;
        }

        @Override
        public void onClick(View v) {
            intent.putExtra("position", 1);
            countAds();
        }
    }

    /**
     * Bound to btn1, the first row, which sends 0.
     */
    public class Item0ClickListener implements View.OnClickListener {

        public final LinearLayout button;

        public Item0ClickListener(LinearLayout button) {

            this.button = button;
        }

        @Override
        public void onClick(View v) {
            intent.putExtra("position", 0);
            countAds();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so a pending dismissal cannot run after teardown; then the
        // startup dialog is closed if it is still showing.
        timer.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Dialogs must be touched on the UI thread, while TimerTask.run executes on the Timer thread,
     * hence the runOnUiThread hop.
     */
    public class SplashTimerTask extends TimerTask {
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The toolbar home/up item closes this screen and returns to the previous one in the back
        // stack.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
