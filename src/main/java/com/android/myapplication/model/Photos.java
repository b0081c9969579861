/*
 * Groups a list of Pics under a site id and a creation time, all in public fields.
 */
package com.android.myapplication.model;

import java.util.ArrayList;
import java.util.Date;

public class Photos {
    public Photos() {}

    public Date createdAt;
    public String siteId;
    public ArrayList<Pics> pics;

    public ArrayList<Pics> getPics() {
        return pics;
    }
}
