/*
 * Start screen that lists topics parsed from JSON and opens a TopicActivity for the tapped one.
 * The list is built at once in onCreate, while ads are set up only in the Remote Config fetch
 * callback, which also sets isAdInited. A tap stores the topic in nextTopic and asks for an
 * interstitial, and either the "no ad" path or the interstitial's own listener then starts the
 * topic screen. The flags isTipRendered and isAdInited travel to TopicActivity as intent extras.
 */
package voiceapp.commands.tv.lg.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import voiceapp.commands.tv.lg.R;
import voiceapp.commands.tv.lg.ad.AdInterstitial;
import voiceapp.commands.tv.lg.control.activitymixin.ConfigActivityMixin;
import voiceapp.commands.tv.lg.data.JsonParser;
import voiceapp.commands.tv.lg.model.Topic;

public class MainActivity extends BasicActivity {

    private List<Topic> topicList;

    /**
     * Never changed in the code shown, so topic screens are always told to show tips.
     */
    private boolean isTipRendered = true;
    /**
     * Shared between the click handler and the interstitial listener made in onCreate; that
     * listener knows only this field, so each click must set it before the ad can show.
     */
    private Topic nextTopic;
    /**
     * Tells TopicActivity whether the fetch callback has run, so it only builds a banner after
     * config values are ready.
     */
    private boolean isAdInited = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initTopicListView() {
        TableLayout topicTableLayout = findViewById(R.id.topics);

        for (final Topic topic : topicList) {
            LayoutInflater topicRowInflater;
            View topicRowView;

            // An updated topic gets the update label even when it is also new.
            boolean isUpdated = topic.isUpdated();
            boolean isNew = topic.isNew();
            String name = topic.getName();
            final String icon = topic.getIcon();

            String hotText = "";
            if (isUpdated) {
                hotText = getString(R.string.update_text);
            } else if (isNew) {
                hotText = getString(R.string.new_text);
            }

            topicRowInflater = getLayoutInflater();
            topicRowView = topicRowInflater.inflate(R.layout.topic_row, null);
            topicRowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the ad request because the interstitial's listener reads this
                    // field, not the local topic.
                    nextTopic = topic;

                    // The topic's icon name is the screen name, so an icon "news" reads
                    // "INTERSTITIAL_PROBABILITY_NEWS".
                    tryToShowInterstitial(icon, new AdInterstitial.AdInterstitialListener() {
                        @Override
                        public void nextActions() {
                            startTopicActivity(nextTopic);
                        }
                    });
                }
            });

            TextView topicTitle = topicRowView.findViewById(R.id.topicTitle);
            topicTitle.setText(name);

            ImageView topicIcon = topicRowView.findViewById(R.id.topicIcon);
            // The icon is resolved by name at runtime; a missing drawable gives id 0.
            topicIcon.setImageResource(getResources().getIdentifier(icon, "drawable", getPackageName()));

            // Rows with no label leave the layout's own text in topicHotText.
            if (hotText != "") {
                TextView topicHotText = topicRowView.findViewById(R.id.topicHotText);
                topicHotText.setText(hotText);
            }

            topicTableLayout.addView(topicRowView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Topics are parsed before the layout is set and are needed by initTopicListView at the
        // end of onCreate.
        topicList = JsonParser.parseTopicList(this);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        initToolbar(toolbar, getString(R.string.app_name), null);

        // Defaults are set before fetching so reads have values even if the fetch gives none.
        ConfigActivityMixin.setDefaultConfigValues(firebaseRemoteConfig);
        ConfigActivityMixin.fetch(this, firebaseRemoteConfig, new ConfigActivityMixin.FetchCallback() {
            @Override
            public void nextActions() {
                // Mobile Ads is initialized before the AdMob banner or interstitial is created.
                initMobileAdsIfNeeded();
                initAdBanner("main");

                // This listener serves every interstitial shown from this screen and opens
                // whichever topic nextTopic holds when the ad finishes.
                initAdInterstitial(new AdInterstitial.AdInterstitialListener() {
                    @Override
                    public void nextActions() {
                        startTopicActivity(nextTopic);
                    }
                });

                isAdInited = true;
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Rows are clickable before the fetch callback runs; a tap then finds no interstitial and
        // opens the topic directly.
        initTopicListView();
    }

    public void startTopicActivity(Topic topic) {
        Intent topicActivityIntent = new Intent(this, TopicActivity.class);
        topicActivityIntent.putExtra("topic", topic);
        topicActivityIntent.putExtra("isTipRendered", isTipRendered);
        topicActivityIntent.putExtra("isAdInited", isAdInited);
        startActivity(topicActivityIntent);
    }

    public void startHelpActivity(View view) {
        Intent helpActivityIntent = new Intent(this, HelpActivity.class);
        startActivity(helpActivityIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
