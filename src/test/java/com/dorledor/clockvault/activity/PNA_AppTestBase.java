package com.dorledor.clockvault.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorledor.clockvault.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's screens from the intents that the app itself sends, as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PNA_AppTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Each test starts with empty external storage, as on a new device. */
    @Before
    public void clearStorage() {
        PNA_BaseActivity.deleteSelectedFiles(PNA_BaseActivity.externalFile);
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The manifest's MAIN/LAUNCHER activity, started as the launcher does. */
    protected Activity launch() throws ClassNotFoundException {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Clicks the view and starts the screen that the click opened. */
    protected <T extends Activity> T open(Activity activity, int viewId) throws ClassNotFoundException {
        activity.findViewById(viewId).performClick();
        return start(next());
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    protected void returnResult(Activity parent, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity shadowChild = shadowOf(child);
        shadowOf(parent).receiveResult(request, shadowChild.getResultCode(), shadowChild.getResultIntent());
    }

    protected static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Drags a hand of the clock to the given angle, clockwise from 12 o'clock. */
    protected static void drag(Activity clock, int handId, int degrees) {
        DisplayMetrics metrics = clock.getResources().getDisplayMetrics();
        float x = metrics.widthPixels / 2 + Math.round(100 * Math.sin(Math.toRadians(degrees)));
        float y = metrics.heightPixels / 2 - Math.round(100 * Math.cos(Math.toRadians(degrees)));
        View hand = clock.findViewById(handId);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            hand.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    /** Sets the hands to a passcode such as "0315", then taps the centre. */
    protected static void enter(Activity clock, String passcode) {
        drag(clock, R.id.iv_hour_hand, Integer.parseInt(passcode.substring(0, 2)) * 30);
        drag(clock, R.id.iv_minute_hand, Integer.parseInt(passcode.substring(2)) * 6);
        clock.findViewById(R.id.iv_center).performClick();
    }
}
