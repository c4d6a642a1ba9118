/*
 * Holds one int identifier constant; the class has no behavior.
 */
package app.resources;

/**
 * Resource identifier.
 */
public final class ResIdGroupB {
    public static final int item = 2131165301;
}
