/*
 * Zero-argument ActionCallback that hands its stored PaymentSdkActivity to one static accessor and
 * returns that accessor's result, so one class serves five different suppliers told apart only by
 * kind.
 */
package payment.callbacks;

import com.payment.paymentsdk.PaymentSdkActivity;

import functions.ActionCallback;

/**
 * Kind picks which static PaymentSdkActivity method receives the activity. Any kind outside 0 to 3
 * calls callbackOf.
 */
public final class PaymentActivitySupplier implements ActionCallback {
    public final int kind;
    public final PaymentSdkActivity activity;

    public PaymentActivitySupplier(final PaymentSdkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        // The activity is passed exactly as stored; nothing here checks it for null, so the chosen
        // static method decides what a null activity does.
        switch (kind) {
            case 0:
                return PaymentSdkActivity.configurationOf(activity);
            case 1:
                return PaymentSdkActivity.flowOf(activity);
            case 2:
                return PaymentSdkActivity.validationOf(activity);

            case 3:
                return PaymentSdkActivity.paymentScreenOf(activity);
            default:
                return PaymentSdkActivity.callbackOf(activity);

        }

    }
}
