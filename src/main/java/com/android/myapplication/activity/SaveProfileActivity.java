/*
 * Edits the signed-in user's name and city and writes them to Firestore. Setup fills the fields
 * from the cached user in SharedPrefs and builds a progress dialog that cannot be cancelled. A
 * save checks both fields, finds the user document by mobile number, updates its name and city,
 * stores the result back in prefs, and restarts at the dashboard with the back stack cleared. Each
 * exit path of the lookup and update cancels the progress dialog.
 */
package com.android.myapplication.activity;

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
import com.android.myapplication.helper.AppConstants;
import com.android.myapplication.helper.CustomProgressDialog;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Users;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Objects;

public class SaveProfileActivity extends AppCompatActivity implements  View.OnClickListener {


    private ImageView imgBack;
    private EditText editName,editCity;
    private Button btnSave;
    /**
     * Built in findViewById with setCancelable(false), so the user cannot dismiss it while a
     * request runs.
     */
    private AlertDialog customProgressDialog;
    private FirebaseFirestore db;
    private SharedPrefs sharedPrefs;
    /**
     * Cached user from SharedPrefs. Its mobile number finds the Firestore document, and the
     * fetched copy replaces it before saving.
     */
    private Users users;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_profile);
        findViewById();
    }

    /**
     * This method takes no arguments, so it overloads Activity.findViewById(int) rather than
     * overriding it; the calls inside, which pass an id, still reach the framework method.
     */
    private void findViewById(){
        imgBack= findViewById(R.id.imgBack);
        editName=findViewById(R.id.editName);
        editCity=findViewById(R.id.editCity);
        btnSave=findViewById(R.id.btnSave);

        sharedPrefs=new SharedPrefs(this);

        // A view holds one click listener, so setOnClickListener(this) below replaces this lambda
        // and a tap on Save runs onClick.
        btnSave.setOnClickListener(view -> {
            onBackPressed();
        });
        imgBack.setOnClickListener(view -> {
            onBackPressed();
        });

        db= FirebaseFirestore.getInstance();
        users= sharedPrefs.getUser();
        customProgressDialog = new CustomProgressDialog.Builder()
                .setContext(this)
                .build();
        customProgressDialog.setCancelable(false);

        btnSave.setOnClickListener(this);
        setUserData();

    }

    private void setUserData(){
        // Both fields are filled only when name and city are both set; if either is missing, both
        // stay empty.
        if(users.getName()!=null && users.getCity()!=null){
            editCity.setText(users.getCity());
            editName.setText(users.getName());
        }
    }


    /**
     * Joining with "" turns a null message into the text "null" instead of passing null to Toast.
     */
    private void errorMsg(String errorMsg) {
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Input is trimmed, so a name made only of spaces counts as empty. Name is checked before
        // city, and only the first failing field is reported.
        if (editName.getText().toString().trim().isEmpty()) {
            errorMsg("Please Enter Name");
        }else if (editCity.getText().toString().trim().isEmpty()) {
            errorMsg("Please Enter City");
        }else {
            customProgressDialog.show();
            // limit(1) takes the first document whose mobile matches; no match leads to the
            // error_occurred message.
            db.collection(AppConstants.COLLECTION_USER).whereEqualTo("mobile", users.getMobile())
                    .limit(1).get().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.isComplete()) {
                    if (task.getResult() != null) {
                        List<DocumentSnapshot> snapshots = task.getResult().getDocuments();
                        if (snapshots.size() != 0) {
                            customProgressDialog.cancel();
                             // The fetched document replaces the cached user; the new name and
                             // city are saved to prefs only once the remote update succeeds.
                             users = snapshots.get(0).toObject(Users.class);
                            users.setName(editName.getText().toString().trim());
                            users.setCity(editCity.getText().toString().trim());
                            // The update targets the fetched document's id and changes only the
                            // name and city fields.
                            db.collection(AppConstants.COLLECTION_USER)
                                    .document(snapshots.get(0).getId())
                                    .update("name", users.getName(),"city", users.getCity())
                                    .addOnCompleteListener(task1 -> {
                                        if (task1.isSuccessful() && task1.isComplete()) {
                                            sharedPrefs.setUser(users);
                                            customProgressDialog.cancel();
                                            Intent intent=new Intent(this,UserDashBoardActivity.class);
                                            // CLEAR_TASK together with NEW_TASK removes every
                                            // earlier activity, so back from the dashboard cannot
                                            // return here; finish also ends this activity.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                        }else {
                                            customProgressDialog.cancel();
                                            Toast.makeText(this, ""+
                                                    Objects.requireNonNull(task1.getException())
                                                            .getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        } else {
                            customProgressDialog.cancel();
                            errorMsg(getString(R.string.error_occurred));
                        }
                    } else {
                        customProgressDialog.cancel();
                        errorMsg(getString(R.string.error_occurred));
                    }
                } else {
                    Toast.makeText(this, "" + Objects.requireNonNull
                            (task.getException()).getMessage(),
                            Toast.LENGTH_SHORT).show();
                    customProgressDialog.cancel();

                }
            }).addOnFailureListener(this, e -> {
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                customProgressDialog.cancel();
            });
        }

    }
}
