/*
 * One-argument Function1 that forwards its argument, together with the BasePaymentFragment given
 * at construction, to one static BasePaymentFragment callback picked by kind, and returns whatever
 * that callback returns. Each instance is therefore bound to one fragment and one event type.
 */
package payment.callbacks;

import com.payment.paymentsdk.sharedclasses.base.BasePaymentFragment;
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult;

import kotlin.jvm.functions.Function1;

/**
 * Kinds 0, 2, 3 and 4 take Boolean and kind 1 takes String. Any other kind casts to ValidationResult, and a
 * mismatch throws ClassCastException.
 */
public final class PaymentHandlerFunction implements Function1 {
    public final int kind;
    public  final BasePaymentFragment paymentHandler;

    public PaymentHandlerFunction(BasePaymentFragment handler, int kind) {
        this.kind = kind;
        this.paymentHandler = handler;
    }

    @Override
    public final Object invoke(Object obj) {

        // The cast runs before the call, so a null argument passes through any branch, while a
        // non-null argument of the wrong type fails before the fragment method runs.
        switch (kind) {
            case 0:
                return BasePaymentFragment.onPaymentInProgress(paymentHandler, (Boolean) obj);
            case 1:
                return BasePaymentFragment.onValidationError(paymentHandler, (String) obj);
            case 2:
                return BasePaymentFragment.onPaymentProgress(paymentHandler, (Boolean) obj);

            case 3:
                return BasePaymentFragment.onNetworkFailure(paymentHandler, (Boolean) obj);
            case 4:
                return BasePaymentFragment.onUnknownFailure(paymentHandler, (Boolean) obj);
            default:
                return BasePaymentFragment.onValidationResult(paymentHandler, (ValidationResult) obj);
        }

    }
}
