/*
 * Receives the affected TimelineObject on a plain click and, through a separate method, on a long
 * click.
 */
package com.android.myapplication.helper.swipetimeline;

public interface TimelineObjectClickListener {
    void onTimelineObjectClicked(TimelineObject timelineObject);
    void onTimelineObjectLongClicked(TimelineObject timelineObject);

}
