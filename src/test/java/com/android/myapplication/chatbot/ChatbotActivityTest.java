/*
 * Exercises the TerraBot chat screen under Robolectric with RxJava's computation scheduler swapped
 * for a TestScheduler, so reply timing is under the test's control. Setup opens ChatbotActivity
 * and waits for its two opening bot messages; message scrolls a row into view to read its text,
 * and waitForMessages moves virtual time forward until the list holds the wanted count. The tests
 * cover sending, suggestion chips, copying a message, a message sent while a reply is pending, and
 * a failing bot.
 */
package com.android.myapplication.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.R;
import com.android.myapplication.TestSupport;
import com.android.myapplication.activity.chatbot.ChatbotActivity;
import com.android.myapplication.activity.chatbot.ChatbotViewModel;
import com.android.myapplication.helper.TerraBot;
import com.android.myapplication.model.chatbot.ChatbotMessage;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.FirebaseException;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChatbotActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ChatbotActivity activity;
    private RecyclerView chat;
    /** Holds TerraBot's delayed reply until the test lets it go. */
    private final TestScheduler replyDelay = new TestScheduler();

    @Before
    public void openChat() throws Exception {
        // Any scheduler RxJava would use as its computation scheduler becomes replyDelay, until
        // RxJavaPlugins.reset runs in resetSchedulers after each test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> replyDelay);
        TestSupport.signedInUser("Kiran", "Sangli");
        activity = Robolectric.buildActivity(ChatbotActivity.class, new Intent(app, ChatbotActivity.class)).setup().get();
        chat = activity.findViewById(R.id.chatList);
        // Waits until both opening bot messages are in the adapter.
        TestSupport.idleUntil(() -> chat.getAdapter().getItemCount() == 2);
    }

    /**
     * Scrolls and idles first so the row is laid out; findViewHolderForAdapterPosition gives null
     * for a row that is not.
     */
    private TextView message(int position) {
        chat.scrollToPosition(position);
        TestSupport.idle();
        return chat.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.messageTv);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /** Lets TerraBot's reply delay pass, then runs the main thread until the chat holds count messages. */
    private void waitForMessages(int count) throws InterruptedException {
        TestSupport.idleUntil(() -> {
            // Each check first advances virtual time by one second, then compares the count.
            replyDelay.advanceTimeBy(1, TimeUnit.SECONDS);
            return chat.getAdapter().getItemCount() == count;
        });
        assertEquals(count, chat.getAdapter().getItemCount());
    }

    @Test
    public void chatWithTerra() throws Exception {
        assertEquals(app.getString(R.string.initial_bot_message_1), message(0).getText().toString());
        assertEquals(app.getString(R.string.initial_bot_message_2), message(1).getText().toString());

        TextView input = activity.findViewById(R.id.messageInput);
        View send = activity.findViewById(R.id.sendButton);
        // Send stays disabled for empty or whitespace-only input and enables once real text is
        // typed.
        assertFalse(send.isEnabled());
        input.setText(" \t");
        assertFalse(send.isEnabled());
        input.setText("Hello");
        assertTrue(send.isEnabled());
        send.performClick();
        // Sending clears the input, and while the reply is pending send stays disabled even with
        // new text.
        assertEquals("", input.getText().toString());
        input.setText("More");
        assertFalse(send.isEnabled());
        // After one second of main-looper time only the user message has joined the two opening
        // ones and typingIndicator sits at translationY 0; once the reply is in and another second
        // passes, it has moved to 200.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, chat.getAdapter().getItemCount());
        assertEquals(0f, activity.findViewById(R.id.typingIndicator).getTranslationY(), 0);
        waitForMessages(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(200f, activity.findViewById(R.id.typingIndicator).getTranslationY(), 0);
        assertEquals("Hello", message(2).getText().toString());
        // Terra's reply echoes the user text as You said: "Hello".
        assertEquals("You said: \"Hello\"", message(3).getText().toString());
        assertTrue(send.isEnabled());

        ChipGroup chips = activity.findViewById(R.id.suggestedMessagesChipGroup);
        String[] suggestions = app.getResources().getStringArray(R.array.default_bot_messages);
        // There is one chip per entry of default_bot_messages; clicking the second adds its text
        // as a user message and brings a reply, 4 + 2 = 6 messages.
        assertEquals(suggestions.length, chips.getChildCount());
        chips.getChildAt(1).performClick();
        waitForMessages(6);
        assertEquals(suggestions[1], message(4).getText().toString());

        // Clicking a message copies its text to the clipboard and toasts message_copied.
        message(3).performClick();
        assertEquals(app.getString(R.string.message_copied), ShadowToast.getTextOfLatestToast());
        assertEquals("You said: \"Hello\"", app.getSystemService(ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation control is an ImageButton child; clicking it finishes the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void busyAndFailedRepliesGetTheirTexts() throws Exception {
        // A reply never subscribed to, or disposed early, does not leave Terra busy.
        TerraBot terra = new TerraBot();
        terra.sendMessage(ChatbotMessage.UserMessage("u", "Hi"));
        terra.sendMessage(ChatbotMessage.UserMessage("u", "Hi")).subscribe().dispose();
        // test() subscribes at once; the loop advances virtual time until a value arrives, and the
        // echo of Hello must be the only one.
        TestObserver<String> reply = terra.sendMessage(ChatbotMessage.UserMessage("u", "Hello")).test();
        TestSupport.idleUntil(() -> {
            replyDelay.advanceTimeBy(1, TimeUnit.SECONDS);
            return !reply.values().isEmpty();
        });
        reply.assertValue("You said: \"Hello\"");

        // The first call is held on its io thread, so the second chip arrives while it is pending.
        CountDownLatch hold = new CountDownLatch(1);
        // A one-thread executor is first blocked on the latch and then made RxJava's io scheduler,
        // so io work from the first chip waits behind the block until countDown.
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        ChipGroup chips = activity.findViewById(R.id.suggestedMessagesChipGroup);
        chips.getChildAt(0).performClick();
        // Chip 2 is clicked while chip 0's reply is still pending; of the four new messages,
        // position 4 holds terra_busy_reply and position 5 a normal echo.
        chips.getChildAt(2).performClick();
        hold.countDown();
        waitForMessages(6);
        io.shutdown();
        assertEquals(app.getString(R.string.terra_busy_reply), message(4).getText().toString());
        assertTrue(message(5).getText().toString().startsWith("You said:"));

        // ViewModelProvider with the activity as owner returns the activity's own
        // ChatbotViewModel, so the private terraBot field set by reflection is the one the screen
        // calls.
        ChatbotViewModel viewModel = new ViewModelProvider(activity).get(ChatbotViewModel.class);
        Field bot = ChatbotViewModel.class.getDeclaredField("terraBot");
        bot.setAccessible(true);
        bot.set(viewModel, new TerraBot() {
            @Override
            public Single<String> sendMessage(ChatbotMessage chatMessage) {
                // Every reply from the replacement bot fails with FirebaseException, which the
                // screen turns into bot_error_reply as the eighth message.
                return Single.error(new FirebaseException("UNAVAILABLE"));
            }
        });
        chips.getChildAt(3).performClick();
        waitForMessages(8);
        assertEquals(app.getString(R.string.bot_error_reply), message(7).getText().toString());
    }
}
