/*
 * Holds the chatbot conversation and the busy state so they outlive the activity. A user message
 * is appended, the state is set to responding, and the message is sent to TerraBot. The reply, or
 * a fallback text on error, is appended as a bot message, and that sets the state back to idle.
 * The conversation is exposed as LiveData of copied lists. Subscriptions are collected in a
 * CompositeDisposable and disposed in onCleared. The constructor seeds two greeting messages.
 */
package com.android.myapplication.activity.chatbot;

import android.app.Application;

import androidx.annotation.IntDef;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.myapplication.R;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.helper.TerraBot;
import com.android.myapplication.model.Users;
import com.android.myapplication.model.chatbot.ChatbotMessage;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChatbotViewModel extends AndroidViewModel {

    private final TerraBot terraBot;

    private final MutableLiveData<List<ChatbotMessage>> _conversationLiveData;

    /**
     * Backing list, changed only by pushMessage; observers receive copies of it.
     */
    private final List<ChatbotMessage> _conversation;

    private final MutableLiveData<Integer> _stateLiveData;

    private CompositeDisposable disposables;

    private final Users users;

    /**
     * Source-retained IntDef, so tooling can limit State-annotated ints to the two constants
     * below.
     */
    @IntDef({
            ChatbotViewModel.STATE_IDLE,
            ChatbotViewModel.STATE_BOT_RESPONDING
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public static final int STATE_IDLE = 1;
    public static final int STATE_BOT_RESPONDING = 2;

    public ChatbotViewModel(Application application) {
        super(application);
        disposables = new CompositeDisposable();
        users = new SharedPrefs(application).getUser();
        terraBot = new TerraBot();

        _conversation = new ArrayList<>();

        // The first value is the backing list itself; every later value from pushMessage is a
        // copy.
        _conversationLiveData = new MutableLiveData<>(_conversation);
        _stateLiveData = new MutableLiveData<>(STATE_IDLE);

        // Each greeting goes through sendBotMessage, so the state ends as STATE_IDLE.
        sendBotMessage(application.getString(R.string.initial_bot_message_1));

        sendBotMessage(application.getString(R.string.initial_bot_message_2));
    }

    public void sendUserMessage(String message) {
        final ChatbotMessage userMessage = ChatbotMessage.UserMessage(users.getId(), message);
        pushMessage(userMessage);
        _stateLiveData.setValue(STATE_BOT_RESPONDING);
        // The reply goes to sendBotMessage and any error to handleError; both call setValue, which
        // LiveData allows only on the main thread.
        Disposable disposable = terraBot.sendMessage(userMessage).subscribe(this::sendBotMessage, this::handleError);
        disposables.add(disposable);
    }

    private void sendBotMessage(String message) {
        final ChatbotMessage botMessage = ChatbotMessage.BotMessage(message);
        pushMessage(botMessage);
        _stateLiveData.setValue(STATE_IDLE);
    }

    /**
     * A TerraBusyError gets its own reply; any other error is logged and answered generically.
     * Either way the state returns to idle.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof TerraBot.TerraBusyError) {
            sendBotMessage(getString(R.string.terra_busy_reply));
        } else {
            Timber.e(throwable, "chatbot error");
            sendBotMessage(getString(R.string.bot_error_reply));
        }
    }

    /**
     * Publishes a snapshot so later additions do not change a list an observer already holds.
     */
    private void pushMessage(ChatbotMessage chatbotMessage) {
        _conversation.add(chatbotMessage);
        _conversationLiveData.setValue(new ArrayList<>(_conversation));
    }

    public LiveData<List<ChatbotMessage>> getConversation() {
        return _conversationLiveData;
    }

    public LiveData<Integer> getState() {
        return _stateLiveData;
    }

    /**
     * True while idle; false only while a bot reply is pending.
     */
    public boolean shouldEnableUserMessages() {
        return _stateLiveData.getValue() != STATE_BOT_RESPONDING;
    }

    private String getString(int id) {
        return getApplication().getString(id);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
