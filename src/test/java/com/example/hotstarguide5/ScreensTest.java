/*
 * Checks the content screens: the main screen's two entries, the question list and gallery opening
 * their texts, loading dialogs and timers being closed when a screen is destroyed, the game
 * button's custom tab, and the up arrow on child screens. Taps go through AppTest.tap, which
 * performs the click and waits through whatever ad path it takes until a screen is started.
 * Launch.open then builds the started screen from its intent, so any extras in that intent reach
 * it.
 */
package com.example.hotstarguide5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

    private static String text(Activity screen, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String html(int stringId) {
        // The expected text goes through Html.fromHtml, so markup is stripped before the two texts
        // are compared.
        return Html.fromHtml(RuntimeEnvironment.getApplication().getString(stringId)).toString();
    }

    @Test
    public void mainScreenOpensTheQuestionListAndTheGallery() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Both taps are made on the same main screen; each getNextStartedActivity call returns a
        // different started intent.
        assertEquals(QuestionsActivity.class.getName(), tap(main, R.id.guide).getComponent().getClassName());
        assertEquals(Main2Activity.class.getName(), tap(main, R.id.gallery).getComponent().getClassName());
    }

    /** Taps each entry of a list in its order on screen: each opens the text of the label tapped. */
    private static void eachEntryOpensItsText(Activity list, ViewGroup entries, int[] labels, int[] texts)
            throws Exception {
        // A set of opened texts: if its size equals the label count, no two entries opened the
        // same text.
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < labels.length; i++) {
            // An entry is either the label itself or a group whose first child is the label.
            TextView label = entries.getChildAt(i) instanceof TextView ? (TextView) entries.getChildAt(i)
                    : (TextView) ((ViewGroup) entries.getChildAt(i)).getChildAt(0);
            // labels and texts are matched by index, so the arrays must follow the entries' order
            // on screen.
            assertEquals(list.getString(labels[i]), label.getText().toString());

            // The tap goes to the entry itself, not the label, because it is the entry that has
            // the click handler.
            Activity screen = Launch.open(tap(list, entries.getChildAt(i).getId()));
            TextView contents = screen.findViewById(R.id.single_question_contents_tv);
            assertEquals(html(texts[i]), contents.getText().toString());
            // A LinkMovementMethod makes links in the text clickable.
            assertTrue(contents.getMovementMethod() instanceof LinkMovementMethod);
            opened.add(contents.getText().toString());
        }
        assertEquals(labels.length, opened.size());
    }

    @Test
    public void aTappedQuestionOpensItsAnswer() throws Exception {
        QuestionsActivity list = Robolectric.buildActivity(QuestionsActivity.class).setup().get();
        // The parent of the first question view is taken as the list of entries.
        ViewGroup entries = (ViewGroup) list.findViewById(R.id.question_1_tv).getParent();

        eachEntryOpensItsText(list, entries,
                new int[] {R.string.q_1, R.string.q_2, R.string.q_3, R.string.q_4, R.string.q_5, R.string.q_6, R.string.q_7, R.string.q_8},
                new int[] {R.string.aa, R.string.bb, R.string.cc, R.string.dd, R.string.ee, R.string.ff, R.string.gg, R.string.hh});
    }

    @Test
    public void aTappedGalleryItemOpensItsDescription() throws Exception {
        Main2Activity list = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ViewGroup entries = (ViewGroup) list.findViewById(R.id.btn1).getParent();

        eachEntryOpensItsText(list, entries,
                new int[] {R.string.item_0, R.string.item_1, R.string.item_2, R.string.item_3, R.string.item_4,
                        R.string.item_5, R.string.item_6, R.string.item_7, R.string.item_8, R.string.item_9},
                new int[] {R.string.aa1, R.string.bb1, R.string.cc1, R.string.dd1, R.string.ee1,
                        R.string.ff1, R.string.gg1, R.string.hh1, R.string.ii1, R.string.jj1});
    }

    private static void assertClosed(ProgressDialog loadingDialog, Timer loadingTimer) {
        assertFalse(loadingDialog.isShowing());
        // A java.util.Timer throws IllegalStateException from schedule once it is cancelled, so
        // the throw shows the screen cancelled it.
        assertThrows(IllegalStateException.class, () -> loadingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void leavingAnAnswerOrADescriptionWhileItLoadsClosesItsDialogAndTimer() {
        // The screen is destroyed right after setup, while it is still loading; loadingDialog and
        // loadingTimer are read from the screen's own fields.
        SingleQuestionActivity answer = Robolectric.buildActivity(SingleQuestionActivity.class).setup().destroy().get();
        assertClosed(answer.loadingDialog, answer.loadingTimer);

        MovieDescripationActivity description = Robolectric.buildActivity(MovieDescripationActivity.class).setup().destroy().get();
        assertClosed(description.loadingDialog, description.loadingTimer);
    }

    @Test
    public void gameButtonOpensACustomTabOrSaysComingSoon() {
        MovieDescripationActivity description = Robolectric.buildActivity(MovieDescripationActivity.class).setup().get();

        // Robolectric does not check by default whether an intent resolves, so the first click
        // starts the tab intent.
        description.findViewById(R.id.game).performClick();
        Intent tab = shadowOf(description).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // These extras mark a custom tab intent, with the toolbar set to the app's primary colour.
        assertTrue(tab.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        assertEquals(description.getColor(R.color.colorPrimary), tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));

        // With checking on, an intent with no handler throws ActivityNotFoundException, so the
        // second click ends in the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        description.findViewById(R.id.game).performClick();
        assertEquals("Coming Soon..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowShowsOnTheChildScreensAndClosesThem() {
        // A raw Class array, because generic array creation is not allowed in Java.
        for (Class<? extends AppCompatActivity> child : new Class[] {QuestionsActivity.class,
                SingleQuestionActivity.class, Main2Activity.class, MovieDescripationActivity.class}) {
            AppCompatActivity screen = Robolectric.buildActivity(child).setup().get();
            // The child's name is the assert message, so a failure names the screen.
            assertNotEquals(child.getSimpleName(), 0,
                    screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

            // Clicking android.R.id.home passes the up arrow to the screen's menu handling.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(child.getSimpleName(), screen.isFinishing());
        }
    }
}
