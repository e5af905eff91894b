/*
 * Function1 that forwards its argument, with the QuerySdkActivity stored at construction, to one
 * static QuerySdkActivity handler selected by kind, and returns that handler's result.
 */
package payment.callbacks;

import com.payment.paymentsdk.QuerySdkActivity;
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody;
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody;

import kotlin.jvm.functions.Function1;

public final class QueryActivityFunction implements Function1 {
    public final int kind;
    public final QuerySdkActivity activity;

    public QueryActivityFunction(QuerySdkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {

        // Kinds 0 and 3 and the default take Boolean, kind 1 takes TransactionResponseBody and
        // kind 2 takes ErrorResponseBody; any kind outside 0 to 3 ends in onNetworkFailure, and an
        // argument of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return QuerySdkActivity.onProgress(activity, (Boolean) obj);
            case 1:
                return QuerySdkActivity.onResult(activity, (TransactionResponseBody) obj);
            case 2:
                return QuerySdkActivity.onGatewayError(activity, (ErrorResponseBody) obj);

            case 3:
                return QuerySdkActivity.onUnknownFailure(activity, (Boolean) obj);
            default:
                return QuerySdkActivity.onNetworkFailure(activity, (Boolean) obj);
        }
    }
}
