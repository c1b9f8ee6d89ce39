/*
 * Recovers a forgotten passcode through the security question: the stored question is shown, and a
 * matching answer deletes the stored passcode and returns RESULT_OK to the screen that started
 * this one. A wrong answer only shows a toast and keeps the screen open.
 */
package com.dorledor.clockvault.clock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorledor.clockvault.R;
import com.dorledor.clockvault.activity.PNA_BaseActivity;

/**
 * Shows the saved security question. The right answer removes the saved passcode, so the clock
 * asks for a new one.
 */
public class PNA_PasswordRecoveryActivity extends PNA_BaseActivity implements View.OnClickListener {

    private TextView tvQuestion;
    private EditText etAnswer;
    private Button btnSubmit;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pna_activity_password_recovery);
        initialize();
    }

    private void initialize() {
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        tvQuestion = findViewById(R.id.tv_question);
        etAnswer = findViewById(R.id.et_answer);
        btnSubmit = findViewById(R.id.btn_submit);
        // With no question stored, the label is left empty.
        tvQuestion.setText(sharedPreferences.getString(KEY_SELECTED_QUESTION, ""));
        btnSubmit.setOnClickListener(this);
        setLayoutOfView(PNA_PasswordRecoveryActivity.this, btnSubmit, 320, 110);
    }

    @Override
    public void onClick(View v) {
        String answer = etAnswer.getText().toString().trim();
        // The typed answer is trimmed and compared ignoring case, so " paris " matches a stored
        // "Paris". If no answer is stored, getString gives null and equalsIgnoreCase(null) is
        // false, so every answer is wrong.
        if (answer.equalsIgnoreCase(sharedPreferences.getString(KEY_SELECTED_ANSWER, null))) {
            sharedPreferences.edit().remove(KEY_SAVED_PASSCODE).commit();
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(PNA_PasswordRecoveryActivity.this, "Wrong answer", Toast.LENGTH_SHORT).show();
        }
    }
}
