/*
 * Clock-face lock screen that gates entry to PNA_MainActivity with a passcode formed by dragging
 * the hour and minute hands. It runs in two modes chosen by intent extras. One is a live clock
 * driven by a one-second Timer; the other is an entry mode, reached by tapping the centre, which
 * relaunches this activity with a flag. In entry mode the digital readout built from the hand
 * angles is compared with the passcode in shared preferences. If none exists, the code is entered
 * twice and then passed to PNA_SaveAnswersActivity. Request codes tie each launched screen to its
 * handling in onActivityResult.
 */
package com.dorledor.clockvault.clock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorledor.clockvault.R;
import com.dorledor.clockvault.activity.PNA_BaseActivity;
import com.dorledor.clockvault.activity.PNA_MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PNA_ClockViewActivity extends PNA_BaseActivity implements View.OnTouchListener, View.OnClickListener {

    private static final String TAG = "PNA_ClockViewActivity";
    /**
     * Request codes for startActivityForResult and requestPermissions; each must stay distinct so
     * that onActivityResult and onRequestPermissionsResult route correctly.
     */
    private static final byte SAVE_ANSWERS_REQUEST_CODE = 1;
    private static final byte PASSWORD_RECOVERY_REQUEST_CODE = 2;
    private static final byte CHANGE_PASSWORD_REQUEST_CODE = 3;
    private static final byte PERMISSION_REQUEST_CODE = 4;

    private LinearLayout llDigitalClock, llHourHand, llMinuteHand, llSecondHand;
    private ImageView ivHourHand, ivMinuteHand, ivSecondHand;
    private Button btnForgotPassword;
    private ImageView ivCenter;
    private View blankView;
    private TextView tvHour, tvMinute, tvDate, tvInfo;
    /**
     * centerX and centerY are the pivot used to turn touch positions into hand angles. The degree
     * fields hold the last dragged angle, from -180 to 180, with 0 at twelve o'clock.
     */
    private int centerX, centerY, degreeHourHand, degreeMinuteHand;
    private Timer timer;

    private SharedPreferences sharedPreferences;

    /**
     * isCenterTappedFirstTime selects entry mode; isChangePassword comes from the intent and also
     * forces entry mode.
     */
    private boolean isCenterTappedFirstTime, isChangePassword;

    /**
     * enteredPasscode holds the first entry until it is confirmed, and savedPasscode holds the
     * stored one. isFirstCodeFinished switches the next centre tap from first entry to
     * confirmation, and it lives only as long as this instance.
     */
    private String enteredPasscode, savedPasscode;
    private boolean isFirstCodeFinished, savedPasscodeFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pna_activity_clock_view);

        // Order matters: initialize creates the Timer and binds the views that startClockWork
        // uses. The two dialogs are checked last, over whichever mode was set up.
        initialize();
        startClockWork();
        checkFirstLaunch();
        checkFirstLaunchAfterPasswordSet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second task so it no longer posts rotations after the activity is gone;
        // cancelling an already cancelled Timer has no effect.
        if (timer != null) {
            timer.cancel();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initialize() {
        timer = new Timer();
        // Half the display size is used as the pivot, so drag angles are measured around the
        // middle of the screen rather than around the clock view's own position.
        centerX = getResources().getDisplayMetrics().widthPixels / 2;
        centerY = getResources().getDisplayMetrics().heightPixels / 2;

        llDigitalClock = findViewById(R.id.ll_digital_clock);

        tvInfo = findViewById(R.id.tv_info);
        tvDate = findViewById(R.id.tv_date);
        blankView = findViewById(R.id.blankView);

        ivCenter = findViewById(R.id.iv_center);
        btnForgotPassword = findViewById(R.id.btn_forgot_password);

        llHourHand = findViewById(R.id.ll_hour_hand);
        ivHourHand = findViewById(R.id.iv_hour_hand);
        llMinuteHand = findViewById(R.id.ll_minute_hand);
        ivMinuteHand = findViewById(R.id.iv_minute_hand);
        llSecondHand = findViewById(R.id.ll_second_hand);
        ivSecondHand = findViewById(R.id.iv_second_hand);

        tvHour = findViewById(R.id.tv_hour);
        tvMinute = findViewById(R.id.tv_minute);

        ivCenter.setOnClickListener(this);

        setLayoutOfView(PNA_ClockViewActivity.this, btnForgotPassword, 290, 110);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void startClockWork() {
        if (getIntent() != null) {
            isChangePassword = getIntent().getBooleanExtra(KEY_CHANGE_PASSWORD, false);
            isCenterTappedFirstTime = getIntent().getBooleanExtra(KEY_CENTER_TAPPED, false);
            if (isChangePassword) {
                btnForgotPassword.setVisibility(View.GONE);
                // Change-password mode always goes straight to entry mode. The forgot button
                // hidden here can be shown again by checkForSavedPassword below.
                isCenterTappedFirstTime = true;
            }
            if (isCenterTappedFirstTime) {
                ivHourHand.setOnTouchListener(this);
                ivMinuteHand.setOnTouchListener(this);
                btnForgotPassword.setOnClickListener(this);
                ivMinuteHand.setImageResource(R.drawable.minute_hand);
                ivHourHand.setImageResource(R.drawable.hour_hand);
                ivSecondHand.setVisibility(View.GONE);
                llDigitalClock.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                checkForSavedPassword();
                // Entry mode needs no live hands, so the Timer is cancelled before any task runs;
                // a cancelled java.util.Timer cannot be scheduled again.
                timer.cancel();
            } else {
                // With a delay of 0 and a period of 1000 ms, the hands are set at once and then
                // every second. The date below is formatted once and not updated while the screen
                // stays open.
                timer.schedule(new ClockTimerTask(), 0, 1000);
                Date currentDate = Calendar.getInstance().getTime();
                Locale localeDate;
                // The locale list exists only from Android N; older versions read the single
                // locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    localeDate = getResources().getConfiguration().getLocales().get(0);
                } else {
                    localeDate = getResources().getConfiguration().locale;
                }
                // The pattern puts the day and short month on one line and the weekday below, e.g.
                // "5, Mar" then "Tue" in an English locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("d, MMM\nEEE", localeDate);
                String dateString = dateFormat.format(currentDate);
                tvDate.setText(dateString);
            }
        }
    }

    private void checkForSavedPassword() {
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        // A null value means no passcode has been saved, which selects the create-and-confirm path
        // in onClick.
        savedPasscode = sharedPreferences.getString(KEY_SAVED_PASSCODE, null);
        if (savedPasscode != null) {
            savedPasscodeFound = true;
            tvInfo.setText("Enter your saved passcode and press center again to continue");
            btnForgotPassword.setVisibility(View.VISIBLE);
        } else {
            savedPasscodeFound = false;
            tvInfo.setText("Enter a new passcode and press center again to confirm");
            btnForgotPassword.setVisibility(View.GONE);
        }
    }

    private void checkFirstLaunch() {
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        boolean isFirstLaunchCompleted = sharedPreferences.getBoolean(KEY_FIRST_LAUNCH, false);

        // The flag is written right after the dialog is shown, not on dismissal, so the intro
        // appears at most once even if the user leaves without tapping start. commit writes
        // synchronously the same change that apply has already queued.
        if (!isFirstLaunchCompleted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PNA_ClockViewActivity.this);
            builder.setCancelable(false);

            View view = LayoutInflater.from(PNA_ClockViewActivity.this).inflate(R.layout.pna_dialog_initial_launch, null);
            builder.setView(view);

            final AlertDialog alertDialog = builder.create();

            FrameLayout flPopup;
            ImageView ivStart;

            flPopup = view.findViewById(R.id.fl_popup);
            ivStart = view.findViewById(R.id.iv_start);

            // Only the start image can dismiss the dialog, because it was built non-cancelable.
            ivStart.setOnClickListener(v -> alertDialog.dismiss());

            setLayoutOfView(PNA_ClockViewActivity.this, flPopup, 815, 996);
            setLayoutOfView(PNA_ClockViewActivity.this, ivStart, 320, 100);

            alertDialog.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(KEY_FIRST_LAUNCH, true);
            editor.apply();
            editor.commit();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void checkFirstLaunchAfterPasswordSet() {
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        boolean isMainActivityReachedFirstTime = sharedPreferences.getBoolean(KEY_MAIN_ACTIVITY_REACHED_FIRST_TIME, false);
        boolean isAlertShown = sharedPreferences.getBoolean(KEY_ALERT_SHOWN, false);
        // Shown only once the main-screen flag has been stored, and only until this alert has been
        // acknowledged once.
        if (isMainActivityReachedFirstTime && !isAlertShown) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PNA_ClockViewActivity.this);
            builder.setCancelable(false);

            View view = LayoutInflater.from(PNA_ClockViewActivity.this).inflate(R.layout.pna_dialog_initial_launch_after_set, null);
            builder.setView(view);

            final AlertDialog alertDialog = builder.create();

            ImageView ivPopup = view.findViewById(R.id.iv_popup);

            setLayoutOfView(PNA_ClockViewActivity.this, ivPopup, 815, 1165);

            // Any touch event on the image, starting with the first down, records the alert as
            // shown and dismisses it; returning false leaves the event unconsumed.
            ivPopup.setOnTouchListener((v, event) -> {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(KEY_ALERT_SHOWN, true);
                editor.apply();
                editor.commit();
                alertDialog.dismiss();
                return false;
            });

            alertDialog.show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen-relative, which matches how centerX and centerY were taken.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (v.getId()) {
            case R.id.iv_minute_hand: {
                // bringToFront keeps the hand being dragged above the other one when they overlap.
                ivMinuteHand.bringToFront();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // atan2 of the horizontal offset and the upward offset gives degrees
                        // clockwise from twelve o'clock: a touch straight right of centre yields
                        // 90, straight left -90, straight below 180. The +180 matches the reset in
                        // onClick, where rotation 180 goes with the readout 00.
                        degreeMinuteHand = (int) Math.toDegrees(Math.atan2(rawX - centerX, centerY - rawY));
                        llMinuteHand.setRotation(degreeMinuteHand + 180);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Integer division by 6 degrees per minute, e.g. 90 gives 15. Angles below
                        // 0 are first turned into 180..360, e.g. -30 gives 330, then 55.
                        int val = Math.round(degreeMinuteHand / 6);
                        if (degreeMinuteHand < 0) {
                            val = (360 + degreeMinuteHand) / 6;
                        }
                        // Pads single digits, so every value set here is two characters and the
                        // passcode four, e.g. 5 becomes "05"; minutes run 0 to 59.
                        if (val <= 9) {
                            tvMinute.setText("0" + val);
                        } else {
                            tvMinute.setText(String.valueOf(val));
                        }
                        break;
                }
                break;
            }
            case R.id.iv_hour_hand: {
                ivHourHand.bringToFront();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Same angle math as the minute hand. The hour readout runs 0 to 11, so
                        // twelve o'clock reads 00 and -1 degree gives 359 / 30 = 11.
                        degreeHourHand = (int) Math.toDegrees(Math.atan2(rawX - centerX, centerY - rawY));
                        llHourHand.setRotation(degreeHourHand + 180);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Uses 30 degrees per hour. For example, 90 gives 3, shown as "03". Angles
                        // below 0 are first turned into 180..360, e.g. -90 gives 270, then 9.
                        int val = Math.round(degreeHourHand / 30);
                        if (degreeHourHand < 0) {
                            val = (360 + degreeHourHand) / 30;
                        }
                        if (val <= 9) {
                            tvHour.setText("0" + val);
                        } else {
                            tvHour.setText(String.valueOf(val));
                        }
                        break;
                }
                break;
            }
        }
        // Returning true consumes ACTION_DOWN, which is what keeps MOVE and UP events coming to
        // this listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forgot_password: {
                startActivityForResult(new Intent(PNA_ClockViewActivity.this, PNA_PasswordRecoveryActivity.class), PASSWORD_RECOVERY_REQUEST_CODE);
                break;
            }
            case R.id.iv_center: {
                // Before the first centre tap only the live clock is shown. The else branch
                // relaunches this activity with the centre-tapped flag instead of switching views
                // in place.
                if (isCenterTappedFirstTime) {
                    if (savedPasscodeFound) {
                        btnForgotPassword.setVisibility(View.VISIBLE);
                        String hour = tvHour.getText().toString();
                        String min = tvMinute.getText().toString();
                        // The passcode is the hour text followed by the minute text, e.g. 03 and
                        // 15 give "0315".
                        String time = hour + min;
                        // Compare the time set on the clock with the saved passcode
                        if (savedPasscode.equalsIgnoreCase(time)) {
                            // In change-password mode a matching code opens
                            // PNA_PasswordRecoveryActivity under CHANGE_PASSWORD_REQUEST_CODE.
                            // Otherwise the user proceeds to the main screen once storage
                            // permissions are held.
                            if (isChangePassword) {
                                startActivityForResult(new Intent(PNA_ClockViewActivity.this, PNA_PasswordRecoveryActivity.class), CHANGE_PASSWORD_REQUEST_CODE);
                            } else {
                                checkForPermissionAndOpenActivity();
                            }
                        } else {
                            Toast.makeText(PNA_ClockViewActivity.this, "Passcode Invalid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // If first code is not finished, then it is intended to save first code.
                        if (!isFirstCodeFinished) {
                            String hour = tvHour.getText().toString();
                            String min = tvMinute.getText().toString();
                            String time = hour + min;
                            enteredPasscode = time;
                            // reset after a passcode is assigned to enteredPasscode
                            tvInfo.setText("Please reconfirm your passcode and press center again to continue");
                            tvHour.setText("00");
                            tvMinute.setText("00");
                            llHourHand.setRotation(180f);
                            llMinuteHand.setRotation(180f);
                            // change flag to true to indicate that first code is finished
                            isFirstCodeFinished = true;
                        } else {
                            String hour = tvHour.getText().toString();
                            String min = tvMinute.getText().toString();
                            String time = hour + min;
                            // A match hands the passcode to PNA_SaveAnswersActivity. A mismatch
                            // keeps the first entry, so the user can retry the confirmation
                            // without starting over.
                            if (time.equalsIgnoreCase(enteredPasscode)) {
                                Intent intent = new Intent(this, PNA_SaveAnswersActivity.class);
                                intent.putExtra(KEY_ENTERED_PASSCODE, enteredPasscode);
                                startActivityForResult(intent, SAVE_ANSWERS_REQUEST_CODE);
                            } else {
                                Toast.makeText(PNA_ClockViewActivity.this, "Passcodes don't match", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent(PNA_ClockViewActivity.this, PNA_ClockViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(KEY_CENTER_TAPPED, true);
                    startActivity(intent);
                    finish();
                }
                break;
            }
        }
    }

    private void checkForPermissionAndOpenActivity() {
        // Runtime permission checks exist only from Android M; earlier versions hold these
        // permissions from install and open the main screen directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openActivity(PNA_ClockViewActivity.this, PNA_MainActivity.class);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            }
        } else {
            openActivity(PNA_ClockViewActivity.this, PNA_MainActivity.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Any denied entry shows a toast and stops. An empty result array skips both the loop
            // and the length check, so nothing happens.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(PNA_ClockViewActivity.this, getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (grantResults.length > 0) {
                openActivity(PNA_ClockViewActivity.this, PNA_MainActivity.class);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; a cancelled recovery, change or save leaves this screen as
        // it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PASSWORD_RECOVERY_REQUEST_CODE: {
                    // A successful recovery relaunches this screen in change-password mode through
                    // CLEAR_TOP, replacing this instance.
                    Intent intent = new Intent(PNA_ClockViewActivity.this, PNA_ClockViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(KEY_CHANGE_PASSWORD, true);
                    startActivity(intent);
                    finish();
                    break;
                }
                case CHANGE_PASSWORD_REQUEST_CODE: {
                    Toast.makeText(PNA_ClockViewActivity.this, "Password Reset Successful", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PNA_ClockViewActivity.this, PNA_ClockViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(KEY_CHANGE_PASSWORD, true);
                    startActivity(intent);
                    finish();
                    break;
                }
                // Once answers are saved, the flow continues as it does after a correct passcode.
                case SAVE_ANSWERS_REQUEST_CODE: {
                    checkForPermissionAndOpenActivity();
                    break;
                }
            }
        }
    }

    /**
     * Runs on the Timer's background thread, so each rotation is posted to the view's UI thread.
     * Calendar.HOUR is 0 to 11 at 30 degrees per hour, e.g. 3 gives 90, while minutes and seconds
     * use 6 degrees each.
     */
    private class ClockTimerTask extends TimerTask {
        @Override
        public void run() {
            Calendar now = Calendar.getInstance();
            llHourHand.post(() -> llHourHand.setRotation(now.get(Calendar.HOUR) * 30));
            llMinuteHand.post(() -> llMinuteHand.setRotation(now.get(Calendar.MINUTE) * 6));
            llSecondHand.post(() -> llSecondHand.setRotation(now.get(Calendar.SECOND) * 6));
        }
    }
}
