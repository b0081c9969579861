/*
 * Immutable chat message with a process-wide sequential id, a sender, text and a millisecond
 * timestamp. UserMessage and BotMessage stamp the current time and pick the sender: a new
 * USER-typed ChatbotUser with the given id, or the shared TERRA bot. isUser and isBot defer to the
 * sender's type.
 */
package com.android.myapplication.model.chatbot;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;

public class ChatbotMessage {

    /**
     * Shared by all instances. incrementAndGet gives ids 1, 2, 3… that stay unique even when
     * messages are built concurrently, until the int wraps after 2^31−1 messages.
     */
    private static final AtomicInteger idGenerator = new AtomicInteger(0);

    public final int id;

    public final ChatbotUser user;

    /**
     * The annotation is not enforced at runtime. Callers must pass non-null text because equals
     * dereferences it.
     */
    @Nonnull
    public final String content;

    public final long timestamp;

    public ChatbotMessage(ChatbotUser user, String content, long timestamp){
        this.id = idGenerator.incrementAndGet();
        this.user = user;
        this.content = content;
        this.timestamp = timestamp;
    }

    public static ChatbotMessage UserMessage(String userId, String content) {
        return new ChatbotMessage(new ChatbotUser(ChatbotUser.USER, userId), content, System.currentTimeMillis());
    }

    public static ChatbotMessage BotMessage(String content) {
        return new ChatbotMessage(ChatbotUser.TERRA, content, System.currentTimeMillis());
    }

    public boolean isUser() {
        return user.isUser();
    }

    public boolean isBot() {
        return user.isBot();
    }

    /**
     * Each constructor call draws a fresh id, so two separately built messages compare unequal
     * even with identical user, content and timestamp.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatbotMessage message = (ChatbotMessage) o;

        if (id != message.id) return false;
        if (timestamp != message.timestamp) return false;
        if (!user.equals(message.user)) return false;
        return content.equals(message.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, user, timestamp, content);
    }

}
