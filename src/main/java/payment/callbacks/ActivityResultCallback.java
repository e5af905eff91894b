/*
 * Routes each activity result to one of two static handlers chosen by the kind fixed at
 * construction, casting the result to the type that handler takes.
 */
package payment.callbacks;

import com.payment.paymentsdk.PaymentSdkActivity;
import com.stripe.android.challenge.warmer.DefaultPassiveChallengeWarmer;
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerCompleted;


public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback<Object> {
    public final int kind;

    public  ActivityResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Every kind but 0 takes the second branch, and a result of the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                PaymentSdkActivity.onPaymentScreenResult((Boolean) obj);
                return;
            default:
                DefaultPassiveChallengeWarmer.a((PassiveChallengeWarmerCompleted)obj);
                return;

        }
    }
}
