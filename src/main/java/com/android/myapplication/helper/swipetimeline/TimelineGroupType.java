/*
 * Enumerates three calendar granularities, DAY, MONTH and YEAR, in that order.
 */
package com.android.myapplication.helper.swipetimeline;

public enum TimelineGroupType {
    DAY,
    MONTH,
    YEAR
}
