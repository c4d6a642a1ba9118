/*
 * Holds three integer identifier constants; item3 skips one value after item2.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public final class ResIdGroupF {
    public static final int item1 = 2131624312;
    public static final int item2 = 2131624313;
    public static final int item3 = 2131624315;
}
