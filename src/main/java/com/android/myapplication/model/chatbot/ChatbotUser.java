/*
 * Identifies a chat participant by an int type, BOT or USER, and a string id. TERRA is the
 * predefined bot. equals and hashCode use both fields, so a user and a bot sharing an id differ.
 */
package com.android.myapplication.model.chatbot;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class ChatbotUser {

    /**
     * Source-retained IntDef: lint limits arguments annotated with it to BOT or USER. Nothing
     * checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BOT, USER})
    public @interface ChatbotUserType {
    }

    public static final int BOT = 1;

    public static final int USER = 2;

    public static final String TERRA_ID = "bot.id.terra";

    public final int type;

    public final String id;

    /**
     * Shared sender for ChatbotMessage.BotMessage. Equality is by value, so a separately built
     * ChatbotUser(BOT, TERRA_ID) equals it.
     */
    public static final ChatbotUser TERRA = new ChatbotUser(BOT, TERRA_ID);

    public ChatbotUser(@ChatbotUserType int type, String id) {
        this.type = type;
        this.id = id;
    }

    public boolean isUser() {
        return type == USER;
    }

    public boolean isBot() {
        return type == BOT;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatbotUser user = (ChatbotUser) o;

        if (type != user.type) return false;
        // This id must be non-null here, while hashCode tolerates null through Objects.hash.
        return id.equals(user.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }
}
