package util;

public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends {@code value} then {@code suffix} and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
