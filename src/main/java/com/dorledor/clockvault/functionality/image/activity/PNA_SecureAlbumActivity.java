package com.dorledor.clockvault.functionality.image.activity;

import com.dorledor.clockvault.functionality.PNA_SecureFilesActivity;

/**
 * The vault's images: jpg, jpeg, png, gif files.
 */
public class PNA_SecureAlbumActivity extends PNA_SecureFilesActivity {

    public PNA_SecureAlbumActivity() {
        super("Images", PATH_SECURE_IMAGES, PATH_UNLOCKED_IMAGES, "jpg", "jpeg", "png", "gif");
    }
}
