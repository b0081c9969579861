/*
 * Shared constants: the names of Firestore collections, a device type code and a query limit.
 * COLLECTION_USER is the collection FcmTokenManager reads and writes for token storage.
 */
package com.android.myapplication.helper;

public class AppConstants {
    public static final String COLLECTION_USER = "users";
    public static final String COLLECTION_PLANS = "plans";
    public static final String COLLECTION_FEED = "feeds";
    public static final String COLLECTION_DOCS = "userdocs";
    public static final String COLLECTION_SERVICES = "serviceRequest";
    public static final String COLLECTION_MYSITE = "sites";
    public static final String COLLECTION_QUESTION = "question";
    public static final String COLLECTION_PHOTOS = "photos";
    public static final String COLLECTION_DOCUMENT = "documents";


    public static final int DEVICE_TYPE = 1;

    public static final long QUERY_LIMIT_VAL = 100;
}
