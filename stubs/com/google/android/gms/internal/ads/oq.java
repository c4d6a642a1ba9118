// Stand-in for the Google Mobile Ads SDK (not served here): a flag with its value.
package com.google.android.gms.internal.ads;

public class oq<T> {
    private volatile T value;

    public oq(T initial) {
        this.value = initial;
    }

    public T e() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
