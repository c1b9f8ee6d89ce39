/*
 * Home screen with a full-screen background, four vault buttons, a settings button and four
 * promotion icons, all sized against a 1080x1920 design through setLayoutOfView. onCreate runs in
 * a fixed order: the fullscreen flag and layout come first, then view lookup and sizing, then
 * creation of the storage folders the vault screens use, and last a preference flag recording that
 * this screen was reached. Every tap goes through the one onClick switch, which opens a vault or
 * settings screen via openActivity, the privacy screen, a store page or a share chooser.
 */
package com.dorledor.clockvault.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ShareCompat;

import com.dorledor.clockvault.R;
import com.dorledor.clockvault.functionality.audio.PNA_SecureAudioActivity;
import com.dorledor.clockvault.functionality.document.PNA_SecureDocumentsActivity;
import com.dorledor.clockvault.functionality.image.activity.PNA_SecureAlbumActivity;
import com.dorledor.clockvault.functionality.video.activity.PNA_SecureVideosActivity;

import java.io.File;

public class PNA_MainActivity extends PNA_BaseActivity implements View.OnClickListener
{
    private ImageView ivMainBg;
    private ImageView ivShareApp;
    private ImageView ivMoreApp;
    private ImageView ivRateApp;
    private ImageView ivPrivacyPolicy;

    private Button btnSettings;
    private Button btnImages;
    private Button btnVideos;
    private Button btnAudio;
    private Button btnDocuments;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the background covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pna_activity_main);
        initialize();
        // Runs on every creation; each helper checks for the folder first, so repeat runs leave
        // existing folders untouched.
        createDirectoryIfNotPresent();

        // The flag is only ever set to true here, in the same preferences file the base class
        // names.
        SharedPreferences.Editor editor = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(KEY_MAIN_ACTIVITY_REACHED_FIRST_TIME, true);
        editor.apply();
        editor.commit();
    }

    private void initialize()
    {
        //Image View Main
        ivMainBg = findViewById(R.id.iv_main_bg);
        //Button Settings
        btnSettings = findViewById(R.id.btn_settings);
        //Button images
        btnImages = findViewById(R.id.btn_images);
        //Button videos
        btnVideos = findViewById(R.id.btn_videos);
        //Button audio
        btnAudio = findViewById(R.id.btn_audio);
        //Button documents
        btnDocuments = findViewById(R.id.btn_documents);
        //Imageview share app
        ivShareApp = findViewById(R.id.iv_share_app);
        //ImageView more app
        ivMoreApp = findViewById(R.id.iv_more_app);
        //ImageView Rate app
        ivRateApp = findViewById(R.id.iv_rate_app);
        //ImageView privacy policy
        ivPrivacyPolicy = findViewById(R.id.iv_privacy);
        //Set OnClick Listener
        btnSettings.setOnClickListener(this);
        btnImages.setOnClickListener(this);
        btnVideos.setOnClickListener(this);
        btnAudio.setOnClickListener(this);
        btnDocuments.setOnClickListener(this);
        ivShareApp.setOnClickListener(this);
        ivMoreApp.setOnClickListener(this);
        ivRateApp.setOnClickListener(this);
        ivPrivacyPolicy.setOnClickListener(this);
        //set the size of the image
        RelativeLayout.LayoutParams params;
        // Same scale as setLayoutOfView for a 1080x1920 image: a 1080-wide screen gets exactly
        // 1080x1920 pixels. Any other gets its full width and its height minus 60, since
        // multiplying and dividing by 1080 or 1920 leaves the value unchanged; a 720x1280 screen
        // gives 720x1220. Unlike the views below, no centring rule is added.
        int heightInPixel = getResources().getDisplayMetrics().heightPixels;
        int widthInPixel = getResources().getDisplayMetrics().widthPixels;
        if(widthInPixel == 1080){
            params = new RelativeLayout.LayoutParams(1080,1920);
        }
        else if(heightInPixel > 1280){
            heightInPixel = heightInPixel - 60;
            params = new RelativeLayout.LayoutParams(widthInPixel*1080/1080,heightInPixel*1920/1920);
        }
        else{
            heightInPixel = heightInPixel - 60;
            params = new RelativeLayout.LayoutParams(widthInPixel*1080/1080,heightInPixel*1920/1920);
        }
        ivMainBg.setLayoutParams(params);

        //set the size of the buttons and image views
        setLayoutOfView(this,btnSettings,100,100);
        // Sizes are in design pixels: the vault buttons share 225x298 and the icons 199x213. On a
        // 720x1280 screen a button comes out 150x189, an icon 132x135 and the settings button
        // 66x63.
        setLayoutOfView(this,btnAudio,225,298);
        setLayoutOfView(this,btnDocuments,225,298);
        setLayoutOfView(this,btnImages,225,298);
        setLayoutOfView(this,btnVideos,225,298);
        setLayoutOfView(this,ivShareApp,199,213);
        setLayoutOfView(this,ivMoreApp,199,213);
        setLayoutOfView(this,ivRateApp,199,213);
        setLayoutOfView(this,ivPrivacyPolicy,199,213);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()){

            case R.id.btn_settings:
                openActivity(this,PNA_SettingsActivity.class);
                break;

            // Tries the store app first; if nothing handles the market scheme, the
            // ActivityNotFoundException branch opens the developer page on the store website
            // instead.
            case R.id.iv_more_app:
                 //for more apps
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Developer")));
                }
                catch (ActivityNotFoundException anfe){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Sample Developer")));
                }
                break;

            // Opened without CLEAR_TOP or finish(), so back returns to this screen.
            case R.id.iv_privacy:
                //for privacy policy
                startActivity(new Intent(getApplicationContext(),PNA_PrivacyPolicy.class));
                break;

            case R.id.iv_rate_app:
                //for app rating
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // From Lollipop on, the store page opens as its own document task and is kept out
                // of history, so leaving it does not leave the page on this app's back stack.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);}
                // Without a store app the same details page opens on the website; that fallback
                // intent carries none of the flags above.
                try
                {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;

            case R.id.iv_share_app:
               // Opens a system chooser for plain text whose message ends with a store link built
               // from this package's name.
               ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setChooserTitle("Share the app on ")
                        .setText("Secure your vulnerable data from thieves and always stay one step ahead of them. Vault for your device is here. " +
                                "Click on the download link below now... " +
                                "http://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();
                break;

            // The vault screens open through openActivity, which finishes this screen, so it is no
            // longer on the back stack once a vault is open.
            case R.id.btn_images:
                openActivity(this,PNA_SecureAlbumActivity.class);
                break;

            case R.id.btn_videos:
                openActivity(this,PNA_SecureVideosActivity.class);
                break;

            case R.id.btn_audio:
                openActivity(this,PNA_SecureAudioActivity.class);
                break;

            case R.id.btn_documents:
                openActivity(this,PNA_SecureDocumentsActivity.class);
                break;
        }
    }


    /**
     * Builds the tree the PATH_ constants in PNA_BaseActivity point to: the hidden .clockVault
     * root, four visible unlocked folders at the storage root and four dot-prefixed secure folders
     * inside .clockVault. The names must stay in step with those constants; .images, for example,
     * ends up at the storage root under /.clockVault/.images/.
     */
    private void createDirectoryIfNotPresent()
    {
        File clockVaultDir = new File(externalFile.getAbsolutePath(),".clockVault");

        if(!clockVaultDir.exists())
        {
            try{
                clockVaultDir.mkdirs();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        createUnlockDirectories("Unlocked Images");
        createUnlockDirectories("Unlocked Videos");
        createUnlockDirectories("Unlocked Audio");
        createUnlockDirectories("Unlocked Documents");
        createSubDirectories(".images");
        createSubDirectories(".videos");
        createSubDirectories(".audio");
        createSubDirectories(".documents");
    }

    /**
     * Creates one folder directly under the external storage root, named by the caller.
     */
    private void createUnlockDirectories(String unlockDirectoryPath)
    {
        File unlockDir = new File(externalFile.getAbsolutePath(),unlockDirectoryPath);

        if(!unlockDir.exists())
        {
            try{
                unlockDir.mkdirs();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates one folder inside .clockVault; mkdirs would also create .clockVault itself if it
     * were missing.
     */
    private void createSubDirectories(String secureDirectoryPath)
    {
        File secureDir = new File(externalFile.getAbsolutePath()+"/.clockVault",secureDirectoryPath);

        if(!secureDir.exists())
            {
                try{
                    secureDir.mkdirs();
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
    }

    /**
     * Keeps the default back behaviour, which finishes this screen.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
