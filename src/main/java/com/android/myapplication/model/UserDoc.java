/*
 * Attached-document metadata: creation date, link, MIME-type string, name and two ids, plus a
 * check that recognises PDFs.
 */
package com.android.myapplication.model;

import java.util.Date;

public class UserDoc {

    public Date createdAt;
    public String docLink;
    public String docType;
    public String name;
    public String srId;
    public String userId;

    public static final String TYPE_PDF = "application/pdf";

    /**
     * A null docType yields false rather than throwing. Otherwise the whole string must equal
     * "application/pdf" ignoring case, so "Application/PDF" matches but a value with parameters,
     * such as "application/pdf; charset=x", does not.
     */
    public boolean isPdf() {
        return docType == null
                ? false
                : docType.equalsIgnoreCase(TYPE_PDF);
    }

    @Override
    public String toString() {
        return "UserDoc{" +
                "createdAt=" + createdAt +
                ", docLink='" + docLink + '\'' +
                ", docType='" + docType + '\'' +
                ", name='" + name + '\'' +
                ", srId='" + srId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
