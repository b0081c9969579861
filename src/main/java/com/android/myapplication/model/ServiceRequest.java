/*
 * Record of a request tying a user to a plan and feature name, with payment id and status, site
 * ids, attached UserDoc entries, and creation, fulfilment and closure dates. The no-argument
 * constructor leaves every field null.
 */
package com.android.myapplication.model;

import java.util.Date;
import java.util.List;

public class ServiceRequest {

    public static final String STATUS_PAID = "PAID";
    public static final String STATUS_CASH = "CASH";

    public String id;
    public String agentId;
    public Date closedAt;
    public Date createdAt;
    public String featureName;
    public Date fulfilledAt;
    public String paymentId;
    public String paymentStatus;
    public String planId;
    public List<String> sites;
    public String userId;
    public List<UserDoc> docs;

    public ServiceRequest() {
    }

    /**
     * Sets the seven creation-time fields. It leaves id, agentId, closedAt, fulfilledAt and docs
     * null, so they must be assigned later.
     */
    public ServiceRequest(Date createdAt, String featureName, String paymentId, String paymentStatus, String planId, List<String> sites, String userId) {
        this.createdAt = createdAt;
        this.featureName = featureName;
        this.paymentId = paymentId;
        this.paymentStatus = paymentStatus;
        this.planId = planId;
        this.sites = sites;
        this.userId = userId;
    }

    /**
     * Every field is printed. sites and docs go through their lists' toString, so each UserDoc
     * appears in its own toString form.
     */
    @Override
    public String toString() {
        return "ServiceRequest{" +
                "id='" + id + '\'' +
                ", agentId='" + agentId + '\'' +
                ", closedAt=" + closedAt +
                ", createdAt=" + createdAt +
                ", featureName='" + featureName + '\'' +
                ", fulfilledAt=" + fulfilledAt +
                ", paymentId='" + paymentId + '\'' +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", planId='" + planId + '\'' +
                ", sites=" + sites +
                ", userId='" + userId + '\'' +
                ", docs=" + docs +
                '}';
    }
}
