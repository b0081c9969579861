/*
 * Read-only view of an item: creation time as a long, a URL and a name.
 */
package com.android.myapplication.helper.swipetimeline;

public interface TimelineObject {
    long getCreated();
    String getUrl();
    String getName();
}
