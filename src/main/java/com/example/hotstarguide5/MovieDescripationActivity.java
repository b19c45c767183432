/*
 * Shows one HTML description picked by the "position" intent extra. A loading dialog the user
 * cannot cancel covers it until a Timer dismisses it after 3 seconds. onCreate shows the dialog,
 * schedules MovieDismissTask, resolves and displays the text, and then loads a banner for the
 * configured ad network. onDestroy cancels the timer and closes the dialog. game opens a view
 * intent carrying Custom Tabs extras.
 */
package com.example.hotstarguide5;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

public class MovieDescripationActivity extends AppCompatActivity {
    public Timer loadingTimer;
    public ProgressDialog loadingDialog;

    public LinearLayout adContainer;
    public FrameLayout adFrame;
    /**
     * Builds an ACTION_VIEW intent with no data URI, a null session binder, the primary color as
     * the toolbar color and instant apps enabled. Any exception while building or launching it,
     * such as no activity matching the intent, is caught and shown only as a "Coming Soon.."
     * toast.
     */
    public void game(View view){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            startActivity(intent);

        }catch (Exception e){
            Toast.makeText(MovieDescripationActivity.this,"Coming Soon..",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moviedescripation);

        // The dialog cannot be cancelled by the user. The timer task below dismisses it, or
        // onDestroy if the screen closes first.
        loadingDialog = ProgressDialog.show(this, "", "Loading...", true);

        // The Timer runs MovieDismissTask once, on its own background thread, after 3000 ms. The
        // reference is kept so onDestroy can cancel it.
        loadingTimer = new Timer();
        loadingTimer.schedule(new MovieDismissTask(), 3000);

        // Get the position number from the intent
        int position = getIntent().getIntExtra("position", 1);

        // Each step keeps the previous text unless the position matches
        String aa = "";
        // A missing extra gives position 1. Only a position from 0 to 9 selects a string, and the
        // match carries through to jj; any other value leaves jj empty. For example, position 3
        // leaves aa to cc empty, sets dd to dd1, and ee through jj copy it.
        if (position == 0) {
            aa = getResources().getString(R.string.aa1);
        }
        String bb = aa;
        if (position == 1) {
            bb = getResources().getString(R.string.bb1);
        }
        String cc = bb;
        if (position == 2) {
            cc = getResources().getString(R.string.cc1);
        }
        String dd = cc;
        if (position == 3) {
            dd = getResources().getString(R.string.dd1);
        }
        String ee = dd;
        if (position == 4) {
            ee = getResources().getString(R.string.ee1);
        }
        String ff = ee;
        if (position == 5) {
            ff = getResources().getString(R.string.ff1);
        }
        String gg = ff;
        if (position == 6) {
            gg = getResources().getString(R.string.gg1);
        }
        String hh = gg;
        if (position == 7) {
            hh = getResources().getString(R.string.hh1);
        }
        String ii = hh;
        if (position == 8) {
            ii = getResources().getString(R.string.ii1);
        }
        String jj = ii;
        if (position == 9) {
            jj = getResources().getString(R.string.jj1);
        }

        // Get reference to the TextView and set the question
        TextView contentsView = findViewById(R.id.single_question_contents_tv);
        // Html.fromHtml turns the resource's markup into styled text, and LinkMovementMethod makes
        // its links respond to taps.
        contentsView.setMovementMethod(LinkMovementMethod.getInstance());
        contentsView.setText(Html.fromHtml(jj)); // Use the string resource to derive the question

        loadAds();

    }

    /**
     * When AdsTypeBanner matches neither the Google value nor the Facebook value, no banner is
     * loaded.
     */
    private void loadAds(){
        if (Global_class.AdsTypeBanner.equals(Global_class.AdsGoogle)){
            AdsLoad.loadBannerAdsAdmob(this);
        } else if (Global_class.AdsTypeBanner.equals(Global_class.AdsFaceBook)){
            AdsLoad.loadBannerAdsFb(this);

        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending dismiss task from running after the screen closes. The direct
        // dismiss closes the dialog if the 3000 ms have not yet passed.
        loadingTimer.cancel();
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Timer tasks run off the main thread, so this task only posts MovieDismissRunnable to the UI
     * thread, where the dialog is dismissed.
     */
    public class MovieDismissTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new MovieDismissRunnable());
        }

        public class MovieDismissRunnable implements Runnable {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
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
}
