/*
 * Marker interface that ties scan request types to Android's Parcelable contract, adding no
 * members.
 */
package app.cardscan.flow;

import android.os.Parcelable;

public interface ScanRequest extends Parcelable {
}
