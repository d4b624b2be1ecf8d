/*
 * Installs a Toolbar as the activity's support action bar and can give it a back arrow that calls
 * the activity's back handling. initToolbar should run first, because setToolbarBackButton calls
 * getSupportActionBar and expects the bar to be set.
 */
package voiceapp.commands.tv.lg.control.activitymixin;

import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ToolbarActivityMixin {

    public static void initToolbar(AppCompatActivity activity, Toolbar toolbar, String toolbarTitle, Integer iconResourceId) {

        activity.setSupportActionBar(toolbar);
        activity.setTitle(toolbarTitle);

        // A null id leaves the bar's current icon unchanged.
        if (iconResourceId != null) {
            activity.getSupportActionBar().setIcon(iconResourceId);
        }
    }

    public static void setToolbarBackButton(final AppCompatActivity activity, Toolbar toolbar) {

        Resources resources = activity.getResources();
        // The drawable is looked up by name at runtime; getIdentifier returns 0 when the package
        // has no drawable of that name.
        final int resourceIdBackButton = resources.getIdentifier("ic_arrow_left", "drawable", activity.getPackageName());


        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(resourceIdBackButton);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }





}
