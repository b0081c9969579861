/*
 * Plain data holder with public mutable fields and a no-argument constructor, the shape Firestore
 * object mapping needs.
 */
package com.android.myapplication.model;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.ArrayList;
import java.util.Date;

public class Document {
    public Document(){}

    public String documentNo;
    public String status;
    /**
     * Firestore fills this with the server's write time when the field is null at write.
     */
    public @ServerTimestamp Date createdAt;
    public String siteId;
    public String name; // document name
    public String documentDate;
    public ArrayList<Pics> pics;
}
