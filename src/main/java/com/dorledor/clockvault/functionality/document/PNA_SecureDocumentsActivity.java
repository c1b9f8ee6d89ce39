package com.dorledor.clockvault.functionality.document;

import com.dorledor.clockvault.functionality.PNA_SecureFilesActivity;

/**
 * The vault's documents: pdf, doc, docx, txt files.
 */
public class PNA_SecureDocumentsActivity extends PNA_SecureFilesActivity {

    public PNA_SecureDocumentsActivity() {
        super("Documents", PATH_SECURE_DOCUMENTS, PATH_UNLOCKED_DOCUMENTS, "pdf", "doc", "docx", "txt");
    }
}
