/*
 * Holds two values that cannot be changed, possibly null, with value-based equality. component1
 * and component2 return the same fields as the getters.
 */
package functional;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair<A, B> implements Serializable {

    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Pair)) {
            return false;
        } else {
            Pair that = (Pair) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first value.
            if (!Intrinsics.areEqual(this.first, that.first)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.second, that.second);
            }
        }
    }

    public int hashCode() {
        // A null side counts as 0. For example, with hashes 2 and 3 the result is 2 * 31 + 3 = 65,
        // while the swapped pair gives 3 * 31 + 2 = 95.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    public String toString() {
        // For example, first "a" and second null give "(a, null)".
        StringBuilder builder = new StringBuilder();
        builder.append('(');
        builder.append(this.first);
        builder.append(", ");
        builder.append(this.second);
        builder.append(')');
        return builder.toString();
    }
}
