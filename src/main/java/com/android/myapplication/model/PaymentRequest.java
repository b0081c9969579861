/*
 * Payment input carrying amount, transaction reference id and note, all kept as strings and set
 * together by the single constructor.
 */
package com.android.myapplication.model;

public class PaymentRequest {

    public String amount;
    public String transactionRefId;
    public String note;

    public PaymentRequest(String amount, String transactionRefId, String note) {
        this.amount = amount;
        this.transactionRefId = transactionRefId;
        this.note = note;
    }
}
