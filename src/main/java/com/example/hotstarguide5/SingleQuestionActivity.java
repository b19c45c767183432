package com.example.hotstarguide5;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the text for the question tapped in QuestionsActivity, which sends positions 1 to 8.
 */
public class SingleQuestionActivity extends AppCompatActivity{
    public Timer loadingTimer;
    public ProgressDialog loadingDialog;

    public LinearLayout adContainer;
    public FrameLayout adFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_question);

        // The dialog cannot be cancelled and stays up until the timer task dismisses it after 3000
        // ms, or onDestroy if the screen closes first.
        loadingDialog = ProgressDialog.show(this, "", "Loading...", true);
        loadingTimer = new Timer();
        loadingTimer.schedule(new SingleQuestionDismissTask(), 3000);

        // Get the position number from the intent
        int position = getIntent().getIntExtra("position", 1);

        // Find the question's content from string resources;
        // each step keeps the previous text unless the position matches
        String aa = "";
        // A missing extra falls back to 1. Each step replaces the text only on its own position,
        // so hh ends up holding the single match. For example, position 3 loads cc, which is then
        // carried unchanged through dd to hh. A value outside 1 to 8 leaves hh as "".
        if (position == 1) {
            aa = getResources().getString(R.string.aa);
        }
        String bb = aa;
        if (position == 2) {
            bb = getResources().getString(R.string.bb);
        }
        String cc = bb;
        if (position == 3) {
            cc = getResources().getString(R.string.cc);
        }
        String dd = cc;
        if (position == 4) {
            dd = getResources().getString(R.string.dd);
        }
        String ee = dd;
        if (position == 5) {
            ee = getResources().getString(R.string.ee);
        }
        String ff = ee;
        if (position == 6) {
            ff = getResources().getString(R.string.ff);
        }
        String gg = ff;
        if (position == 7) {
            gg = getResources().getString(R.string.gg);
        }
        String hh = gg;
        if (position == 8) {
            hh = getResources().getString(R.string.hh);
        }


        // Get reference to the TextView and set the question
        TextView contentsView = findViewById(R.id.single_question_contents_tv);
        contentsView.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is parsed as HTML, and the movement method above makes any links in it
        // tappable.
        contentsView.setText(Html.fromHtml(hh)); // Use the string resource to derive the question
        loadAds();
    }

    private void loadAds(){
        // Only the Google and Facebook values load a banner. Any other value shows none.
        if (Global_class.AdsTypeBanner.equals(Global_class.AdsGoogle)){
            AdsLoad.loadBannerAdsAdmob(this);
        } else if (Global_class.AdsTypeBanner.equals(Global_class.AdsFaceBook)){
            AdsLoad.loadBannerAdsFb(this);

        }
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

    @Override
    public void onDestroy() {
        loadingTimer.cancel();
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Timer callbacks run off the main thread, so the dismissal is posted to the UI thread.
     */
    public class SingleQuestionDismissTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new SingleQuestionDismissRunnable());
        }

        public class SingleQuestionDismissRunnable implements Runnable {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }
}
