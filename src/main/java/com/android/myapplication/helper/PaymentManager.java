package com.android.myapplication.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.myapplication.model.PaymentRequest;
import com.android.myapplication.model.PaymentResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import timber.log.Timber;

/**
 * Starts a UPI payment intent and routes its result to the calling activity.
 */
public class PaymentManager {

    /**
     * Result requests are matched by this code; other codes are ignored in onActivityResult.
     */
    private static final int TEZ_REQUEST_CODE = 147;

    /** singleton instance */
    private static PaymentManager INSTANCE;

    private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    private PaymentManager() {
    }

    /**
     * Pay the amount requested by the paymentRequest. activity must implement
     * {@link PaymentListener}
     * @param activity Instance of user Activity implementing {@link PaymentListener}
     * @param paymentRequest A {@link PaymentRequest} instance containing payment details
     */
    public void pay(Activity activity, PaymentRequest paymentRequest) {
        if (!(activity instanceof PaymentListener)) {
            throw new IllegalArgumentException("activity must implement PaymentListener");
        }
        // Payee address, name and currency come from Remote Config; the rest comes from the
        // request.
        Uri uri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", remoteConfig.getString("payment_pa"))
                .appendQueryParameter("pn", remoteConfig.getString("payment_pn"))
                .appendQueryParameter("cu", remoteConfig.getString("payment_cu"))
                .appendQueryParameter("tr", paymentRequest.transactionRefId)
                .appendQueryParameter("tn", paymentRequest.note)
                .appendQueryParameter("am", paymentRequest.amount)
                .build();

        Timber.d("payment URI >> %s", uri);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, TEZ_REQUEST_CODE);
        } else {
            ((PaymentListener) activity).onPaymentNotSupported();
        }
    }

    /**
     * Call this method from {@link Activity#onActivityResult(int, int, Intent)} to receive the result of payment
     * @param activity Instance of user Activity implementing {@link PaymentListener}
     * @param requestCode request code of the result
     * @param resultCode result code of the result; only {@link Activity#RESULT_OK} is handled
     * @param data An {@link Intent} containing additional data about the result
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!(activity instanceof PaymentListener)) {
            throw new IllegalArgumentException("activity must implement PaymentListener");
        }
        PaymentListener listener = (PaymentListener) activity;
        if (requestCode == TEZ_REQUEST_CODE) {
            // Cancelled or failed results never reach the listener.
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("result >> " + resultCode + ", data >> " + data);
                if (data != null && data.getExtras() != null) {
                    for (String key : data.getExtras().keySet()) {
                        Timber.d("key=" + key + ", value=" + data.getExtras().get(key));
                    }
                }
                if (data != null) {
                    // Fields are read by the exact extra names Status, txnId and txnRef; missing
                    // ones are null.
                    PaymentResult paymentResult = new PaymentResult(
                            data.getStringExtra("Status"),
                            data.getStringExtra("txnId"),
                            data.getStringExtra("txnRef"));
                    listener.onPaymentResult(paymentResult);
                } else {
                    listener.onPaymentResult(null);
                }
            }
        }
    }

    /**
     * Get singleton instance of the payment manager
     * @return singleton instance of the payment manager
     */
    public static PaymentManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PaymentManager();
        }
        return INSTANCE;
    }

    public interface PaymentListener {
        /**
         * Called when none of the installed apps could perform the payment.
         */
        void onPaymentNotSupported();

        /**
         * Called with the result returned by the payment app. If no result data was
         * returned, <code>paymentResult</code> is {@code null}
         *
         * @param paymentResult instance containing information about the payment
         */
        void onPaymentResult(PaymentResult paymentResult);
    }
}
