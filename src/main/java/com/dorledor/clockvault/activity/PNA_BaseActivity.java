/*
 * Shared base for the vault's screens, holding the preference file name and keys, the storage
 * paths, and static helpers that move and delete files, ask the media scanner to index a path and
 * size views against a 1080x1920 reference layout. The secure paths are dot-prefixed folders under
 * a hidden .clockVault folder at the external storage root, and the unlocked paths are visible
 * folders beside it. The main screen creates these folders under the same names. Both navigation
 * helpers start a screen with FLAG_ACTIVITY_CLEAR_TOP and then finish the current one.
 */
package com.dorledor.clockvault.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dorledor.clockvault.clock.PNA_ClockViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class PNA_BaseActivity extends AppCompatActivity
{
    /**
     * Name of the preferences file; the KEY_ constants below are keys inside it.
     */
    protected static final String SHARED_PREF_NAME = "clockVaultPref" ;

    protected static final String KEY_FIRST_LAUNCH = "appLaunchedFirstTime";
    protected static final String KEY_SAVED_PASSCODE = "savedPasscode";
    protected static final String KEY_ALERT_SHOWN = "isAlertShown";
    protected static final String KEY_SELECTED_QUESTION = "selectedQuestion";
    protected static final String KEY_SELECTED_ANSWER = "selectedAnswer";
    protected static final String KEY_MAIN_ACTIVITY_REACHED_FIRST_TIME = "isMainActivityReachedFirstTime";
    protected static final String KEY_CHANGE_PASSWORD= "changePassword";
    protected static final String KEY_ENTERED_PASSCODE = "enteredPasscode";
    protected static final String KEY_CENTER_TAPPED= "centerTapped";

    /**
     * Read once when the class loads, so every path built from it below is fixed for the rest of
     * the process.
     */
    public static final File externalFile = Environment.getExternalStorageDirectory();

    public static final String PATH_SECURE_IMAGES = externalFile.getAbsolutePath()+"/.clockVault/.images/";
    public static final String PATH_UNLOCKED_IMAGES = externalFile.getAbsolutePath() + "/Unlocked Images/";
    public static final String PATH_SECURE_VIDEOS = externalFile.getAbsolutePath()+"/.clockVault/.videos/";
    public static final String PATH_UNLOCKED_VIDEOS = externalFile.getAbsolutePath() + "/Unlocked Videos/";
    public static final String PATH_SECURE_AUDIO = externalFile.getAbsolutePath() +"/.clockVault/.audio/";
    public static final String PATH_UNLOCKED_AUDIO = externalFile.getAbsolutePath() + "/Unlocked Audio/";
    public static final String PATH_SECURE_DOCUMENTS = externalFile.getAbsolutePath() + "/.clockVault/.documents/";
    public static final String PATH_UNLOCKED_DOCUMENTS = externalFile.getAbsolutePath() + "/Unlocked Documents/";

    public static final String KEY_ALBUM_NAME="albumUri";
    public static final String KEY_FILE_PATH="filePath";

    public static final byte SELECTION_SECURE = 1;
    public static final byte SELECTION_UNSECURE = 2;

    /**
     * Copies sourceFile into destinationDir under the same name, overwriting a file already there,
     * then deletes the source. transferTo may move fewer bytes than asked, so the loop advances
     * copied until it reaches size; for a 10000-byte file sent as 6000 then 4000 bytes, copied
     * goes 0, 6000, 10000. If a call moves nothing early, the shortfall check throws and the
     * source is kept.
     */
    public static void moveFile(File sourceFile, File destinationDir) throws IOException {
        File dest = new File(destinationDir, sourceFile.getName());
        try (FileChannel outputChannel = new FileOutputStream(dest).getChannel();
             FileChannel inputChannel = new FileInputStream(sourceFile).getChannel()) {
            long size = inputChannel.size(), copied = 0, count;
            while (copied < size && (count = inputChannel.transferTo(copied, size - copied, outputChannel)) > 0) {
                copied += count;
            }
            if (copied < size) {
                throw new IOException("Copied " + copied + " of " + size + " bytes of " + sourceFile);
            }
        }
        // The source goes only once the whole copy is written and closed.
        sourceFile.delete();
    }

    /**
     * Deletes depth first, children before their parent. The first failure returns false at once,
     * so what was already removed stays gone and the rest stays in place. A plain file skips the
     * loop and is deleted directly.
     */
    protected static boolean deleteSelectedFiles(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteSelectedFiles(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Asks the media scanner to index this one path so the media store reflects it. The null MIME
     * array lets the scanner infer the type from the extension, and the completion callback does
     * nothing.
     */
    protected static void refreshGallery(Context context , File file)
    {
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {

            }
        });
    }

    /**
     * The method sets the layout params of the Relative layout based on the resolution of the device.
     */
    public static void setLayoutOfView(@NonNull Context context, @NonNull View view, int width, int height)
    {
        // width and height are sizes on a 1080x1920 reference screen. A 1080-wide screen uses them
        // unchanged; any other scales width by screen width/1080 and height by (screen height
        // minus 60)/1920. On 720x1280 a 225x298 request becomes 720*225/1080 = 150 by
        // 1220*298/1920 = 189, the integer division dropping the fraction.
        RelativeLayout.LayoutParams params;
        int heightInPixel = context.getResources().getDisplayMetrics().heightPixels;
        int widthInPixel = context.getResources().getDisplayMetrics().widthPixels;
        if(widthInPixel == 1080){
            params = new RelativeLayout.LayoutParams(width,height);
        }
        else if(heightInPixel > 1280){
            heightInPixel = heightInPixel - 60;
            params = new RelativeLayout.LayoutParams(widthInPixel*width/1080,heightInPixel*height/1920);
        }
        else{
            heightInPixel = heightInPixel - 60;
            params = new RelativeLayout.LayoutParams(widthInPixel*width/1080,heightInPixel*height/1920);
        }
        // The params object is new, so this centring rule replaces any rules the view had in its
        // layout XML.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
    }

    /**
     * Returns to the clock screen; CLEAR_TOP removes screens above it if it is already in the back
     * stack, and finish() drops this one.
     */
    protected void openLauncherActivity()
    {
        Intent intent= new Intent(this, PNA_ClockViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The context only builds the Intent; the start and finish() always act on this activity.
     */
    protected void openActivity(Context context, Class activityToBeOpened)
    {
        Intent intent = new Intent(context,activityToBeOpened);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
