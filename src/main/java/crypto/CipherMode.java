/*
 * Holds an immutable pair of integer codes, one for encryption and one for decryption, and exposes
 * two shared presets; toString renders both codes.
 */
package crypto;

import util.StringBuilders;

public final class CipherMode {
    /**
     * The constructor takes encryption first, so PRIMARY has forEncryption 3 and forDecryption 4.
     */
    public static final CipherMode PRIMARY = new CipherMode(3, 4);
    public static final CipherMode SECONDARY = new CipherMode(1, 2);
    public final int forDecryption;
    public final int forEncryption;

    public CipherMode(int forEncryption, int forDecryption) {
        this.forEncryption = forEncryption;
        this.forDecryption = forDecryption;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CipherMode [forEncryption=");
        sb.append(forEncryption);
        sb.append(", forDecryption=");
        return StringBuilders.appendAndBuild(sb, forDecryption, "]");
    }
}
