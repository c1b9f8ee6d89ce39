/*
 * Robolectric tests drive each vault screen (images, videos, audio, documents) through a full
 * lock, unlock and delete cycle. Each test seeds the same device files under
 * PNA_BaseActivity.externalFile, opens one vault from the main screen by its button, and checks
 * the list and the file system after every click. lockUnlockAndDelete holds the whole scenario,
 * while listed and pick read and set the list's rows.
 */
package com.dorledor.clockvault.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorledor.clockvault.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class PNA_SecureFilesTest extends PNA_AppTestBase {

    /**
     * Each kind has exactly two matching files. The uppercase B.PNG and c.MKV must be listed,
     * while the .thumbnails jpg and notes.xyz never are.
     */
    private static final String[] DEVICE_FILES = {"DCIM/a.jpg", "DCIM/B.PNG", "DCIM/.thumbnails/t.jpg", "Movies/c.mp4",
            "Movies/c.MKV", "Music/d.mp3", "Music/d.ogg", "Download/e.pdf", "Download/e.txt", "notes.xyz"};

    /**
     * Names go into a set so assertions ignore row order; each item is cast to String.
     */
    private static Set<String> listed(ListView list) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add((String) list.getItemAtPosition(i));
        }
        return names;
    }

    /**
     * Checks only the row equal to name and unchecks all others, so the next click acts on that
     * single file.
     */
    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            list.setItemChecked(i, list.getItemAtPosition(i).equals(name));
        }
    }

    /**
     * Opens the vault screen from the main screen, locks the two device files of its kind, unlocks
     * the first and deletes the second.
     */
    private void lockUnlockAndDelete(int button, String securePath, String unlockedPath, String first, String second) throws Exception {
        for (String path : DEVICE_FILES) {
            File file = new File(PNA_BaseActivity.externalFile, path);
            file.getParentFile().mkdirs();
            // createNewFile returns false for an existing file, so this fails unless the external
            // folder starts empty.
            assertTrue(file.createNewFile());
        }
        Activity vault = open(start(new Intent(app, PNA_MainActivity.class)), button);
        ListView list = vault.findViewById(R.id.lv_files);
        assertTrue(listed(list).isEmpty());

        // With nothing checked, add lists this kind's device files; the second add, after checking
        // both rows, locks them.
        vault.findViewById(R.id.btn_add).performClick();
        File firstFile = new File(PNA_BaseActivity.externalFile, first), secondFile = new File(PNA_BaseActivity.externalFile, second);
        assertEquals(Set.of(firstFile.getName(), secondFile.getName()), listed(list));
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        vault.findViewById(R.id.btn_add).performClick();
        // Locking moves the files, so the originals are gone, and the list then shows the vault's
        // contents.
        assertFalse(firstFile.exists() || secondFile.exists());
        assertTrue(new File(securePath, firstFile.getName()).exists() && new File(securePath, secondFile.getName()).exists());
        assertEquals(Set.of(firstFile.getName(), secondFile.getName()), listed(list));

        pick(list, firstFile.getName());
        vault.findViewById(R.id.btn_unlock).performClick();
        File unlocked = new File(unlockedPath, firstFile.getName());
        assertTrue(unlocked.exists());
        // Unlocking must pass the restored file's path to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(unlocked.toString()));
        assertEquals(Set.of(secondFile.getName()), listed(list));

        pick(list, secondFile.getName());
        vault.findViewById(R.id.btn_delete).performClick();
        // Delete removes the file from the secure folder without restoring it.
        assertFalse(new File(securePath, secondFile.getName()).exists());
        assertTrue(listed(list).isEmpty());

        vault.findViewById(R.id.iv_back).performClick();
        // Back must start PNA_MainActivity.
        assertEquals(PNA_MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void imagesAreLockedUnlockedAndDeleted() throws Exception {
        // Each test passes one button, its secure and unlocked folders, and its two expected
        // files.
        lockUnlockAndDelete(R.id.btn_images, PNA_BaseActivity.PATH_SECURE_IMAGES, PNA_BaseActivity.PATH_UNLOCKED_IMAGES, "DCIM/a.jpg", "DCIM/B.PNG");
    }

    @Test
    public void videosAreLockedUnlockedAndDeleted() throws Exception {
        lockUnlockAndDelete(R.id.btn_videos, PNA_BaseActivity.PATH_SECURE_VIDEOS, PNA_BaseActivity.PATH_UNLOCKED_VIDEOS, "Movies/c.mp4", "Movies/c.MKV");
    }

    @Test
    public void audioIsLockedUnlockedAndDeleted() throws Exception {
        lockUnlockAndDelete(R.id.btn_audio, PNA_BaseActivity.PATH_SECURE_AUDIO, PNA_BaseActivity.PATH_UNLOCKED_AUDIO, "Music/d.mp3", "Music/d.ogg");
    }

    @Test
    public void documentsAreLockedUnlockedAndDeleted() throws Exception {
        lockUnlockAndDelete(R.id.btn_documents, PNA_BaseActivity.PATH_SECURE_DOCUMENTS, PNA_BaseActivity.PATH_UNLOCKED_DOCUMENTS, "Download/e.pdf", "Download/e.txt");
    }
}
