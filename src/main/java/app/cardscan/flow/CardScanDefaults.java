/*
 * Holds the fixed camera preview size of 1067 by 600 pixels.
 */
package app.cardscan.flow;

import android.util.Size;

public abstract class CardScanDefaults {
    public static final Size PREVIEW_SIZE = new Size(1067, 600);
}
