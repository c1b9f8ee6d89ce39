/*
 * Gives the shared vault screen its video folders, title and extensions through the no-argument
 * constructor that Android uses to start the activity.
 */
package com.dorledor.clockvault.functionality.video.activity;

import com.dorledor.clockvault.functionality.PNA_SecureFilesActivity;

/**
 * The vault's videos: mp4, 3gp, mkv files.
 */
public class PNA_SecureVideosActivity extends PNA_SecureFilesActivity {

    public PNA_SecureVideosActivity() {
        super("Videos", PATH_SECURE_VIDEOS, PATH_UNLOCKED_VIDEOS, "mp4", "3gp", "mkv");
    }
}
