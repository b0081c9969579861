/*
 * Sends a user's chat message to the "terrabot" callable Cloud Function and returns the reply text
 * as a Single delivered on the main thread. A busy flag is set when the Single is subscribed and
 * cleared when the call returns or the subscription is disposed. While it is set, sendMessage
 * returns a TerraBusyError Single. The response must be a map with a "terra_reply" string. A
 * missing reply raises TerraNoReply, and any other shape raises IllegalArgumentException, both
 * through the Single's error path.
 */
package com.android.myapplication.helper;

import com.android.myapplication.model.chatbot.ChatbotMessage;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TerraBot {

    private static final String FUNCTION_NAME = "terrabot";

    private final FirebaseFunctions functions = FirebaseFunctions.getInstance();

    /**
     * Atomic because it is written from different threads: doOnSubscribe runs on the subscribing
     * thread, and doOnEvent runs on the io thread where the call finishes.
     */
    private final AtomicBoolean isBusy = new AtomicBoolean(false);

    private boolean isBusy() {
        return isBusy.get();
    }

    private void setBusy(boolean busy) {
        isBusy.set(busy);
    }

    public Single<String> sendMessage(ChatbotMessage chatMessage) {
        // Bot messages are rejected by throwing at once, not through the returned Single.
        if (chatMessage.isBot()) {
            throw new IllegalArgumentException("Terra can only receive user messages >> " + chatMessage);
        }
        if (isBusy()) {
            // The busy check runs when sendMessage is called, not when the returned Single is
            // subscribed.
            return Single.error(TerraBusyError::new);
        }
        // Busy is set on subscribe and cleared on dispose, so a Single that is never subscribed or
        // is disposed early does not leave the bot busy.
        final Map<String, String> data = prepareRequestData(chatMessage);
        // Tasks.await blocks the io thread until the function returns, and a failed call becomes
        // the Single's error. doOnEvent clears busy as soon as the call returns, before parsing
        // and the 350 ms delay. delay holds back only success, so errors pass through without
        // waiting.
        return Single.fromCallable(() ->
                Tasks.await(functions.getHttpsCallable(FUNCTION_NAME)
                        .call(data))
        ).doOnEvent((httpsCallableResult, throwable) -> setBusy(false))
                .map(this::parseResponse)
                .delay(350, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setBusy(true))
                .doOnDispose(() -> setBusy(false));
    }

    private Map<String, String> prepareRequestData(ChatbotMessage message) {
        Map<String, String> data = new HashMap<>();
        // message.user must be non-null, and its id and the content become the two request fields.
        data.put("userId", message.user.id);
        data.put("query", message.content);
        return data;
    }

    private String parseResponse(HttpsCallableResult callableResult) throws TerraNoReply {
        Object data = callableResult.getData();
        // The reply is taken only when the result data is a HashMap. The "terra_reply" value must
        // be a String, or the cast throws ClassCastException.
        if (data instanceof HashMap) {
            String reply = (String) ((HashMap) data).get("terra_reply");
            if (reply == null) {
                throw new TerraNoReply();
            }
            return reply;
        }
        throw new IllegalArgumentException("Invalid response of type "
                + (data == null ? "null" : data.getClass()));
    }

    public static class TerraBusyError extends Exception {
    }

    public static class TerraNoReply extends Exception {
    }
}
