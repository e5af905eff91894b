/*
 * Supplies values on demand for one CardScanActivity, with kind picking the branch. Kinds 0 to 3
 * build a plain View, ProgressBar, TextView or ImageView on the activity. Kind 4 builds a
 * ScanSession from the activity's hasCard and hasPan values. Kind 5 reads the parcelable scan
 * request from the intent, and every other kind returns one flag of that request.
 */
package app.cardscan.flow;

import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.getbouncer.cardscan.ui.CardScanActivity;

// Lazy initializer for the activity's views, scan session and request values; kind selects which.
public final class CardScanViewFactory implements Function0 {
    public final int kind;
    public final CardScanActivity activity;

    public CardScanViewFactory(CardScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        CardScanActivity scanner = activity;
        switch (kind) {
            case 0: {
                int i = CardScanActivity.INIT_FLAG;
                return new View(scanner);
            }
            case 1: {
                int i = CardScanActivity.INIT_FLAG;
                return new ProgressBar(scanner);
            }
            case 2: {
                int i = CardScanActivity.INIT_FLAG;
                return new TextView(scanner);
            }
            case 3: {
                int i = CardScanActivity.INIT_FLAG;
                return new ImageView(scanner);
            }
            // The activity is passed twice, once as the ScanHost and once as the CameraHost, to
            // match ScanSession's constructor.
            case 4: return new ScanSession((Boolean) scanner.hasCard.getValue(), (Boolean) scanner.hasPan.getValue(), scanner, scanner);
            case 5: {
                int i = CardScanActivity.INIT_FLAG;
                ScanConfig config = (ScanConfig) scanner.getIntent().getParcelableExtra("request");
                // With no "request" extra, this falls back to a ScanConfig built with (true,
                // false, false), so kinds 6 and above never cast a null config.
                if (config == null) {
                    config = new ScanConfig(true, false, false);
                }
                return config;
            }
            case 6: {
                int i = CardScanActivity.INIT_FLAG;
                return ((ScanConfig) scanner.scanConfig.getValue()).hasCard;
            }
            case 7: {
                int i = CardScanActivity.INIT_FLAG;
                return ((ScanConfig) scanner.scanConfig.getValue()).hasPan;
            }
            // Every kind not matched above, including 8 and negative values, lands here and
            // returns the request's hasExpiry.
            default: {
                int i = CardScanActivity.INIT_FLAG;
                return ((ScanConfig) scanner.scanConfig.getValue()).hasExpiry;
            }
        }
    }
}
