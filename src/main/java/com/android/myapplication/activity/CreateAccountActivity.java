/*
 * Signs a user in by phone number on a two-step screen, then records the user in Firestore. The
 * `step` field decides what the single button does. At 0 it checks the dial code and number and
 * asks Firebase to send a one-time code; the send callback stores the verification id and moves to
 * 1. At 1 the typed code becomes a credential used to sign in. After sign-in the user is looked up
 * by mobile number: a stored document replaces the local copy, otherwise the new user is written
 * under its auth uid, and both paths open the profile screen with the back stack cleared.
 */
package com.android.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.myapplication.R;
import com.android.myapplication.helper.AppConstants;
import com.android.myapplication.helper.CustomProgressDialog;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Users;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ybs.countrypicker.CountryPicker;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CreateAccountActivity extends AppCompatActivity implements View.OnClickListener {
    private FirebaseAuth mAuth;
    private FirebaseFirestore db;
    private SharedPrefs sharedPrefs;

    private EditText editPhone,editOTP,editCode;
    private Button btnCreate;

    /**
     * phoneNumber is the dial code joined to the local number, as sent to Firebase and stored as
     * mobile; verificationId is set only in onCodeSent and verifyCode depends on it.
     */
    private String phoneNumber, verificationId;
    /**
     * Created empty in onCreate, filled after sign-in, and replaced by the Firestore document when
     * one already exists for the number.
     */
    private Users users;

    /**
     * 0 means the button sends a code, 1 means it verifies one; onCodeSent sets 1 and touching the
     * phone field sets 0.
     */
    private int step=0;
    private String TAG= CreateAccountActivity.class.getName();

    private AlertDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        mAuth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();

        sharedPrefs = new SharedPrefs(this);

        users = new Users();

        customProgressDialog = new CustomProgressDialog.Builder().setContext(this).build();
        // Not cancellable, so it stays up until one of the result handlers cancels it.
        customProgressDialog.setCancelable(false);

        btnCreate = findViewById(R.id.btnCreate);
        editCode = findViewById(R.id.editCode);
        editOTP = findViewById(R.id.editOTP);
        editPhone = findViewById(R.id.editPhone);

        btnCreate.setOnClickListener(this);
        editCode.setOnClickListener(this);
        // Any touch on the number sends the screen back to step 0, so an edited number must get a
        // new code instead of being checked against the old verification id; returning false lets
        // the touch still reach the field for focus and the keyboard.
        editPhone.setOnTouchListener((view, motionEvent) -> {
            editOTP.setVisibility(View.GONE);
            editOTP.setText("");
            btnCreate.setText("SEND OTP");
            step=0;
            return false;
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnCreate:
                if (step==0){
                    String code = editCode.getText().toString().trim();
                    String phone = editPhone.getText().toString().trim();


                    if (code.isEmpty()) {
                        Toast.makeText(this, "Please select country code", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Only a minimum of ten characters is checked, with no upper limit.
                    if (phone.isEmpty() || phone.length() < 10) {
                        editPhone.setError("Valid number is required");
                        editPhone.requestFocus();
                        return;
                    }

                    // For example, dial code "+44" and number "7700900123" give "+447700900123".
                    phoneNumber = code + phone;

                    sendVerificationCode(phoneNumber);
                    customProgressDialog.show();

                }else if(step==1){
                    String code = editOTP.getText().toString().trim();
                    if (code.isEmpty()) {
                        editOTP.setError("Enter code...");
                        editOTP.requestFocus();
                        return;
                    }

                    // Codes of six or more characters go on to Firebase, which decides whether
                    // they match.
                    if (code.length() < 6) {
                        editOTP.setError("Enter 6 digit code");
                        editOTP.requestFocus();
                        return;
                    }
                    verifyCode(code);
                }

                break;

            case R.id.editCode:
                CountryPicker picker = CountryPicker.newInstance("Select Country");  // dialog title
                // The picker only fills the code field with the chosen dial code and closes
                // itself.
                picker.setListener((name, code, dialCode, flagDrawableResID) -> {
                    editCode.setText(dialCode);
                    picker.dismiss();
                });

                picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");

                break;
        }

    }

    /**
     * Verification is tied to this activity and times out after 60 seconds; results arrive in
     * mCallBack.
     */
    private void sendVerificationCode(String number) {

        customProgressDialog.show();

        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder()
                        .setActivity(this)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setCallbacks(mCallBack)
                        .setPhoneNumber(number)
                        .build();

        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Only onCodeSent moves the screen to step 1; on failure the step stays at 0, so pressing the
     * button again asks for a new code.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            Timber.d("onCodeSent > %s", forceResendingToken);

            customProgressDialog.cancel();

            verificationId = s;
            editOTP.setVisibility(View.VISIBLE);
            btnCreate.setText("VERIFY OTP");
            step=1;
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // Only logs, so sign-in happens only through the code typed into editOTP.
            Timber.d("onVerificationCompleted");
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Timber.d(e, "onVerificationFailed");
            // Shows Firebase's own message and hides the progress dialog.
            Toast.makeText(CreateAccountActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            customProgressDialog.cancel();
        }
    };

    private void verifyCode(String code) {
        customProgressDialog.show();
        // Pairs the stored verification id with the typed code; the dialog shown here is cancelled
        // by the sign-in listeners.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
    }

    /**
     * Signs in, saves the user locally, then looks for an existing user document with the same
     * mobile number before deciding whether to create one.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser firebaseUser = task.getResult().getUser();
                        // The id is the Firebase auth uid, which also becomes the document id when
                        // a new user is written.
                        users.setId(firebaseUser.getUid());
                        users.setMobile(phoneNumber);
                        // A server timestamp placeholder that Firestore fills in on write.
                        users.setCreatedAt(FieldValue.serverTimestamp());
                        users.setExpireAt(null);
                        // Saved before the lookup, so a local user exists even if the query fails.
                        sharedPrefs.setUser(users);

                        // Matches on the mobile field and stops at the first hit.
                        db.collection(AppConstants.COLLECTION_USER)
                                .whereEqualTo("mobile", users.getMobile())
                                .limit(1)
                                .get()
                                .addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful() && task1.isComplete()) {
                                        if (task1.getResult() != null) {
                                            List<DocumentSnapshot> documents = task1.getResult().getDocuments();
                                            if (documents.size() != 0) {
                                                // The stored document replaces the local object, so
                                                // its saved fields such as name and createdAt take
                                                // the place of the ones just set.
                                                users = documents.get(0).toObject(Users.class);
                                                sharedPrefs.setUser(users);

                                                customProgressDialog.cancel();
                                                Intent intent = new Intent(CreateAccountActivity.this, SaveProfileActivity.class);
                                                // Clearing the task means Back from the profile
                                                // screen does not return to sign-in.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();

                                            }else {
                                                // No user with this number yet, create one
                                                db.collection(AppConstants.COLLECTION_USER)
                                                        .document(users.getId())
                                                        .set(users)
                                                        .addOnCompleteListener(task2 -> {
                                                            // The new user is written under its uid with set,
                                                            // which creates the document.
                                                            if (task2.isSuccessful() && task2.isComplete()) {
                                                                customProgressDialog.cancel();

                                                                Intent intent = new Intent(CreateAccountActivity.this, SaveProfileActivity.class);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                                finish();

                                                            } else {
                                                                customProgressDialog.cancel();
                                                                // The empty-string prefix turns a null message into
                                                                // the text "null" instead of passing null to the
                                                                // toast.
                                                                Toast.makeText(CreateAccountActivity.this, "" + Objects.requireNonNull(task2.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            }
                                        }
                                    } else
                                        customProgressDialog.cancel();

                                }).addOnFailureListener(this, e -> {
                            // Registered with the activity, so this listener is dropped once the
                            // activity stops.
                            Toast.makeText(CreateAccountActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            customProgressDialog.cancel();
                        });

                    } else {
                        // The step stays at 1, so a wrong code can be typed again and checked
                        // against the same verification id.
                        customProgressDialog.cancel();
                        Toast.makeText(this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Already signed-in users skip this screen: the stored user goes on to the profile until it
        // has a name, then to the dashboard.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // The name field is the marker for a finished profile; a user with no name goes back
            // to the profile screen.
            if (sharedPrefs.getUser().getName() == null) {
                Intent intent = new Intent(CreateAccountActivity.this, SaveProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }else {
                Intent intent = new Intent(CreateAccountActivity.this, UserDashBoardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

}
