/*
 * Holds a single integer constant for lookup by other code.
 */
package app.resources;

/**
 * Resource identifier.
 */
public final class ResIdGroupA {
    public static final int item = 2131034174;
}
