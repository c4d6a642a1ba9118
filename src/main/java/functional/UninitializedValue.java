package functional;

/**
 * Marks a lazy value that has not been computed yet, so a computed null still counts as set.
 */
final class UninitializedValue {

    static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
