/*
 * Lets the signed-in user write a question with a subject and a body, optionally prefilled from a
 * Question carried in the launching intent, and stores it as a new document in a Firestore
 * collection. onCreate runs findViewById() before any prefill, since fillQuestion writes into the
 * EditText fields that method assigns. A click on the save button goes through validation, which
 * either shows a toast or calls saveQuestion. The write keeps a non-cancelable progress dialog up
 * until Firestore reports back, then opens a confirmation dialog. Each choice in that dialog
 * closes this screen, and one of them first starts the services screen.
 */
package com.android.myapplication.activity.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.myapplication.R;
import com.android.myapplication.activity.services.AddServiceActivity;
import com.android.myapplication.helper.AppConstants;
import com.android.myapplication.helper.CustomProgressDialog;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Question;
import com.android.myapplication.model.Users;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

public class AskQuestionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Extra key shared by questionIntent, which writes it, and onCreate, which reads it back.
     */
    private static final String EXTRA_QUESTION = "initial_question_data";
    private EditText editSubject, editAsk;
    private Button btnSave;
    private FirebaseFirestore db;
    private Users users;
    private AlertDialog customProgressDialog;
    private ImageView imgBack;
    private SharedPrefs sharedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question_screen);
        findViewById();
        // Prefill happens only when the extra is present and parcels back to a non-null Question;
        // otherwise both fields start empty.
        if (getIntent().hasExtra(EXTRA_QUESTION)) {
            Question question = getIntent().getParcelableExtra(EXTRA_QUESTION);
            if (question != null) {
                fillQuestion(question);
            }
        }
    }

    /**
     * Besides binding views, this creates the prefs, the Firestore handle, the cached user and the
     * progress dialog, so it must run before anything uses those fields.
     */
    private void findViewById() {
        editSubject = findViewById(R.id.editSubject);
        editAsk = findViewById(R.id.editAsk);
        btnSave = findViewById(R.id.btnSave);
        imgBack = findViewById(R.id.imgBack);
        sharedPrefs = new SharedPrefs(this);
        db = FirebaseFirestore.getInstance();
        users = sharedPrefs.getUser();
        customProgressDialog = new CustomProgressDialog.Builder().setContext(AskQuestionActivity.this).build();
        // Non-cancelable, so the user cannot dismiss it while the write is pending; only the
        // completion listener closes it.
        customProgressDialog.setCancelable(false);
        btnSave.setOnClickListener(this);
        imgBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onClick(View view) {
        // btnSave is the only view registered with this listener, so every click here means save.
        validation();
    }

    /**
     * Fields are checked in order and only the first failure is reported; whitespace-only text
     * counts as empty, but the text that gets saved is not trimmed.
     */
    private void validation() {
        if (editSubject.getText().toString().trim().isEmpty()) {
            errorMsg("Please Enter Subject");
        } else if (editAsk.getText().toString().trim().isEmpty()) {
            errorMsg("Please Enter your Question");
        } else {
            saveQuestion();
        }
    }

    private void fillQuestion(Question question) {
        editAsk.setText(question.question);
        editSubject.setText(question.subject);
    }

    /**
     * document() with no id makes Firestore generate a fresh id, so every save adds a new
     * document, even when the screen was prefilled.
     */
    private void saveQuestion() {
        customProgressDialog.show();
        Question question = new Question();
        question.question = editAsk.getText().toString();
        question.subject = editSubject.getText().toString();
        question.createdAt = null;
        question.updatedAt = null;
        // userId comes from the user cached in SharedPrefs when the screen was set up.
        question.userId = users.getId();

        db.collection(AppConstants.COLLECTION_QUESTION).document()
                .set(question).addOnCompleteListener((task -> {
            // Both branches cancel the progress dialog before giving feedback, so it never stays
            // on screen after completion.
            if (task.isSuccessful() && task.isComplete()) {
                customProgressDialog.cancel();
                showQuestionSubmittedDialog();
            } else {
                customProgressDialog.cancel();
                Toast.makeText(this, "" + Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void showQuestionSubmittedDialog() {
        // Both callbacks end by finishing this activity; goToServices starts AddServiceActivity
        // first, so that screen replaces this one.
        QuestionSubmittedDialog questionSubmittedDialog = new QuestionSubmittedDialog(this, new QuestionSubmittedDialog.Listener() {
            @Override
            public void goToServices() {
                startActivity(AddServiceActivity.intent(AskQuestionActivity.this));
                onBackPressed();
            }

            @Override
            public void dialogFinish() {
                onBackPressed();
            }
        });
        questionSubmittedDialog.show();
    }

    private void errorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Builds the launch intent with the question as a parcelable extra, which onCreate uses for
     * the prefill.
     */
    public static Intent questionIntent(Context context, Question question) {
        Intent intent = new Intent(context, AskQuestionActivity.class);
        intent.putExtra(EXTRA_QUESTION, question);
        return intent;
    }
}
