/*
 * Drives the app inside a Robolectric run and writes a text picture of each screen to standard
 * output. start() applies the lang property, launches MainActivity, and for each tap searches the
 * top screen with find(), clicks, and calls show(). The screens deque mirrors the activity back
 * stack, so show() must run after every click to push a newly started activity or pop a finished
 * one before the next search. print() opens up containers and turns each leaf, or each table row
 * or toolbar as a whole, into one line built by line().
 */
package voiceapp.commands.tv.lg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import voiceapp.commands.tv.lg.control.activity.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric starts MainActivity as a phone would, prints each screen, and taps
 * the views whose text or content description the "taps" property names, separated by '|'.
 * Run it with: mvn -B test -Dtest=AppLauncher -Dtaps="YouTube|Navigate up" [-Dlang=ru]
 * [-Dremoteconfig.file=config.properties]. Not named as a test, so the plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * The top of the deque is the activity now on screen: push on start, pop on finish, so peek()
     * is always the screen to search and print.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        String lang = System.getProperty("lang");
        if (lang != null) {
            // Both the JVM default locale and the resource qualifiers change, so strings chosen in
            // code and strings chosen by resources follow the same language.
            Locale.setDefault(new Locale(lang));
            RuntimeEnvironment.setQualifiers(lang);
        }
        // Sends Log output to the console, so the app's logs interleave with the printed screens.
        ShadowLog.stream = System.out;

        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
        show();
        // A missing or empty property yields one empty string, which is skipped below; "a||b"
        // yields an empty middle entry, also skipped.
        for (String text : System.getProperty("taps", "").split("\\|")) {
            if (text.isEmpty()) {
                continue;
            }
            View view = find(screens.peek().get().getWindow().getDecorView(), text);
            System.out.println("\n> tap \"" + text + "\"");
            if (view == null) {
                System.out.println("nothing on the screen shows \"" + text + "\"");
                continue;
            }
            // A match is often a label inside a clickable row, so this climbs to the nearest
            // clickable ancestor; it requires that such an ancestor exists.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
            show();
        }
    }

    /** Follows a started or finished activity, then prints the screen on top. */
    private void show() throws Exception {
        // Runs queued main-looper work first, so anything the click posted has happened before the
        // started intent or finishing state is read.
        shadowOf(getMainLooper()).idle();
        Activity top = screens.peek().get();
        Intent started = shadowOf(top).getNextStartedActivity();
        if (started != null) {
            // The old screen is paused and stopped, as on a phone, before the new one is set up
            // and pushed.
            screens.peek().pause().stop();
            // The class is rebuilt from the intent's component name, and passing the intent to
            // buildActivity lets the new screen read its extras, such as a Topic.
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(type, started).setup());
            shadowOf(getMainLooper()).idle();
        } else if (top.isFinishing()) {
            screens.pop().pause().stop().destroy();
            // The screen below comes back through restart and resume, the path a stopped activity
            // takes.
            screens.peek().restart().resume();
        }
        Activity shown = screens.peek().get();
        System.out.println("\n=== " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TableRow and Toolbar are printed as one line with all their children, so a topic row or
        // a toolbar title reads as a unit; other containers are opened up.
        if (view instanceof ViewGroup && !(view instanceof TableRow || view instanceof Toolbar)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
            return;
        }
        // Leaves with no text, description or image print nothing.
        String line = line(view).trim();
        if (!line.isEmpty()) {
            System.out.println(line);
        }
    }

    /** The texts, content descriptions and drawable names of a view and all below it. */
    private static String line(View view) {
        StringBuilder line = new StringBuilder();
        // A hidden view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view.getContentDescription() != null) {
            line.append("[").append(view.getContentDescription()).append("] ");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(((TextView) view).getText()).append("  ");
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable drawable = ((ImageView) view).getDrawable();
            // The resource id the drawable was created from; when none is known the check below
            // writes the word image instead. For example, R.drawable.tv prints as [tv].
            int id = shadowOf(drawable).getCreatedFromResId();
            line.append("[").append(id > 0 ? view.getResources().getResourceEntryName(id) : "image").append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                line.append(line(((ViewGroup) view).getChildAt(i)));
            }
        }
        return line.toString();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is exact and case-sensitive against either the content description or a
        // TextView's text; String.valueOf turns a missing description into the text null.
        if (text.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first with children in order, and a view is tested before its children, so
                // the first match in layout order wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
