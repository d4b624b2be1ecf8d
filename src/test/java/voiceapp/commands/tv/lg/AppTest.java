/*
 * Robolectric tests that walk the app as a user would. Each test builds MainActivity through
 * main(), optionally with a remote-config properties file, then taps rows or controls and follows
 * the started intent with next() to the next screen. FirebaseRemoteConfig keeps one static
 * instance, so freshConfig() clears it and the file property before each test, and englishAgain()
 * turns the Russian flag back off afterwards. Ads are checked by the first child of adLayout and
 * by AdMobInterstitial log lines, with config keys choosing banner and interstitial types and
 * probabilities.
 */
package voiceapp.commands.tv.lg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.my.target.ads.MyTargetView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import voiceapp.commands.tv.lg.control.activity.HelpActivity;
import voiceapp.commands.tv.lg.control.activity.MainActivity;
import voiceapp.commands.tv.lg.control.activity.TopicActivity;
import voiceapp.commands.tv.lg.utils.AndroidUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does in the app, starting from the topic list. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void freshConfig() throws Exception {
        // The remote config lives as long as the process, as on a phone: each test starts anew.
        Field instance = FirebaseRemoteConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the static field null, the next getInstance() builds a config that has no active
        // values.
        instance.set(null, null);
        // Without a file property, fetch fails and the app sees only defaults.
        System.clearProperty("remoteconfig.file");
    }

    @After
    public void englishAgain() {
        // This static flag is shared by every test in the JVM; leaving it true would switch later
        // tests to Russian.
        AndroidUtils.isLocaleRu = false;
    }

    private static MainActivity main(String config) throws Exception {
        // A null config writes no file, so only defaults apply. Otherwise the text, such as
        // "BANNER_TYPE_US=none", becomes the properties file that fetch reads.
        if (config != null) {
            File file = File.createTempFile("remoteconfig", ".properties");
            // deleteOnExit removes the file when the JVM ends, not when the test does.
            file.deleteOnExit();
            Files.writeString(file.toPath(), config);
            System.setProperty("remoteconfig.file", file.getPath());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so work posted during setup has run before the test looks at the
        // screen.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Taps the topic row that shows the name. */
    private static void tapTopic(Activity main, String name) {
        TableLayout topics = main.findViewById(R.id.topics);
        for (int i = 0; i < topics.getChildCount(); i++) {
            View row = topics.getChildAt(i);
            // Every row whose title matches is clicked, not just the first; a name with no row
            // taps nothing.
            if (name.equals(((TextView) row.findViewById(R.id.topicTitle)).getText().toString())) {
                row.performClick();
            }
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes and removes the next recorded start, so each next() consumes one start; the assert
        // checks its target class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the intent, so the new activity reads the extras the caller put in it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View banner(Activity activity) {
        ViewGroup adLayout = activity.findViewById(R.id.adLayout);
        // The banner is taken to be the first child of adLayout; no child means no banner was
        // added.
        return adLayout.getChildCount() == 0 ? null : adLayout.getChildAt(0);
    }

    private static boolean interstitialShown() {
        // The only sign checked for a shown interstitial is a log with message isLoaded under this
        // tag. Logs gather over the whole test, so once true it stays true.
        return ShadowLog.getLogsForTag("AdMobInterstitial").stream().anyMatch(log -> log.msg.equals("isLoaded"));
    }

    @Test
    public void topicListShowsEachTopicWithIconAndMark() throws Exception {
        MainActivity activity = main(null);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle());
        TableLayout topics = activity.findViewById(R.id.topics);
        // Three topics with the default data. By the text of topicHotText, the first is marked
        // updated, the second new and the third plain.
        assertEquals(3, topics.getChildCount());
        View row = topics.getChildAt(0);
        assertEquals("TV channels", ((TextView) row.findViewById(R.id.topicTitle)).getText().toString());
        assertEquals(R.drawable.tv, shadowOf(((ImageView) row.findViewById(R.id.topicIcon)).getDrawable()).getCreatedFromResId());
        assertEquals("UPDATED", ((TextView) row.findViewById(R.id.topicHotText)).getText().toString());
        assertEquals("NEW", ((TextView) topics.getChildAt(1).findViewById(R.id.topicHotText)).getText().toString());
        assertEquals("", ((TextView) topics.getChildAt(2).findViewById(R.id.topicHotText)).getText().toString());

        // Set before the second main(), because the topic names are chosen when MainActivity is
        // built.
        AndroidUtils.isLocaleRu = true;
        TableLayout russian = main(null).findViewById(R.id.topics);
        assertEquals("Телеканалы", ((TextView) russian.getChildAt(0).findViewById(R.id.topicTitle)).getText().toString());
    }

    @Test
    public void tappedTopicOpensWithCommandsTipsAndSeparators() throws Exception {
        // Probability 0 keeps an interstitial from coming between the tap and TopicActivity.
        MainActivity main = main("INTERSTITIAL_PROBABILITY_BASIC=0");
        tapTopic(main, "TV channels");
        TopicActivity topic = next(main, TopicActivity.class);

        assertEquals("TV channels", topic.getTitle());
        TableLayout commands = topic.findViewById(R.id.commands);
        // Two groups: two commands, a tip and a separator each.
        assertEquals(8, commands.getChildCount());
        // Each group yields command, command, tip, separator: index 0 is a command, 2 is the tip,
        // and 3 is the separator with an empty precommand.
        assertEquals("Channel 5", ((TextView) commands.getChildAt(0).findViewById(R.id.command)).getText().toString());
        assertEquals("Say any channel number or name.", ((TextView) commands.getChildAt(2).findViewById(R.id.tip)).getText().toString());
        assertEquals("", ((TextView) commands.getChildAt(3).findViewById(R.id.precommand)).getText().toString());
        // The default config puts an AdMob banner on the topic screen as well.
        assertTrue(banner(topic) instanceof AdView);
    }

    @Test
    public void helpControlOpensHelpWithLinks() throws Exception {
        MainActivity main = main(null);
        ArrayList<View> helpControls = new ArrayList<>();
        // Finds the help control by its shown English text.
        main.getWindow().getDecorView().findViewsWithText(helpControls, "Help", View.FIND_VIEWS_WITH_TEXT);
        helpControls.get(0).performClick();
        HelpActivity help = next(main, HelpActivity.class);

        assertEquals(help.getString(R.string.title_help), help.getTitle());
        TextView text = help.findViewById(R.id.help_textview);
        // Non-empty getUrls() means link spans exist, and LinkMovementMethod makes them tappable.
        assertTrue(text.getUrls().length > 0);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }

    private static boolean swipe(View view, float fromX, float toX) {
        // Down at fromX and up at toX, y 100 to 110, 10 ms apart, so toX > fromX is a right swipe.
        // The ACTION_UP result tells whether a view handled the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 110, 0));
    }

    @Test
    public void backArrowAndRightSwipeGoBackLeftSwipeDoesNot() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Left swipe, 400 to 100: handled, yet the screen stays.
        assertTrue(swipe(help.findViewById(R.id.help_textview), 400, 100));
        assertFalse(help.isFinishing());
        // Right swipe, 100 to 400: the help screen finishes.
        assertTrue(swipe(help.findViewById(R.id.help_textview), 100, 400));
        assertTrue(help.isFinishing());

        HelpActivity scrolled = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // A swipe on the scroll view closes the screen just as one on the text does.
        swipe(scrolled.findViewById(R.id.help_scrollview), 100, 400);
        assertTrue(scrolled.isFinishing());

        HelpActivity arrow = Robolectric.buildActivity(HelpActivity.class).setup().get();
        Toolbar toolbar = arrow.findViewById(R.id.toolbar_help);
        ArrayList<View> arrows = new ArrayList<>();
        // The navigation arrow is found by the toolbar's navigation content description, since the
        // test uses no id for it.
        toolbar.findViewsWithText(arrows, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        arrows.get(0).performClick();
        assertTrue(arrow.isFinishing());
    }

    @Test
    public void fetchedValuesWinOnceActivatedAndDefaultsStayWithoutFile() throws Exception {
        // The fetched BANNER_TYPE_US=my_target is activated and overrides the default type, so a
        // myTarget view appears.
        assertTrue(banner(main("BANNER_TYPE_US=my_target")) instanceof MyTargetView);
        // Called directly to drop the first instance and the file property before building the
        // second activity.
        freshConfig();
        // With no file, fetch fails, nothing is activated, and the default AdMob banner stays.
        assertTrue(banner(main(null)) instanceof AdView);
    }

    @Test
    public void russianLocaleReadsUnsuffixedTypeKeys() throws Exception {
        AndroidUtils.isLocaleRu = true;
        // In Russian the unsuffixed BANNER_TYPE is read and BANNER_TYPE_US is not, so my_target
        // wins although ad_mob is also set.
        assertTrue(banner(main("BANNER_TYPE=my_target\nBANNER_TYPE_US=ad_mob")) instanceof MyTargetView);
    }

    @Test
    public void bannerOfAnotherTypeIsNone() throws Exception {
        // A type that names no banner, here none, leaves adLayout empty.
        assertNull(banner(main("BANNER_TYPE_US=none")));
    }

    @Test
    public void shownInterstitialOpensTopicOnceClosed() throws Exception {
        // With basic probability 1 the tap shows an interstitial; here it reports closed at once,
        // and TopicActivity is expected to start after that.
        MainActivity main = main("INTERSTITIAL_PROBABILITY_BASIC=1");
        tapTopic(main, "Sound");
        assertTrue(interstitialShown());
        next(main, TopicActivity.class);

        // Same path with a myTarget interstitial; the second tap checks that another topic still
        // opens after the first ad was shown and dismissed.
        MainActivity myTarget = main("INTERSTITIAL_TYPE_US=my_target\nINTERSTITIAL_PROBABILITY_BASIC=1");
        tapTopic(myTarget, "Sound");
        next(myTarget, TopicActivity.class);
        tapTopic(myTarget, "TV channels");
        next(myTarget, TopicActivity.class);
    }

    @Test
    public void screenProbabilityWinsOverBasic() throws Exception {
        // The TV probability 1 overrides basic 0 for TV channels only; Sound falls back to basic 0
        // and shows nothing.
        MainActivity main = main("INTERSTITIAL_PROBABILITY_BASIC=0\nINTERSTITIAL_PROBABILITY_TV=1");
        tapTopic(main, "Sound");
        assertFalse(interstitialShown());
        next(main, TopicActivity.class);
        tapTopic(main, "TV channels");
        // The first check was false, so this true can only come from the second tap even though
        // logs remain.
        assertTrue(interstitialShown());
        next(main, TopicActivity.class);
    }
}
