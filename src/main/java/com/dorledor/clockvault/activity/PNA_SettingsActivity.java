/*
 * Settings screen offering two actions: changing the clock passcode and turning
 * device-administrator protection on or off. onCreate builds the views, then checkAndSetProtection
 * fetches the DevicePolicyManager and admin component and paints the toggle from the current admin
 * state. onClick relies on both of those fields having been set there first. Changing the password
 * hands control to PNA_ClockViewActivity in change-password mode and closes this screen, while
 * back and the back arrow both return to PNA_MainActivity.
 */
package com.dorledor.clockvault.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorledor.clockvault.R;
import com.dorledor.clockvault.clock.PNA_ClockViewActivity;

public class PNA_SettingsActivity extends PNA_BaseActivity implements View.OnClickListener{

    /**
     * Request code for the system add-admin screen; nothing in this class reads the result that
     * comes back under it.
     */
    public static final byte DPM_ACTIVATION_REQUEST_CODE = 1;

    private FrameLayout toolbar;
    private TextView tvToolbarTitle;
    private ImageView ivBack, ivHolderPassword, ivHolderProtection, ivFingerprint;
    private Button btnChangePassword;
    /**
     * Shared through a static field, so any caller must check for null. If two instances exist,
     * the later onCreate wins, and either one's onDestroy clears it.
     */
    public static Button btnProtection;
    private ImageView ivPassword, ivProtection;

    private DevicePolicyManager devicePolicyManager;
    private ComponentName adminComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pna_activity_settings);

        initialize();
        checkAndSetProtection();
    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvToolbarTitle.setText("Settings");
        btnChangePassword = findViewById(R.id.btn_change_password);
        btnProtection = findViewById(R.id.btn_protection);

        ivHolderPassword = findViewById(R.id.iv_holder_password);
        ivHolderProtection = findViewById(R.id.iv_holder_protection);
        ivPassword = findViewById(R.id.iv_password);
        ivProtection = findViewById(R.id.iv_protection);

        btnChangePassword.setOnClickListener(this);
        btnProtection.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Width and height pairs are handed to the base-class setLayoutOfView, e.g. 1080 and 150
        // for the toolbar and 90 by 90 for the back arrow.
        setLayoutOfView(PNA_SettingsActivity.this, toolbar, 1080, 150);
        setLayoutOfView(PNA_SettingsActivity.this, ivBack, 90, 90);
        setLayoutOfView(PNA_SettingsActivity.this, ivHolderPassword, 1045, 250);
        setLayoutOfView(PNA_SettingsActivity.this, ivHolderProtection, 1045, 250);
        setLayoutOfView(PNA_SettingsActivity.this, ivPassword, 105, 105);
        setLayoutOfView(PNA_SettingsActivity.this, ivProtection, 105, 105);
        setLayoutOfView(PNA_SettingsActivity.this, btnChangePassword, 30, 50);
        setLayoutOfView(PNA_SettingsActivity.this, btnProtection, 89, 44);
    }

    private void checkAndSetProtection() {
        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        // The admin component is named by joining the package name with the receiver's class path.
        // It only matches an admin receiver if that class sits at exactly this path under the app
        // package.
        adminComponent = new ComponentName(getPackageName(), getPackageName() + ".receiver.PNA_DeviceAdministrator");
        // The toggle art reflects the admin state as read at creation time; this method itself is
        // not called again after the user answers the system prompt.
        if (devicePolicyManager.isAdminActive(adminComponent)) {
            btnProtection.setBackground(getResources().getDrawable(R.drawable.toggle_on));
        } else {
            btnProtection.setBackground(getResources().getDrawable(R.drawable.toggle_off));
        }
    }

    /**
     * The receiver redraws the toggle through btnProtection; it is let go with this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        btnProtection = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:{
                openActivity(PNA_SettingsActivity.this, PNA_MainActivity.class);
                break;
            }
            case R.id.btn_protection:{
                // When protection is off, the system's own confirmation screen is asked to grant
                // admin rights. When it is on, the admin right is dropped at once with no prompt.
                if(!devicePolicyManager.isAdminActive(adminComponent)){
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
                    startActivityForResult(intent, DPM_ACTIVATION_REQUEST_CODE);
                }else {
                    devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
                    devicePolicyManager.removeActiveAdmin(adminComponent);
                }
                break;
            }
            case R.id.btn_change_password:{
                Intent intent = new Intent(PNA_SettingsActivity.this, PNA_ClockViewActivity.class);
                // CLEAR_TOP reuses an existing clock screen in the task and removes the activities
                // above it. Finishing this one keeps settings off the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(KEY_CHANGE_PASSWORD, true);
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super already finishes this activity; the main screen is then opened explicitly, just as
        // the back arrow does.
        super.onBackPressed();
        openActivity(PNA_SettingsActivity.this, PNA_MainActivity.class);
    }
}
