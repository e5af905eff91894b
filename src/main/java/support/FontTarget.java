package support;

/**
 * What a font request updates once its font is known.
 */
public final class FontTarget {
    public final Object target;

    public FontTarget(Object target) {
        this.target = target;
    }
}
