/*
 * Screen that shows one topic passed from MainActivity: the toolbar shows its name and white icon,
 * and the body lists each group's commands. Intent extras decide whether tip rows appear and
 * whether a banner is set up. initTopicView adds rows to one table in order: commands, an optional
 * tip, then a blank separator for each group.
 */
package voiceapp.commands.tv.lg.control.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.List;

import voiceapp.commands.tv.lg.R;
import voiceapp.commands.tv.lg.model.Group;
import voiceapp.commands.tv.lg.model.Topic;

public class TopicActivity extends BasicActivity {

    private Topic topic;

    /**
     * Groups and commands keep their list order; an empty command list still produces the tip row
     * and separator.
     */
    private void initTopicView(boolean isTipRendered) {
        List<Group> groups = topic.getGroups();
        TableLayout commandTableLayout = findViewById(R.id.commands);

        for (Group group : groups) {
            LayoutInflater commandRowInflater;
            View commandRowView;

            List<String> commands = group.getCommands();
            String tip = group.getTip();

            for (String command : commands) {
                commandRowInflater = getLayoutInflater();
                commandRowView = commandRowInflater.inflate(R.layout.command_row, null);

                TextView commandView = commandRowView.findViewById(R.id.command);
                commandView.setText(command);

                commandTableLayout.addView(commandRowView);
            }

            if (isTipRendered) {
                commandRowInflater = getLayoutInflater();
                commandRowView = commandRowInflater.inflate(R.layout.tip_row, null);

                TextView commandView = commandRowView.findViewById(R.id.tip);
                // The tip row is added even when a group's tip is empty or null.
                commandView.setText(tip);

                commandTableLayout.addView(commandRowView);
            }

            // Empty row separating groups
            commandRowInflater = getLayoutInflater();
            commandRowView = commandRowInflater.inflate(R.layout.command_row, null);

            // Only precommand is cleared; the command view keeps the layout's default text.
            TextView commandView = commandRowView.findViewById(R.id.precommand);
            commandView.setText("");

            commandTableLayout.addView(commandRowView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The topic extra is required: without it, topic.getName below throws.
        topic = (Topic) getIntent().getSerializableExtra("topic");
        boolean isTipRendered = getIntent().getBooleanExtra("isTipRendered", false);
        // Both flags default to false, so a launch without them shows no tips and no banner.
        boolean isAdInited = getIntent().getBooleanExtra("isAdInited", false);

        setContentView(R.layout.activity_topic);

        Toolbar toolbar = findViewById(R.id.toolbar_topic);
        ScrollView scrollView = findViewById(R.id.topic_scrollview);

        String title = topic.getName();
        // The toolbar uses a "_white" variant of the topic icon, found by name, so "news" looks
        // for drawable "news_white".
        String icon = topic.getIcon() + "_white";
        int drawableId = getResources().getIdentifier(icon, "drawable", getPackageName());

        initToolbar(toolbar, title, drawableId);
        setToolbarBackButton(toolbar);
        setViewSwipeable(scrollView);

        if (isAdInited) {
            // Reads the "topic" keys, such as "AD_MOB_AD_VIEW_UNIT_ID_TOPIC", and runs only after
            // MainActivity's fetch callback has finished.
            initAdBanner("topic");
        }

        initTopicView(isTipRendered);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
