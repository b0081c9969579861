/*
 * A feed entry with public fields that can be passed between components as a Parcelable. The
 * Parcel constructor reads the five strings, the priority and the timestamp in the exact order
 * writeToParcel writes them, so both must change together.
 */
package com.android.myapplication.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Feeds implements Parcelable {

    public String title;
    public String descr;
    public String image;
    public String video;
    public String contact;
    public int priority;
    public Date createdAt;

    public Feeds() {
    }

    protected Feeds(Parcel in) {
        title = in.readString();
        descr = in.readString();
        image = in.readString();
        video = in.readString();
        contact = in.readString();
        priority = in.readInt();
        long created = in.readLong();
        // createdAt travels as epoch milliseconds, with -1 standing for null. A Date whose time is
        // exactly -1 ms therefore reads back as null too.
        createdAt = created == -1 ? null : new Date(created);
    }

    public static final Creator<Feeds> CREATOR = new Creator<Feeds>() {
        @Override
        public Feeds createFromParcel(Parcel in) {
            return new Feeds(in);
        }

        @Override
        public Feeds[] newArray(int size) {
            return new Feeds[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(descr);
        dest.writeString(image);
        dest.writeString(video);
        dest.writeString(contact);
        dest.writeInt(priority);
        dest.writeLong(createdAt == null ? -1 : createdAt.getTime());
    }
}
