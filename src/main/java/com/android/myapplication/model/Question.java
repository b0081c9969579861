/*
 * A question with subject, text, user id, status and answer, plus creation and update times. Both
 * Date fields carry Firestore's @ServerTimestamp, so when they are null on write Firestore fills
 * in the server time. As a Parcelable it writes the six strings and two times in a fixed order
 * that the Parcel constructor reads back. Each time travels as epoch milliseconds, with -1 for
 * null.
 */
package com.android.myapplication.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

public class Question implements Parcelable {

    public String id;
    public String subject;
    public String question;
    public String userId;
    /**
     * A question built with the no-argument constructor starts as "NEW". The Parcel constructor
     * replaces this with whatever value was written, null included.
     */
    public String status = "NEW";
    public String answer;
    public @ServerTimestamp Date createdAt;
    public @ServerTimestamp Date updatedAt;

    public Question() {
    }

    protected Question(Parcel in) {
        id = in.readString();
        subject = in.readString();
        question = in.readString();
        userId = in.readString();
        status = in.readString();
        answer = in.readString();
        long created = in.readLong();
        createdAt = created == -1 ? null : new Date(created);
        long updated = in.readLong();
        updatedAt = updated == -1 ? null : new Date(updated);
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(subject);
        dest.writeString(question);
        dest.writeString(userId);
        dest.writeString(status);
        dest.writeString(answer);
        dest.writeLong(createdAt == null ? -1 : createdAt.getTime());
        dest.writeLong(updatedAt == null ? -1 : updatedAt.getTime());
    }
}
