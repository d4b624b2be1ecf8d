/*
 * Help screen that shows a scrollable text with clickable links, a toolbar with a back button, and
 * swipe-back handling on both the text and its scroll view.
 */
package voiceapp.commands.tv.lg.control.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.widget.ScrollView;
import android.widget.TextView;

import voiceapp.commands.tv.lg.R;

public class HelpActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        Toolbar toolbar = findViewById(R.id.toolbar_help);
        // The icon is looked up by name; Android returns 0 if no drawable "ic_help" exists.
        int drawableId = getResources().getIdentifier("ic_help", "drawable", getPackageName());
        initToolbar(toolbar, getString(R.string.title_help), drawableId);
        setToolbarBackButton(toolbar);

        TextView textView = findViewById(R.id.help_textview);
        // Lets links inside the help text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        setViewSwipeable(textView);

        ScrollView scrollView = findViewById(R.id.help_scrollview);
        setViewSwipeable(scrollView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
