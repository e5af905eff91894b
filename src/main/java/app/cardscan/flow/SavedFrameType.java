/*
 * Value type pairing two flags, hasCard and hasPan, with equality, hashing and text form all based
 * on both fields.
 */
package app.cardscan.flow;

public final class SavedFrameType {
    public final boolean hasCard;
    public final boolean hasPan;

    public SavedFrameType(boolean hasCard, boolean hasPan) {
        this.hasCard = hasCard;
        this.hasPan = hasPan;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SavedFrameType)) {
            return false;
        }
        SavedFrameType data = (SavedFrameType) other;
        if (hasCard != data.hasCard) {
            return false;
        }
        return hasPan == data.hasPan;
    }

    @Override
    public final int hashCode() {
        // Boolean hashes are 1231 for true and 1237 for false. For example, (true, false) gives
        // 1231*31+1237 = 39398 and (false, true) gives 39578, so swapped flags hash differently.
        return (Boolean.hashCode(hasCard) * 31) + Boolean.hashCode(hasPan);
    }

    @Override
    public final String toString() {
        return "SavedFrameType(hasCard=" + hasCard + ", hasPan=" + hasPan + ")";
    }
}
