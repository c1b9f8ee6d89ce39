/*
 * Checks the main screen, the privacy page and the settings screen under Robolectric. The
 * main-screen test starts the screen and reads where each button leads from the next started
 * intent: screens by class name, store and web links by their data URI. The settings test does the
 * system's part for the device admin: it activates the admin through the policy manager shadow and
 * sends the enable and disable broadcasts to the receiver. It then reads which drawable the
 * protection toggle was built from.
 */
package com.dorledor.clockvault.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.dorledor.clockvault.R;
import com.dorledor.clockvault.clock.PNA_ClockViewActivity;
import com.dorledor.clockvault.functionality.audio.PNA_SecureAudioActivity;
import com.dorledor.clockvault.functionality.document.PNA_SecureDocumentsActivity;
import com.dorledor.clockvault.functionality.image.activity.PNA_SecureAlbumActivity;
import com.dorledor.clockvault.functionality.video.activity.PNA_SecureVideosActivity;
import com.dorledor.clockvault.receiver.PNA_DeviceAdministrator;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

public class PNA_MainActivityTest extends PNA_AppTestBase {

    private Activity startMain() throws ClassNotFoundException {
        return start(new Intent(app, PNA_MainActivity.class));
    }

    private String clicked(Activity main, int viewId) {
        main.findViewById(viewId).performClick();
        Intent intent = next();
        // Explicit intents name a component; the store and web links are implicit, so their URI is
        // returned instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    private int background(Activity settings) {
        // Robolectric's drawable shadow records the resource id that the background was created
        // from.
        return shadowOf(settings.findViewById(R.id.btn_protection).getBackground()).getCreatedFromResId();
    }

    @Test
    public void mainScreenMakesTheVaultFoldersAndOpensEachScreen() throws Exception {
        // Starting the main screen creates all eight vault folders.
        Activity main = startMain();
        for (String path : new String[]{PNA_BaseActivity.PATH_SECURE_IMAGES, PNA_BaseActivity.PATH_UNLOCKED_IMAGES,
                PNA_BaseActivity.PATH_SECURE_VIDEOS, PNA_BaseActivity.PATH_UNLOCKED_VIDEOS, PNA_BaseActivity.PATH_SECURE_AUDIO,
                PNA_BaseActivity.PATH_UNLOCKED_AUDIO, PNA_BaseActivity.PATH_SECURE_DOCUMENTS, PNA_BaseActivity.PATH_UNLOCKED_DOCUMENTS}) {
            // The path is the failure message, so a failure names the missing folder.
            assertTrue(path, new File(path).isDirectory());
        }
        assertEquals(PNA_SettingsActivity.class.getName(), clicked(main, R.id.btn_settings));
        assertEquals(PNA_SecureAlbumActivity.class.getName(), clicked(main, R.id.btn_images));
        assertEquals(PNA_SecureVideosActivity.class.getName(), clicked(main, R.id.btn_videos));
        assertEquals(PNA_SecureAudioActivity.class.getName(), clicked(main, R.id.btn_audio));
        assertEquals(PNA_SecureDocumentsActivity.class.getName(), clicked(main, R.id.btn_documents));
        assertEquals(PNA_PrivacyPolicy.class.getName(), clicked(main, R.id.iv_privacy));
    }

    @Test
    public void shareMoreAppsAndRateOpenTheStoreOrTheWebWithoutIt() throws Exception {
        Activity main = startMain();
        main.findViewById(R.id.iv_share_app).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share button opens a chooser that wraps an ACTION_SEND whose text ends with the
        // app's store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dorledor.clockvault"));
        assertTrue(clicked(main, R.id.iv_more_app).startsWith("market://search?q=pub:"));
        // Without activity checks, any intent counts as started, so the market: links are used.
        assertEquals("market://details?id=com.dorledor.clockvault", clicked(main, R.id.iv_rate_app));

        // A browser activity that handles only http VIEW intents in the default category, so the
        // market: links still find no handler.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checks on, starting an intent that no activity resolves throws, and the app then
        // opens the http links instead.
        shadowOf(app).checkActivities(true);
        assertTrue(clicked(main, R.id.iv_more_app).startsWith("http://play.google.com/store/apps/developer?id="));
        assertEquals("http://play.google.com/store/apps/details?id=com.dorledor.clockvault", clicked(main, R.id.iv_rate_app));
    }

    @Test
    public void privacyPolicyShowsTheBundledPageAndBackClosesIt() throws Exception {
        Activity privacy = start(new Intent(app, PNA_PrivacyPolicy.class));
        assertEquals("Privacy Policy", text(privacy, R.id.my_header_text));
        // The page is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.wv_privacy_policy)).getLastLoadedUrl());
        try (InputStream page = privacy.getAssets().open("privacy.html")) {
            // Reads the whole asset, since \A matches only at the start of the input, to check the
            // page's text.
            assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("sends nothing anywhere"));
        }
        privacy.findViewById(R.id.btn_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void settingsToggleProtectionChangePasscodeAndBack() throws Exception {
        Activity settings = start(new Intent(app, PNA_SettingsActivity.class));
        ComponentName admin = new ComponentName(app, PNA_DeviceAdministrator.class);
        // The receiver's manifest entry must carry the device-admin policy resource, or the system
        // cannot activate it.
        assertTrue(app.getPackageManager().getReceiverInfo(admin, PackageManager.GET_META_DATA)
                .metaData.getInt(DeviceAdminReceiver.DEVICE_ADMIN_META_DATA) != 0);
        // Protection starts off.
        assertEquals(R.drawable.toggle_off, background(settings));

        settings.findViewById(R.id.btn_protection).performClick();
        // While the admin is inactive, the toggle asks the system to add it, for a result.
        Intent prompt = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, prompt.getAction());
        assertEquals(admin, prompt.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Acts as the system would on acceptance: the admin is made active, then the enabled
        // broadcast reaches the receiver, which sets the toggle through the settings screen's
        // static button.
        shadowOf(dpm).setActiveAdmin(admin);
        new PNA_DeviceAdministrator().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        assertEquals(R.drawable.toggle_on, background(settings));

        settings.findViewById(R.id.btn_protection).performClick();
        // While the admin is active, a click deactivates it directly.
        assertFalse(dpm.isAdminActive(admin));
        new PNA_DeviceAdministrator().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        // The disabled broadcast turns the toggle back off.
        assertEquals(R.drawable.toggle_off, background(settings));

        settings.findViewById(R.id.btn_change_password).performClick();
        Intent changeMode = next();
        assertEquals(PNA_ClockViewActivity.class.getName(), changeMode.getComponent().getClassName());
        // The change-password button opens the clock with changePassword set.
        assertTrue(changeMode.getBooleanExtra("changePassword", false));
        // The back arrow opens the main screen.
        assertEquals(PNA_MainActivity.class.getName(), clicked(settings, R.id.iv_back));
    }
}
