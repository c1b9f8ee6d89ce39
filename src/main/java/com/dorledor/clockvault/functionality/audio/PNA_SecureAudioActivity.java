package com.dorledor.clockvault.functionality.audio;

import com.dorledor.clockvault.functionality.PNA_SecureFilesActivity;

/**
 * The vault's audio: mp3, wav, m4a, ogg files.
 */
public class PNA_SecureAudioActivity extends PNA_SecureFilesActivity {

    public PNA_SecureAudioActivity() {
        super("Audio", PATH_SECURE_AUDIO, PATH_UNLOCKED_AUDIO, "mp3", "wav", "m4a", "ogg");
    }
}
