/*
 * Shows the signed-in user's questions as a live list and offers a button to ask a new one.
 * onCreate reads the user from SharedPrefs, attaches a QuestionsAdapter to the list and then calls
 * loadQuestions. That method's Firestore snapshot listener pushes every change into the adapter
 * until onDestroy removes it.
 */
package com.android.myapplication.activity.questions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.R;
import com.android.myapplication.activity.ask.AskQuestionActivity;
import com.android.myapplication.helper.AppConstants;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Question;
import com.android.myapplication.model.Users;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class QuestionsActivity extends AppCompatActivity {

    private Users user;
    private RecyclerView questionsList;
    private ProgressBar progressBar;
    private ExtendedFloatingActionButton newQuestionFab;
    private QuestionsAdapter questionsAdapter;
    private ListenerRegistration questionsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        // The user must be read before loadQuestions runs, because the query filters on its id.
        user = new SharedPrefs(this).getUser();

        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());

        progressBar = findViewById(R.id.progressBar);
        // The spinner starts hidden; loadQuestions shows it and the first listener callback hides
        // it again.
        progressBar.setVisibility(View.GONE);

        questionsAdapter = new QuestionsAdapter(this);
        questionsList = findViewById(R.id.questionsList);
        questionsList.setLayoutManager(new LinearLayoutManager(this));
        questionsList.setAdapter(questionsAdapter);

        newQuestionFab = findViewById(R.id.newQuestionFab);
        newQuestionFab.setOnClickListener(v -> {
            Intent i = new Intent(this, AskQuestionActivity.class);
            startActivity(i);
        });

        loadQuestions();
    }

    private void loadQuestions() {
        progressBar.setVisibility(View.VISIBLE);
        // Matches questions owned by this user, most recently updated first, with createdAt
        // breaking ties between equal updatedAt values. The listener fires once with the current
        // results and again on every later change, so the list stays live.
        questionsListener = FirebaseFirestore.getInstance()
                .collection(AppConstants.COLLECTION_QUESTION)
                .whereEqualTo("userId", user.getId())
                .orderBy("updatedAt", Query.Direction.DESCENDING)
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .addSnapshotListener((snapshot, error) -> {
                    // The spinner is hidden on every callback, whatever the outcome, so it never
                    // outlives the first result.
                    progressBar.setVisibility(View.GONE);
                    if (error != null) {
                        Timber.e(error, "error loading questions");
                        Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (snapshot == null || snapshot.isEmpty()) {
                        // Passing null clears the adapter, which stores an empty list, so
                        // questions deleted since the last snapshot disappear from the screen.
                        questionsAdapter.setData(null);
                        Toast.makeText(this, R.string.no_questions, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<Question> list = new ArrayList<>();
                    for (DocumentSnapshot d : snapshot.getDocuments()) {
                        Question question = d.toObject(Question.class);
                        // The document id is not among the mapped fields, so it is copied in here;
                        // the adapter hashes it to get stable row ids.
                        question.id = d.getId();
                        list.add(question);
                    }
                    questionsAdapter.setData(list);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the snapshot listener so its callbacks no longer touch this activity's views once
        // it is gone.
        questionsListener.remove();
    }

    @Override
    public void onBackPressed() {
        // Back simply closes this screen.
        finish();
    }
}
