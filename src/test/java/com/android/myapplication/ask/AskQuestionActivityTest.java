/*
 * Checks AskQuestionActivity under Robolectric: a filled subject and question are saved to the
 * "question" collection under the signed-in user's id, and a dialog then offers the services
 * screen or just closing. type fills both fields, presses save and calls TestSupport.idle;
 * questionsOf reads back the user's questions so each test can count what was written.
 */
package com.android.myapplication.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.android.myapplication.R;
import com.android.myapplication.TestSupport;
import com.android.myapplication.activity.ask.AskQuestionActivity;
import com.android.myapplication.activity.services.AddServiceActivity;
import com.android.myapplication.model.Question;
import com.android.myapplication.model.Users;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void type(AskQuestionActivity activity, String subject, String question) {
        ((EditText) activity.findViewById(R.id.editSubject)).setText(subject);
        ((EditText) activity.findViewById(R.id.editAsk)).setText(question);
        activity.findViewById(R.id.btnSave).performClick();
        TestSupport.idle();
    }

    /**
     * Queries by userId and reads getResult at once, so the query has to be complete before this
     * returns.
     */
    private List<Question> questionsOf(Users user) {
        return FirebaseFirestore.getInstance().collection("question")
                .whereEqualTo("userId", user.getId()).get().getResult().toObjects(Question.class);
    }

    @Test
    public void askQuestionSavesItAndServicesButtonOpensServices() throws Exception {
        Users user = TestSupport.signedInUser("Asha", "Pune");
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class,
                new Intent(app, AskQuestionActivity.class)).setup().get();

        type(activity, "Borewell", "When can you come?");

        List<Question> saved = questionsOf(user);
        assertEquals(1, saved.size());
        assertEquals("Borewell", saved.get(0).subject);
        assertEquals("When can you come?", saved.get(0).question);
        // A new question is stored with status "NEW".
        assertEquals("NEW", saved.get(0).status);
        // After a save the latest dialog is showing; its servicesButton starts AddServiceActivity
        // and finishes this screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.servicesButton).performClick();
        TestSupport.idle();
        assertEquals(AddServiceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankFieldsAreRefusedAndQuestionExtraPrefills() throws Exception {
        Users user = TestSupport.signedInUser("Ravi", "Nashik");
        Question asked = new Question();
        asked.subject = "Need Help - Site Map";
        asked.question = "Name: Ravi";
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class,
                AskQuestionActivity.questionIntent(app, asked)).setup().get();
        assertEquals("Need Help - Site Map", ((EditText) activity.findViewById(R.id.editSubject)).getText().toString());
        assertEquals("Name: Ravi", ((EditText) activity.findViewById(R.id.editAsk)).getText().toString());

        // Input made only of whitespace, two spaces or a space and a newline, is refused with a
        // toast per field, and nothing is stored.
        type(activity, "  ", "Name: Ravi");
        assertEquals("Please Enter Subject", ShadowToast.getTextOfLatestToast());
        type(activity, "Map", " \n");
        assertEquals("Please Enter your Question", ShadowToast.getTextOfLatestToast());
        assertTrue(questionsOf(user).isEmpty());

        type(activity, "Map", "Help");
        // doneButton closes the dialog and finishes the screen without starting another one; the
        // one valid save is the only stored question.
        ShadowDialog.getLatestDialog().findViewById(R.id.doneButton).performClick();
        TestSupport.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertEquals(1, questionsOf(user).size());
    }
}
