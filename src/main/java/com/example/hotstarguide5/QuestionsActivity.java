/*
 * Lists eight questions. A tap on one shows an interstitial ad and then opens
 * SingleQuestionActivity with that question's number. Each click listener writes "position" into
 * the shared intent field and calls countAds, which picks AdMob, Facebook or AppNext from
 * Global_class settings or from a click-count rotation. goToNextLevel starts the stored intent in
 * these cases: when an ad closes, when loading fails, after an 8 second wait, or at once without a
 * connection. AdMob and Facebook failures try AppNext first. A loading dialog the user cannot
 * cancel covers the list for the first 3 seconds.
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

public class QuestionsActivity extends AppCompatActivity {

    public Timer loadingTimer;
    public ProgressDialog loadingDialog;

    /**
     * This one Intent is reused for every tap. Each listener overwrites the "position" extra
     * before calling countAds, so the most recent tap decides which question opens.
     */
    public Intent intent;

    public LinearLayout adContainer;
    public FrameLayout adFrame;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        // The four-argument ProgressDialog.show creates a dialog the user cannot cancel.
        // QuestionsDismissTask closes it after 3000 ms, and onDestroy closes it if the screen goes
        // first.
        loadingDialog = ProgressDialog.show(this, "", "Loading...", true);
        loadingTimer = new Timer();
        loadingTimer.schedule(new QuestionsDismissTask(), 3000);



        // Created before the listeners are attached so every onClick has an intent to write into.
        // It targets SingleQuestionActivity, which reads positions 1 to 8.
        intent = new Intent(getApplicationContext(), SingleQuestionActivity.class);

        TextView question_1_Question = findViewById(R.id.question_1_tv);
        // Each view is wired to the listener with its own number, so question_1_tv sends position 1.
        question_1_Question.setOnClickListener(new Question1ClickListener(question_1_Question));

        TextView question_2_Question = findViewById(R.id.question_2_tv);
        question_2_Question.setOnClickListener(new Question2ClickListener(question_2_Question));

        TextView question_3_Question = findViewById(R.id.question_3_tv);
        question_3_Question.setOnClickListener(new Question3ClickListener(question_3_Question));

        TextView question_4_Question = findViewById(R.id.question_4_tv);
        question_4_Question.setOnClickListener(new Question4ClickListener(question_4_Question));

        TextView question_5_Question = findViewById(R.id.question_5_tv);
        question_5_Question.setOnClickListener(new Question5ClickListener(question_5_Question));

        TextView question_6_Question = findViewById(R.id.question_6_tv);
        question_6_Question.setOnClickListener(new Question6ClickListener(question_6_Question));

        TextView question_7_Question = findViewById(R.id.question_7_tv);
        question_7_Question.setOnClickListener(new Question7ClickListener(question_7_Question));

        TextView question_8_Question = findViewById(R.id.question_8_tv);
        question_8_Question.setOnClickListener(new Question8ClickListener(question_8_Question));
    }

    /**
     * A fixed network in AdsTypeInterstial wins; any other value uses a rotation on
     * Global_class.count. The AdMob check comes first, so if clickcountadmob and clickcountFb are
     * equal, AdMob is chosen and count resets to 0. Example with clickcountadmob 3 and
     * clickcountFb 1: count 3 loads AdMob and count becomes 0. Count 1 loads Facebook and count
     * becomes 2. Count 2 loads AppNext and count stays 2.
     */
    private void countAds() {

        if (Global_class.AdsTypeInterstial.equals(Global_class.AdsGoogle)){
            loadInterstitialAdAdmob();
        }else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsFaceBook)){
            loadInterstitialAdsFB();
        }else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsAppNext)){
            loadInterstitialAdsAppNext();
        }else{

            if (Global_class.count == Global_class.clickcountadmob) {
                Global_class.count = 0;
                loadInterstitialAdAdmob();
            } else if (Global_class.count == Global_class.clickcountFb) {
                Global_class.count++;
                loadInterstitialAdsFB();
            }else{
                loadInterstitialAdsAppNext();
            }


        }
    }

    //Interstitial Ads
    public void loadInterstitialAdAdmob() {
        if (Global_class.CheckInternetConnection(this)) {
            // Anonymous classes may only capture effectively final locals, so a one-element array
            // lets the listener record a load that the timeout runnable can read.
            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(this);

            dialog.setMessage("Please wait ...");
            dialog.show();
            final InterstitialAd mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(SplashActivity.Google_inter);
            AdRequest ar = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(ar);

            // Runs after 8000 ms, and only while the wait dialog is still showing, that is, before
            // onAdLoaded or onAdFailedToLoad has dismissed it. It then closes the dialog and opens
            // the next screen if no load was recorded.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (isLoaded[0] == false) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown only if it arrives while the dialog is still up. A load
                    // after the 8 second timeout is recorded but not shown, because the timeout
                    // has already moved on.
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
                    // A failure after the timeout is ignored. Before it, the AppNext interstitial
                    // is tried, which opens its own wait dialog.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Closing the shown ad is the step that continues to SingleQuestionActivity.
                    goToNextLevel();
                }
            });
        } else {
            // With no connection, the next screen opens at once without an ad.
            goToNextLevel();
        }
    }

    /**
     * Follows the same flow as loadInterstitialAdAdmob: an 8000 ms timeout, a one-element flag
     * shared with the listener, and showing only while the dialog is up. An error before the
     * timeout falls back to AppNext. The listener is attached through the load config built in the
     * loadAd call.
     */
    public void loadInterstitialAdsFB() {
        if (Global_class.CheckInternetConnection(this)) {
            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Please wait ..");
            dialog.show();
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, SplashActivity.FB_inter);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (isLoaded[0] == false) {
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

                // Dismissing the shown ad continues to the next screen.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    //Interstitial ad dismissed.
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
                    // Ad clicked callback
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            };

            // load the ad
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        } else {
            goToNextLevel();
        }
    }


    /**
     * Called directly, or as the fallback after AdMob or Facebook fails. It makes no connection
     * check and sets no timeout. Its wait dialog stays up until an AppNext callback, the "NA"
     * check or an exception closes it. When the ad is shown, the dialog is closed only in
     * onAdClosed.
     */
    public void loadInterstitialAdsAppNext(){
        final ProgressDialog waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("Please wait...");
        waitDialog.show();
        try {


            final Interstitial interstitial = new Interstitial(this, Global_class.fullAppNext);

            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s) {
                    // isAdLoaded is checked again before showing. If it reports false, the flow
                    // moves on without an ad.
                    if (interstitial.isAdLoaded()) {
                        interstitial.showAd();
                    }else {

                        if(waitDialog!=null) {
                            waitDialog.dismiss();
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
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                    goToNextLevel();
                }
            });
            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                    goToNextLevel();
                }
            });


            // A placement ID of "NA" skips loading and goes straight to the next screen.
            if (!interstitial.getPlacementID().equals("NA")) {
                //load ad
                interstitial.loadAd();
            } else {
                waitDialog.dismiss();
                goToNextLevel();
            }
        }catch (Exception e){
            // Any exception while creating or configuring the interstitial still closes the dialog
            // and opens the next screen.
            waitDialog.dismiss();
            goToNextLevel();
            e.printStackTrace();
        }
    }

    /**
     * Starts the shared intent, so the question shown is whichever position the last tap stored.
     * This activity is not finished here, so Back returns to the list.
     */
    private void goToNextLevel() {
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Get the ID of the tapped item
        int menuItemId = item.getItemId();
        // If the item is the Back button, kill this activity to go back to the parent
        if (menuItemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Listeners 1 to 8 differ only in the number they write. The position must be written before
     * countAds, because some paths, such as having no connection, call goToNextLevel before
     * countAds returns.
     */
    public class Question1ClickListener implements View.OnClickListener {

        public final TextView questionView;

        /**
         * Creates a listener for the given question view.
         */
        public Question1ClickListener(TextView questionView) {
            this.questionView = questionView;
        }

        @Override
        public void onClick(View view) {
            // Update the position information for the view
            intent.putExtra("position", 1);
             countAds();
        }
    }
    public class Question2ClickListener implements View.OnClickListener {

        public final TextView questionView;

        /**
         * Creates a listener for the given question view.
         */
        public Question2ClickListener(TextView questionView) {
            this.questionView = questionView;
        }

        @Override
        public void onClick(View view) {
            // Update the position information for the view
            intent.putExtra("position", 2);
            countAds();
        }
    }
    public class Question3ClickListener implements View.OnClickListener {

        public final TextView questionView;

        /**
         * Creates a listener for the given question view.
         */
        public Question3ClickListener(TextView questionView) {
            this.questionView = questionView;
        }

        @Override
        public void onClick(View view) {
            // Update the position information for the view
            intent.putExtra("position", 3);
            countAds();
        }
    }
    public class Question4ClickListener implements View.OnClickListener {

        public final TextView questionView;

        /**
         * Creates a listener for the given question view.
         */
        public Question4ClickListener(TextView questionView) {
            this.questionView = questionView;
        }

        @Override
        public void onClick(View view) {
            // Update the position information for the view
            intent.putExtra("position", 4);
            countAds();
        }
    }
    public class Question5ClickListener implements View.OnClickListener {

        public final TextView questionView;

        /**
         * Creates a listener for the given question view.
         */
        public Question5ClickListener(TextView questionView) {
            this.questionView = questionView;
        }

        @Override
        public void onClick(View view) {
            // Update the position information for the view
            intent.putExtra("position", 5);
            countAds();
        }
    }
    public class Question6ClickListener implements View.OnClickListener {

        public final TextView questionView;

        /**
         * Creates a listener for the given question view.
         */
        public Question6ClickListener(TextView questionView) {
            this.questionView = questionView;
        }

        @Override
        public void onClick(View view) {
            // Update the position information for the view
            intent.putExtra("position", 6);
            countAds();
        }
    }
    public class Question7ClickListener implements View.OnClickListener {

        public final TextView questionView;

        /**
         * Creates a listener for the given question view.
         */
        public Question7ClickListener(TextView questionView) {
            this.questionView = questionView;
        }

        @Override
        public void onClick(View view) {
            // Update the position information for the view
            intent.putExtra("position", 7);
            countAds();
        }
    }
    /**
     * Position 8 is the highest. SingleQuestionActivity maps 1 through 8 to its strings aa to hh.
     */
    public class Question8ClickListener implements View.OnClickListener {

        public final TextView questionView;

        /**
         * Creates a listener for the given question view.
         */
        public Question8ClickListener(TextView questionView) {
            this.questionView = questionView;
        }

        @Override
        public void onClick(View view) {
            // Update the position information for the view
            intent.putExtra("position", 8);
             countAds();
        }
    }


    @Override
    public void onDestroy() {
        // Cancelling the timer stops a pending QuestionsDismissTask. The dialog is dismissed
        // directly in case the 3000 ms have not passed.
        loadingTimer.cancel();
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Runs on the Timer's thread, so it hands the dismissal to the UI thread through
     * runOnUiThread.
     */
    public class QuestionsDismissTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new QuestionsDismissRunnable());
        }

        public class QuestionsDismissRunnable implements Runnable {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }
}
