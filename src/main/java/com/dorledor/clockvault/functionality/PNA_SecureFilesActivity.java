/*
 * Base screen for one vault of a file kind; a subclass gives it a title, a vault folder, a folder
 * for unlocked files and the accepted extensions. It has two modes, kept in selection: the vault's
 * own files, where the buttons add, unlock and delete, and a recursive scan of external storage,
 * where the add button locks. Both modes fill files, whose order matches the list rows, so checked
 * row positions map straight to files. Every action moves or deletes the checked files and then
 * reloads the vault list.
 */
package com.dorledor.clockvault.functionality;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorledor.clockvault.R;
import com.dorledor.clockvault.activity.PNA_BaseActivity;
import com.dorledor.clockvault.activity.PNA_MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One vault screen: lists the files in its hidden folder (SELECTION_UNSECURE), which can be
 * unlocked or deleted, and through Add the device's files of its kind (SELECTION_SECURE), which
 * can be locked into it.
 */
public abstract class PNA_SecureFilesActivity extends PNA_BaseActivity implements View.OnClickListener {

    private final String title, securePath, unlockedPath;
    private final String[] extensions;

    private FrameLayout toolbar;
    private ImageView ivBack;
    private TextView tvToolbarTitle;
    private ListView lvFiles;
    private Button btnAdd, btnUnlock, btnDelete;

    private byte selection;
    /**
     * Row i of the list is files.get(i). getPickedFiles relies on this, so the adapter must be
     * rebuilt whenever files changes.
     */
    private final List<File> files = new ArrayList<>();

    /**
     * Subclasses call this from their own no-argument constructor, which Android needs to create
     * the activity. Extensions must be lowercase and without a dot, such as "jpg", since findFiles
     * lowercases only the file name and adds the dot itself.
     */
    protected PNA_SecureFilesActivity(String title, String securePath, String unlockedPath, String... extensions) {
        this.title = title;
        this.securePath = securePath;
        this.unlockedPath = unlockedPath;
        this.extensions = extensions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pna_activity_secure_files);
        initialize();
        showFiles(SELECTION_UNSECURE);
    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvToolbarTitle.setText(title);
        lvFiles = findViewById(R.id.lv_files);
        btnAdd = findViewById(R.id.btn_add);
        btnUnlock = findViewById(R.id.btn_unlock);
        btnDelete = findViewById(R.id.btn_delete);

        ivBack.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnUnlock.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        setLayoutOfView(PNA_SecureFilesActivity.this, toolbar, 1080, 150);
        setLayoutOfView(PNA_SecureFilesActivity.this, ivBack, 90, 90);
    }

    /**
     * SELECTION_SECURE lists the device's files of this kind to lock, SELECTION_UNSECURE the files
     * in the vault folder.
     */
    private void showFiles(byte selection) {
        this.selection = selection;
        // Cleared first so that a mode switch never mixes the previous mode's files into the rows.
        files.clear();
        if (selection == SELECTION_SECURE) {
            findFiles(externalFile);
        } else {
            // listFiles returns null when the vault folder does not exist or cannot be read, which
            // leaves the list empty.
            File[] secureFiles = new File(securePath).listFiles();
            if (secureFiles != null) {
                for (File file : secureFiles) {
                    files.add(file);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        // Old checked positions would otherwise carry over onto the new rows.
        lvFiles.clearChoices();
        lvFiles.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // In scan mode the add button becomes Lock, and unlock and delete are hidden because they
        // act on vault files.
        btnAdd.setText(selection == SELECTION_SECURE ? "Lock" : "Add");
        btnUnlock.setVisibility(selection == SELECTION_SECURE ? View.GONE : View.VISIBLE);
        btnDelete.setVisibility(selection == SELECTION_SECURE ? View.GONE : View.VISIBLE);
    }

    /**
     * Hidden folders, the vault among them, are skipped.
     */
    private void findFiles(File dir) {
        File[] children = dir.listFiles();
        // An unreadable folder is skipped rather than ending the scan.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().startsWith(".")) {
                    findFiles(child);
                }
            } else {
                // Locale.ROOT keeps lowercasing the same in every locale, so "PHOTO.JPG" becomes
                // "photo.jpg" and ends with ".jpg".
                String name = child.getName().toLowerCase(Locale.ROOT);
                for (String extension : extensions) {
                    if (name.endsWith("." + extension)) {
                        files.add(child);
                        // One matching extension is enough; the break keeps a file from being
                        // added twice.
                        break;
                    }
                }
            }
        }
    }

    private List<File> getPickedFiles() {
        List<File> picked = new ArrayList<>();
        SparseBooleanArray checked = lvFiles.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            // Positions that were never checked read as false from the SparseBooleanArray.
            if (checked.get(i)) {
                picked.add(files.get(i));
            }
        }
        return picked;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                openActivity(PNA_SecureFilesActivity.this, PNA_MainActivity.class);
                break;
            }
            case R.id.btn_add: {
                // Add first switches to the device scan. Pressed again there, where it is labelled
                // Lock, it moves the checked files into the vault.
                if (selection == SELECTION_UNSECURE) {
                    showFiles(SELECTION_SECURE);
                } else {
                    moveFiles(securePath, "locked");
                }
                break;
            }
            case R.id.btn_unlock: {
                moveFiles(unlockedPath, "unlocked");
                break;
            }
            case R.id.btn_delete: {
                // Uses the base class's deleteSelectedFiles on each checked file.
                for (File file : getPickedFiles()) {
                    deleteSelectedFiles(file);
                }
                Toast.makeText(PNA_SecureFilesActivity.this, "Files deleted", Toast.LENGTH_SHORT).show();
                showFiles(SELECTION_UNSECURE);
                break;
            }
        }
    }

    /**
     * Moves the picked files into the given folder and tells the gallery of both the old and the
     * new path.
     */
    private void moveFiles(String destinationPath, String done) {
        File destinationDir = new File(destinationPath);
        try {
            for (File file : getPickedFiles()) {
                // An IOException from moveFile ends the loop. Files moved before it stay moved,
                // the rest stay where they are, and a failure toast replaces the success one.
                moveFile(file, destinationDir);
                refreshGallery(PNA_SecureFilesActivity.this, file);
                refreshGallery(PNA_SecureFilesActivity.this, new File(destinationDir, file.getName()));
            }
            Toast.makeText(PNA_SecureFilesActivity.this, "Files " + done, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(PNA_SecureFilesActivity.this, "Could not move the files", Toast.LENGTH_SHORT).show();
        }
        // The vault list is reloaded whether or not a move failed, so it shows what actually
        // moved.
        showFiles(SELECTION_UNSECURE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openActivity(PNA_SecureFilesActivity.this, PNA_MainActivity.class);
    }
}
