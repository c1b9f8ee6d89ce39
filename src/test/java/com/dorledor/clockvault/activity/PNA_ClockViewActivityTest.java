/*
 * Drives the clock screen through its flows under Robolectric. The tests cover the first launch's
 * live clock and intro dialog, entering a passcode by dragging the hands, setting one twice with a
 * security answer, the storage permission step, unlocking, recovery through the question, and
 * changing the passcode from settings. Screens are started from the intents each one sends, and
 * results are passed back by hand with returnResult. Passcodes are four digits, hour then minute,
 * so "0315" drags the hour hand to 90° and the minute hand to 90°.
 */
package com.dorledor.clockvault.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorledor.clockvault.R;
import com.dorledor.clockvault.clock.PNA_ClockViewActivity;
import com.dorledor.clockvault.clock.PNA_PasswordRecoveryActivity;
import com.dorledor.clockvault.clock.PNA_SaveAnswersActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PNA_ClockViewActivityTest extends PNA_AppTestBase {

    /**
     * Opens the same preferences file the app uses, so tests can seed and read the stored
     * passcode, question and answer.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(PNA_BaseActivity.SHARED_PREF_NAME, 0);

    /**
     * Seeds the state of an app whose setup is done, with the answer "Paris".
     */
    private void savePasscode(String passcode) {
        prefs.edit().putString(PNA_BaseActivity.KEY_SAVED_PASSCODE, passcode)
                .putString(PNA_BaseActivity.KEY_SELECTED_QUESTION, "In which city were you born?")
                .putString(PNA_BaseActivity.KEY_SELECTED_ANSWER, "Paris").commit();
    }

    /** From the launcher, a centre tap reopens the clock in entry mode. */
    private Activity entryMode() throws Exception {
        return open(launch(), R.id.iv_center);
    }

    /** Enters the passcode twice on a clock in entry mode with none saved; returns the request for the answers. */
    private ShadowActivity.IntentForResult setPasscode(Activity clock, String passcode) {
        enter(clock, passcode);
        enter(clock, passcode);
        return shadowOf(clock).getNextStartedActivityForResult();
    }

    private float rotation(Activity clock, int handId) {
        return clock.findViewById(handId).getRotation();
    }

    /** Waits for the timer's next tick to reach the hands. */
    private void awaitTick(Activity clock, float secondRotation) throws InterruptedException {
        // Polls at most 60 times at 50 ms, about 3 s, and idles the main looper each time so that
        // timer updates posted to it run. It stops as soon as the second hand's rotation differs
        // from the given value.
        for (int i = 0; i < 60 && rotation(clock, R.id.ll_second_hand) == secondRotation; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launcherShowsLiveClockWithDateAndIntroOnce() throws Exception {
        // Read before the launch, as its timer reads the time at once.
        Calendar before = Calendar.getInstance();
        Activity clock = launch();
        assertTrue(clock instanceof PNA_ClockViewActivity);
        AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(intro.isShowing());
        intro.findViewById(R.id.iv_start).performClick();
        assertFalse(intro.isShowing());
        // The date label is the day, the short month, a line break and the short weekday, such as
        // "5, Mar\nTue".
        assertEquals(new SimpleDateFormat("d, MMM\nEEE", Locale.getDefault()).format(new Date()), text(clock, R.id.tv_date));

        // Waits until the second hand leaves 180°, that is, until a tick has set the hands.
        awaitTick(clock, 180f);
        Calendar after = Calendar.getInstance();
        float hour = rotation(clock, R.id.ll_hour_hand), minute = rotation(clock, R.id.ll_minute_hand);
        // The shown value may match either reading if the hour or minute changed between them.
        // Calendar.HOUR runs from 0 to 11, so 3 o'clock gives 90°, and 15 minutes gives 90°.
        assertTrue(hour == before.get(Calendar.HOUR) * 30 || hour == after.get(Calendar.HOUR) * 30);
        assertTrue(minute == before.get(Calendar.MINUTE) * 6 || minute == after.get(Calendar.MINUTE) * 6);
        float second = rotation(clock, R.id.ll_second_hand);
        awaitTick(clock, second);
        // A changed second hand after one more tick shows that the timer keeps running.
        assertTrue(rotation(clock, R.id.ll_second_hand) != second);

        launch();
        // A second launch adds no dialog, so the latest one is still the intro.
        assertEquals(intro, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void centreTapOpensEntryModeWithDraggableHands() throws Exception {
        Activity clock = entryMode();
        assertEquals(View.VISIBLE, clock.findViewById(R.id.ll_digital_clock).getVisibility());
        assertEquals(View.GONE, clock.findViewById(R.id.tv_date).getVisibility());
        // Entry mode starts at "00" before any drag.
        assertEquals("00", text(clock, R.id.tv_hour));
        drag(clock, R.id.iv_hour_hand, 90);
        drag(clock, R.id.iv_minute_hand, 180);
        // Each hour is 30° and each minute 6°, so 90° gives hour 03 and 180° gives minute 30.
        assertEquals("03", text(clock, R.id.tv_hour));
        assertEquals("30", text(clock, R.id.tv_minute));
        // The hand's layout is rotated 180° away from the drag angle: a drag to 90° leaves it at
        // 270°.
        assertEquals(270f, rotation(clock, R.id.ll_hour_hand), 0);
        drag(clock, R.id.iv_hour_hand, 0);
        drag(clock, R.id.iv_minute_hand, 0);
        assertEquals("0000", text(clock, R.id.tv_hour) + text(clock, R.id.tv_minute));
        drag(clock, R.id.iv_hour_hand, 270);
        drag(clock, R.id.iv_minute_hand, 270);
        // 270° / 30 = 9 and 270° / 6 = 45, which gives "0945".
        assertEquals("0945", text(clock, R.id.tv_hour) + text(clock, R.id.tv_minute));
    }

    @Test
    public void newPasscodeMustBeEnteredTwiceAlike() throws Exception {
        Activity clock = entryMode();
        enter(clock, "0315");
        // The first entry is held for confirmation, and the display goes back to "00".
        assertEquals("00", text(clock, R.id.tv_hour));
        enter(clock, "0330");
        assertEquals("Passcodes don't match", ShadowToast.getTextOfLatestToast());
        // After a mismatch the first entry is still held, so entering it again now confirms it.
        enter(clock, "0315");
        Intent answers = shadowOf(clock).getNextStartedActivityForResult().intent;
        assertEquals(PNA_SaveAnswersActivity.class.getName(), answers.getComponent().getClassName());
        // The passcode reaches the answers screen in the "enteredPasscode" extra.
        assertEquals("0315", answers.getStringExtra("enteredPasscode"));
    }

    @Test
    public void answersAreSavedThenPermissionsOpenTheMainScreen() throws Exception {
        Activity clock = entryMode();
        ShadowActivity.IntentForResult request = setPasscode(clock, "0315");
        Activity answers = start(request.intent);
        answers.findViewById(R.id.btn_save).performClick();
        // An empty answer is refused, and the screen stays open.
        assertEquals("Please enter an answer", ShadowToast.getTextOfLatestToast());
        assertFalse(answers.isFinishing());

        ((Spinner) answers.findViewById(R.id.sp_questions)).setSelection(1);
        ((EditText) answers.findViewById(R.id.et_answer)).setText(" Paris ");
        // Item 1 of the spinner is the born-in question, and " Paris " is stored trimmed.
        answers.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(answers).getResultCode());
        assertEquals("0315", prefs.getString(PNA_BaseActivity.KEY_SAVED_PASSCODE, null));
        assertEquals("In which city were you born?", prefs.getString(PNA_BaseActivity.KEY_SELECTED_QUESTION, null));
        assertEquals("Paris", prefs.getString(PNA_BaseActivity.KEY_SELECTED_ANSWER, null));

        returnResult(clock, request.intent, answers);
        // Once the answers screen returns RESULT_OK, the clock asks for read and then write
        // storage.
        ShadowActivity.PermissionsRequest permissions = shadowOf(clock).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, permissions.requestedPermissions[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions.requestedPermissions[1]);
        // Clears earlier started intents so that next() shows only what the permission results
        // start.
        shadowOf(app).clearNextStartedActivities();
        clock.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // A denied permission gives the denial toast and opens nothing.
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(next());
        shadowOf(app).grantPermissions(permissions.requestedPermissions);
        clock.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(start(next()) instanceof PNA_MainActivity);
        // Exactly one screen is started once both permissions are granted.
        assertNull(next());
    }

    @Test
    public void savedPasscodeUnlocksAndTheSecondDialogShowsOnce() throws Exception {
        savePasscode("0315");
        // Granting storage first lets a right passcode go straight to the main screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity clock = entryMode();
        // With a passcode stored, the forgot button is shown.
        assertEquals(View.VISIBLE, clock.findViewById(R.id.btn_forgot_password).getVisibility());
        enter(clock, "0330");
        assertEquals("Passcode Invalid", ShadowToast.getTextOfLatestToast());
        // A wrong passcode starts nothing.
        assertNull(next());
        enter(clock, "0315");
        assertTrue(start(next()) instanceof PNA_MainActivity);

        launch();
        // Launching after a passcode is set shows a second dialog, which a touch on its image
        // closes.
        AlertDialog afterSet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(afterSet.isShowing());
        afterSet.findViewById(R.id.iv_popup).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(afterSet.isShowing());
        launch();
        // A further launch does not show it again.
        assertEquals(afterSet, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void forgotPasscodeWithTheRightAnswerLetsANewOneBeSet() throws Exception {
        savePasscode("0315");
        Activity clock = entryMode();
        clock.findViewById(R.id.btn_forgot_password).performClick();
        ShadowActivity.IntentForResult request = shadowOf(clock).getNextStartedActivityForResult();
        Activity recovery = start(request.intent);
        assertTrue(recovery instanceof PNA_PasswordRecoveryActivity);
        assertEquals("In which city were you born?", text(recovery, R.id.tv_question));

        ((EditText) recovery.findViewById(R.id.et_answer)).setText("Rome");
        recovery.findViewById(R.id.btn_submit).performClick();
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        assertFalse(recovery.isFinishing());
        // A wrong answer keeps both the screen and the stored passcode.
        assertEquals("0315", prefs.getString(PNA_BaseActivity.KEY_SAVED_PASSCODE, null));

        ((EditText) recovery.findViewById(R.id.et_answer)).setText(" paris ");
        recovery.findViewById(R.id.btn_submit).performClick();
        // The right answer, trimmed and compared ignoring case, removes the stored passcode.
        assertNull(prefs.getString(PNA_BaseActivity.KEY_SAVED_PASSCODE, null));
        returnResult(clock, request.intent, recovery);
        // With the recovery result, the clock starts a new clock in change mode, which takes a new
        // passcode twice.
        Activity changeMode = start(next());
        assertEquals("Enter a new passcode and press center again to confirm", text(changeMode, R.id.tv_info));
        assertEquals("0630", setPasscode(changeMode, "0630").intent.getStringExtra("enteredPasscode"));
    }

    @Test
    public void changePasscodeFromSettingsAsksTheQuestionThenANewPasscode() throws Exception {
        savePasscode("0315");
        Activity settings = start(new Intent(app, PNA_SettingsActivity.class));
        Activity clock = open(settings, R.id.btn_change_password);
        enter(clock, "0315");
        // Here the current passcode must be entered first, and it leads to the security question
        // rather than straight to a new passcode.
        ShadowActivity.IntentForResult request = shadowOf(clock).getNextStartedActivityForResult();
        Activity recovery = start(request.intent);
        ((EditText) recovery.findViewById(R.id.et_answer)).setText("Paris");
        recovery.findViewById(R.id.btn_submit).performClick();
        returnResult(clock, request.intent, recovery);
        // The reset toast shows when the recovery screen returns.
        assertEquals("Password Reset Successful", ShadowToast.getTextOfLatestToast());

        Activity changeMode = start(next());
        request = setPasscode(changeMode, "0630");
        Activity answers = start(request.intent);
        ((EditText) answers.findViewById(R.id.et_answer)).setText("Paris");
        answers.findViewById(R.id.btn_save).performClick();
        // The new passcode is stored once its answer is saved.
        assertEquals("0630", prefs.getString(PNA_BaseActivity.KEY_SAVED_PASSCODE, null));
    }
}
