/*
 * Holds four consecutive integer identifier constants, item1 through item4, and no behavior.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public final class ResIdGroupD {
    public static final int item1 = 2131427365;
    public static final int item2 = 2131427366;
    public static final int item3 = 2131427367;
    public static final int item4 = 2131427368;
}
