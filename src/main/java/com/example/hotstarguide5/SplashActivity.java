/*
 * Fetches an ad configuration over HTTP at launch, stores the returned ad unit IDs and ad-type
 * selectors in static fields, shows an interstitial when one loads, then opens StartActivity and
 * finishes. onCreate calls ADS_call, which POSTs the package name through Volley. A parsed
 * response schedules countAds 3000 ms later, and countAds picks the AdMob, Facebook or AppNext
 * loader from Global_class.AdsTypeInterstial. AdMob and Facebook errors fall back to AppNext, and
 * the loaders leave through goToNextLevel when the ad closes, fails or times out. Offline, a parse
 * error or a request error skips the ad.
 */
package com.example.hotstarguide5;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    private static int SPLASH_TIME_OUT = 2000;
    private RequestQueue queue;
    /**
     * Every delay in this screen is posted on this one Handler, created on the main thread along
     * with the activity, so onDestroy can remove them all at once.
     */
    private Handler handler = new Handler();
    /**
     * Filled from the first element of the response's result array and left null until a response
     * parses. StartActivity reads Google_inter and FB_inter from here after this screen has
     * finished.
     */
    public static String APP_id;
    public static String Google_Banner;
    public static String Google_inter;
    public static String Google_native;
    public static String FB_APP_id;
    public static String FB_Banner;
    public static String FB_inter;
    public static String FB_native;
    public static String Privacy_Policy;
    private View mLoading;
    private boolean canLoadInterstitial = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Must exist before ADS_call, which adds the config request to it; onDestroy cancels
        // whatever it still holds.
        queue = Volley.newRequestQueue(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ADS_call();
    }

    /**
     * Decides whether a config fetch happens at all. Online, the request's success or error
     * callback drives everything that follows; offline, no request is made and the menu opens
     * after a fixed delay.
     */
    public void ADS_call(){

        if (isOnline()) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://adsconfig.example/getAds.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only the first element of "result" is read. An empty array
                                // or a missing key throws JSONException, which is caught
                                // below. Keys parsed before the failure keep their new values,
                                // and the start menu opens with no ad.
                                JSONArray r = jsonObject.getJSONArray("result");
                                APP_id = r.getJSONObject(0).getString("admob_appid");
                                FB_APP_id = r.getJSONObject(0).getString("fb_app_id");
                                Google_Banner = r.getJSONObject(0).getString("admob_banner");
                                Google_inter = r.getJSONObject(0).getString("admob_ineterstitial");
                                Google_native = r.getJSONObject(0).getString("admob_native");
                                FB_Banner = r.getJSONObject(0).getString("fb_banner");
                                FB_inter = r.getJSONObject(0).getString("fb_interstitial");
                                FB_native = r.getJSONObject(0).getString("fb_native");
                                // AdsTypeInterstial set here is the value countAds branches on;
                                // AdsTypeBanner is read later by StartActivity.loadAds to choose a
                                // banner.
                                Global_class.AdsTypeNativeBanner = r.getJSONObject(0).getString("k_native_banner");
                                Global_class.AdsTypeBanner = r.getJSONObject(0).getString("k_banner");
                                Global_class.AdsTypeInterstial = r.getJSONObject(0).getString("k_Inter");
                                Global_class.AdsTypeNative = r.getJSONObject(0).getString("k_native_advance");
                                Privacy_Policy = r.getJSONObject(0).getString("privacy_policy");

                                Log.d("Response", response);

                                // The 3000 ms wait before choosing an ad is posted on handler, so
                                // if the splash is destroyed during the wait, no ad load starts.
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        countAds();
                                    }
                                }, 3000);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                goToNextLevel();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a request error a toast and a log entry are produced, and the start
                    // menu opens with no ad.
                    Toast.makeText(SplashActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("Error is: ", String.valueOf(error.getMessage()));
                    goToNextLevel();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("app_package", getPackageName());

                    return params;
                }
            };

            queue.add(stringRequest);

        } else {
            // No config is fetched offline, so the static IDs declared above keep their earlier
            // values (null in a fresh process), and the menu opens after 3000 ms through the same
            // handler.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(SplashActivity.this, StartActivity.class);
                    startActivity(i);
                    finish();
                }
            }, 3000);

        }

    }




    /**
     * Picks an interstitial network by comparing Global_class.AdsTypeInterstial with the three
     * network names. A value matching none of them falls back to rotation on Global_class.count:
     * equal to clickcountadmob resets count to 0 and loads AdMob; otherwise equal to clickcountFb
     * increments count and loads Facebook; otherwise AppNext loads and count is unchanged. For
     * example, count 0 with clickcountadmob 0 loads AdMob and leaves count at 0.
     */
    private void countAds() {
        if(Global_class.AdsTypeInterstial.equals(Global_class.AdsGoogle))
        {
            loadInterstitialAdAdmob();
        }
        else if(Global_class.AdsTypeInterstial.equals( Global_class.AdsFaceBook))
        {
            loadInterstitialAdsFB();
        }
        else if(Global_class.AdsTypeInterstial.equals(Global_class.AdsAppNext))
        {
            loadInterstitialAdsAppNext();
        }
        else {
            if (Global_class.count == Global_class.clickcountadmob) {
                Global_class.count=0;
                loadInterstitialAdAdmob();
            }
            else if (Global_class.count == Global_class.clickcountFb) {
                Global_class.count++;
                loadInterstitialAdsFB();
            }
            else {
                loadInterstitialAdsAppNext();
            }
        }
    }
    /**
     * Shows a wait dialog, starts an AdMob interstitial load for Google_inter, and races it
     * against an 8000 ms timeout. The dialog doubles as a one-shot flag: whichever of onAdLoaded,
     * onAdFailedToLoad or the timeout first finds it showing dismisses it and acts, and the later
     * ones skip that branch. Without a connection it goes straight to the menu.
     */
    public void loadInterstitialAdAdmob() {
        if(Global_class.CheckInternetConnection(this)) {
            // A one-element array lets the anonymous listener and the timeout runnable share a
            // writable flag, since Java only lets them capture effectively final locals.
            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Please wait ...");
            dialog.show();

            com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Google_inter);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);

            // If nothing has dismissed the dialog within 8000 ms, it is dismissed here and, with
            // no ad loaded, the menu opens. If onAdLoaded came first, the dialog is already gone
            // and this does nothing.
            handler.postDelayed(new Runnable() {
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

            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdLoaded() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        // The ad is shown only in the branch that dismissed the dialog, so a load
                        // that arrives after the timeout has already opened the menu is never
                        // displayed.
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

                        // A failed AdMob load hands over to AppNext, which opens its own wait
                        // dialog; this branch runs only if the timeout has not already moved on.
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Closing a shown ad is the normal way out to the menu.
                    goToNextLevel();
                }
            });
        }
        else
        {
            goToNextLevel();
        }
    }

    /**
     * Facebook counterpart of the AdMob loader, using FB_inter. It uses the same dialog-as-flag
     * race against an 8000 ms timeout, falls back to AppNext on error, and opens the menu on
     * dismissal.
     */
    public void loadInterstitialAdsFB() {
        if(Global_class.CheckInternetConnection(this)) {
            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Please wait...");
            dialog.show();

            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(SplashActivity.this, FB_inter);

            handler.postDelayed(new Runnable() {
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

            // The listener travels inside the load config, so it is attached as part of starting
            // the load.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
        else
        {
            goToNextLevel();
        }
    }

    /**
     * Last step of the fallback chain, with no connectivity check and no timeout of its own. Each
     * way the attempt ends (ad closed, ad error, a load callback with no ad, the "NA" placement,
     * or an exception during setup) dismisses the dialog and calls goToNextLevel.
     */
    public void loadInterstitialAdsAppNext() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        dialog.show();

        try {
            // The placement comes from Global_class.fullAppNext, not from the fetched config.
            final Interstitial interstitial = new Interstitial(this, Global_class.fullAppNext);
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placementID) {
                    // On a successful load the dialog stays up behind the ad and is dismissed only
                    // when the ad closes.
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
            // With placement "NA" no load is attempted, so nothing else here would close the
            // dialog or leave the splash; both are done directly.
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
    public void goToNextLevel() {
        // Like the offline path, this finishes the splash, so Back does not return to it.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    /**
     * Leaving the splash drops the pending config request and the delayed steps (the ad choice
     * and the 8000 ms timeouts), so none of them runs after it is gone. Ad SDK callbacks still
     * pending are not cancelled here.
     */
    @Override
    public void onDestroy() {
        queue.cancelAll(request -> true);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns true when the active network reports connected or connecting. With no active
     * network, getActiveNetworkInfo returns null and this returns false. Only ADS_call uses it;
     * the ad loaders check Global_class.CheckInternetConnection instead.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }



    }
