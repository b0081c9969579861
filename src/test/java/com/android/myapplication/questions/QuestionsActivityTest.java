/*
 * Seeds question documents in Firestore, opens QuestionsActivity, and checks the list it builds
 * from them. Only the signed-in user's questions appear, ordered by updatedAt with the newest
 * first. Status NEW shows as OPEN, tapping a row expands its details, and a blank answer shows the
 * reply placeholder. With no questions the screen shows a toast, the button opens
 * AskQuestionActivity, and after the activity is destroyed later writes no longer reach the list.
 */
package com.android.myapplication.questions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.R;
import com.android.myapplication.TestSupport;
import com.android.myapplication.activity.ask.AskQuestionActivity;
import com.android.myapplication.activity.questions.QuestionsActivity;
import com.android.myapplication.model.Question;
import com.android.myapplication.model.Users;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void store(String userId, String subject, long created, long updated, String status, String answer) {
        Question q = new Question();
        q.subject = subject;
        q.question = subject + "?";
        q.userId = userId;
        q.status = status;
        q.answer = answer;
        q.createdAt = new Date(created);
        q.updatedAt = new Date(updated);
        FirebaseFirestore.getInstance().collection("question").document().set(q);
    }

    private QuestionsActivity open() {
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class,
                new Intent(app, QuestionsActivity.class)).setup().get();
        // Lets the query results arrive and the adapter bind before the caller inspects rows.
        TestSupport.idle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myQuestionsNewestFirstAndTapExpands() throws Exception {
        Users user = TestSupport.signedInUser("Meera", "Satara");
        // Sort check: updatedAt values 1000, 9000 and 5000 put Answered first, Recent second and
        // Old last, even though Recent has the latest createdAt.
        store(user.getId(), "Old", 1000, 1000, "NEW", null);
        store(user.getId(), "Answered", 2000, 9000, "CLOSED", "Tomorrow");
        // An answer made only of whitespace is expected to show the placeholder instead of the
        // text.
        store(user.getId(), "Recent", 5000, 5000, "NEW", " ");
        // This is the newest question overall but belongs to another user, so the list must stay
        // at three rows.
        store("someone-else", "Other", 9999, 9999, "NEW", null);

        QuestionsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.questionsList);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Answered", text(first, R.id.questionTitle));
        assertEquals("CLOSED", text(first, R.id.questionStatus));
        assertEquals("Recent", text(second, R.id.questionTitle));
        // Stored status NEW is expected to show as OPEN, while CLOSED shows unchanged.
        assertEquals("OPEN", text(second, R.id.questionStatus));
        assertEquals("Old", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.questionTitle));

        assertEquals(View.GONE, first.findViewById(R.id.questionDetailsContainer).getVisibility());
        first.findViewById(R.id.questionRoot).performClick();
        // Both rows are tapped before idling, so expanding one row must not collapse the other.
        second.findViewById(R.id.questionRoot).performClick();
        TestSupport.idle();
        // Row views are fetched again after idling because rebinding can attach a different view
        // to a position.
        first = list.findViewHolderForAdapterPosition(0).itemView;
        second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.questionDetailsContainer).getVisibility());
        assertEquals("Tomorrow", text(first, R.id.questionReply));
        assertEquals(app.getString(R.string.reply_placeholder), text(second, R.id.questionReply));
    }

    @Test
    public void noQuestionsToastAndButtonOpensAskQuestion() throws Exception {
        Users user = TestSupport.signedInUser("Nilesh", "Wai");
        // Built without an explicit intent; the screen only needs the signed-in user.
        ActivityController<QuestionsActivity> screen = Robolectric.buildActivity(QuestionsActivity.class).setup();
        QuestionsActivity activity = screen.get();
        TestSupport.idle();
        assertEquals(app.getString(R.string.no_questions), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.questionsList)).getAdapter().getItemCount());

        activity.findViewById(R.id.newQuestionFab).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), next.getComponent().getClassName());

        screen.destroy(); // a closed screen stops listening
        // A question written after destroy must not appear, which shows the listener was removed.
        store(user.getId(), "Late", 1000, 1000, "NEW", null);
        TestSupport.idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.questionsList)).getAdapter().getItemCount());
    }
}
