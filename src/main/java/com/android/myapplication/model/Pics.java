/*
 * One picture with a creation time, a name and a url. It implements TimelineObject, so
 * TimelineFragment can group Pics by getCreated, read as epoch milliseconds, and show getName and
 * getUrl on cards.
 */
package com.android.myapplication.model;

import com.android.myapplication.helper.swipetimeline.TimelineObject;

public class Pics implements TimelineObject {

    private long created;
    private String name;
    private String url;

    public Pics() {
    }

    public Pics(long created, String name, String url) {
        this.created = created;
        this.name = name;
        this.url = url;
    }

    @Override
    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
