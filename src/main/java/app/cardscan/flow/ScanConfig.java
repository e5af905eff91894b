/*
 * Holds three flags for what a scan should look for: a card, its number and its expiry. As a
 * Parcelable, it writes them into a parcel as one boolean array and reads them back from it.
 */
package app.cardscan.flow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a scan is asked to find: a card, its number, its expiry.
 */
public final class ScanConfig implements ScanRequest {
    public final boolean hasCard;
    public final boolean hasPan;
    public final boolean hasExpiry;

    public ScanConfig(boolean hasCard, boolean hasPan, boolean hasExpiry) {
        this.hasCard = hasCard;
        this.hasPan = hasPan;
        this.hasExpiry = hasExpiry;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (card, number, expiry) is the order createFromParcel reads back by index.
        dest.writeBooleanArray(new boolean[] {hasCard, hasPan, hasExpiry});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ScanConfig> CREATOR = new Parcelable.Creator<ScanConfig>() {
        @Override
        public ScanConfig createFromParcel(Parcel source) {
            boolean[] flags = source.createBooleanArray();
            // Indices 0 to 2 must follow the order that writeToParcel used.
            return new ScanConfig(flags[0], flags[1], flags[2]);
        }

        @Override
        public ScanConfig[] newArray(int size) {
            return new ScanConfig[size];
        }
    };
}
