/*
 * Turns a view into a gesture surface where a mostly horizontal drag to the right calls the
 * activity's back handling. For example, a touch going down at x=100 and up at x=350 with under
 * 150 pixels of vertical travel goes back. Touch coordinates live in static fields, so every view
 * set up here shares one set of them.
 */
package voiceapp.commands.tv.lg.control.activitymixin;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

public class BackSwipeActivityMixin {

    /**
     * View-local pixel coordinates from getX and getY, overwritten on each event; the horizontal
     * distance must exceed 200 and the vertical distance stay below 150.
     */
    private static float downX, downY, upX, upY;
    private static final int SWIPE_THRESHOLD = 200;
    private static final int SWIPE_VERTICAL_THRESHOLD = 150;

    public static void setViewSwipeable(AppCompatActivity activity , View view) {
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                    }
                    case MotionEvent.ACTION_UP: {
                        upX = event.getX();
                        upY = event.getY();

                        float deltaX = downX - upX;
                        float deltaY = downY - upY;

                        // horizontal swipe; a swipe to the right goes back
                        if (Math.abs(deltaX) > SWIPE_THRESHOLD && Math.abs(deltaY) < SWIPE_VERTICAL_THRESHOLD) {

                            if (deltaX < 0) {
                                activity.onBackPressed();
                                return true;
                            }
                            // A leftward swipe of the same size is consumed, so the view never
                            // sees it, but it triggers nothing.
                            if (deltaX > 0) {
                                return true;
                            }
                        }
                        break;
                    }
                }
                return false;
            }
        });
    }

}
