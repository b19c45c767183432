/*
 * Checks how MainActivity's guide tap chooses an interstitial path, telling the paths apart by the
 * message of the progress dialog each one shows. tapGuide builds a fresh main screen, notes how
 * many wait dialogs have been shown so far, taps guide, follows it to QuestionsActivity and
 * returns only the new dialogs. AppTest resets the ad types and count before each test. The
 * expected lists show a failed AdMob or Facebook attempt followed by the AdsAppNext dialog.
 */
package com.example.hotstarguide5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The interstitial choice, through the main screen's guide tap. Each path shows its own wait
 * dialog: AdMob "Please wait ...", Facebook "Please wait ..", Appnext "Please wait...".
 */
public class AdChoiceTest extends AppTest {
    /**
     * The three messages differ only in their dots and spacing, so the lists must be compared
     * exactly.
     */
    private static final String ADMOB = "Please wait ...";
    private static final String FACEBOOK = "Please wait ..";
    private static final String APPNEXT = "Please wait...";

    /** Taps guide and returns the wait dialogs that it showed until the question list opened. */
    private static List<String> tapGuide() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Shown dialogs build up across taps in one test, so earlier ones are skipped by index.
        int before = waitDialogs().size();
        assertEquals(QuestionsActivity.class.getName(), tap(main, R.id.guide).getComponent().getClassName());
        return waitDialogs().subList(before, waitDialogs().size());
    }

    @Test
    public void aNamedNetworkIsTakenWhateverTheCountAndFailuresFallBackToAppnext() throws Exception {
        // The count is set to the AdMob slot while the type names Facebook, which shows the named
        // network wins over the count.
        Global_class.count = Global_class.clickcountadmob;
        Global_class.AdsTypeInterstial = Global_class.AdsFaceBook;
        assertEquals(Arrays.asList(FACEBOOK, APPNEXT), tapGuide());

        Global_class.count = Global_class.clickcountFb;
        Global_class.AdsTypeInterstial = Global_class.AdsGoogle;
        assertEquals(Arrays.asList(ADMOB, APPNEXT), tapGuide());

        Global_class.AdsTypeInterstial = Global_class.AdsAppNext;
        assertEquals(Arrays.asList(APPNEXT), tapGuide());
        // Named types leave the count alone: it still holds clickcountFb, as set before the AdMob
        // tap.
        assertEquals(Global_class.clickcountFb, Global_class.count);
    }

    @Test
    public void otherTypesRotateOnTheCount() throws Exception {
        // "rotate" matches no network constant, so the count decides the path.
        Global_class.AdsTypeInterstial = "rotate";

        Global_class.count = Global_class.clickcountadmob;
        assertEquals(ADMOB, tapGuide().get(0));
        // Worked cases: the AdMob slot resets the count to 0, the Facebook slot 0 becomes 1, and 7
        // matches neither slot, takes the AdsAppNext path and stays 7.
        assertEquals(0, Global_class.count);

        Global_class.count = Global_class.clickcountFb;
        assertEquals(FACEBOOK, tapGuide().get(0));
        assertEquals(Global_class.clickcountFb + 1, Global_class.count);

        Global_class.count = 7;
        assertEquals(Arrays.asList(APPNEXT), tapGuide());
        assertEquals(7, Global_class.count);
    }

    @Test
    public void offlineTheAdMobAndFacebookPathsOpenTheTargetAtOnce() {
        // With null network info, the app sees no connection.
        goOffline();
        for (String network : new String[] {Global_class.AdsGoogle, Global_class.AdsFaceBook}) {
            Global_class.AdsTypeInterstial = network;
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.guide).performClick();

            // The network is passed as the assert message, so a failure names the case.
            assertEquals(network, QuestionsActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Offline, neither path showed any wait dialog.
        assertEquals(Collections.emptyList(), waitDialogs());
    }
}
