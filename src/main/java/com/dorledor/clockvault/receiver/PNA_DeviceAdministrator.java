package com.dorledor.clockvault.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorledor.clockvault.R;
import com.dorledor.clockvault.activity.PNA_SettingsActivity;

/**
 * Device-admin receiver behind the protection toggle. It redraws the toggle on the settings
 * screen when the system enables or disables the admin.
 */
public class PNA_DeviceAdministrator extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        setProtectionToggle(context, R.drawable.toggle_on);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        setProtectionToggle(context, R.drawable.toggle_off);
    }

    private void setProtectionToggle(Context context, int drawable) {
        if (PNA_SettingsActivity.btnProtection != null) {
            PNA_SettingsActivity.btnProtection.setBackground(context.getResources().getDrawable(drawable));
        }
    }
}
