/*
 * Outcome of a payment: a status string plus transaction id and reference id. isSuccessful judges
 * success from status alone.
 */
package com.android.myapplication.model;

public class PaymentResult {

    public String status; // anything but "FAILURE" counts as successful

    public String transactionId;
    public String transactionRefId;

    public PaymentResult(String status, String transactionId, String transactionRefId) {
        this.status = status;
        this.transactionId = transactionId;
        this.transactionRefId = transactionRefId;
    }

    /**
     * The comparison ignores case, so "failure" or "Failure" also mean failure. Status must be
     * non-null, since equalsIgnoreCase is called on it.
     */
    public boolean isSuccessful() {
        return !status.equalsIgnoreCase("FAILURE");
    }


    @Override
    public String toString() {
        return "PaymentResult{" +
                "status='" + status + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", transactionRefId='" + transactionRefId + '\'' +
                '}';
    }
}
