/*
 * Finishes passcode setup. The passcode arrives as an intent extra, the user picks a question from
 * the spinner and types an answer, and one click writes all three to the app's shared preferences
 * and returns RESULT_OK.
 */
package com.dorledor.clockvault.clock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dorledor.clockvault.R;
import com.dorledor.clockvault.activity.PNA_BaseActivity;

/**
 * Asks for a security question and its answer once a new passcode is entered twice, then stores
 * the passcode, the question and the answer together.
 */
public class PNA_SaveAnswersActivity extends PNA_BaseActivity implements View.OnClickListener {

    private Spinner spQuestions;
    private EditText etAnswer;
    private Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pna_activity_save_answers);
        initialize();
    }

    private void initialize() {
        spQuestions = findViewById(R.id.sp_questions);
        etAnswer = findViewById(R.id.et_answer);
        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        setLayoutOfView(PNA_SaveAnswersActivity.this, btnSave, 320, 110);
    }

    @Override
    public void onClick(View v) {
        String answer = etAnswer.getText().toString().trim();
        // An answer that is blank after trimming is refused with a toast and nothing is written,
        // so this screen never stores a passcode without an answer.
        if (answer.isEmpty()) {
            Toast.makeText(PNA_SaveAnswersActivity.this, "Please enter an answer", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(KEY_SAVED_PASSCODE, getIntent().getStringExtra(KEY_ENTERED_PASSCODE));
        // The question is stored as the spinner item's text, which the recovery screen later shows
        // as it is.
        editor.putString(KEY_SELECTED_QUESTION, spQuestions.getSelectedItem().toString());
        editor.putString(KEY_SELECTED_ANSWER, answer);
        // commit writes all three values in one synchronous edit before RESULT_OK is set, so the
        // caller can read them at once.
        editor.commit();
        setResult(RESULT_OK);
        finish();
    }
}
