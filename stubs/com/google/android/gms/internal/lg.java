// Stand-in for a fragment of Google Play services (a flag with a key and a default) so the fragment
// com.google.android.gms.internal.ll compiles; members it calls only.
package com.google.android.gms.internal;

/** A flag: key a, default value b; a(String) reads its value. */
public abstract class lg {
    protected final String a;
    protected final Object b;

    protected lg(String key, String defaultValue) {
        this.a = key;
        this.b = defaultValue;
    }

    protected abstract Object a(String str);

    private static final Store STORE = new Store();

    /** The store the flags are read from. */
    static Store a() {
        return STORE;
    }

    /** Flag values as system properties: a set property overrides the flag's default. */
    static final class Store {
        String a(String key, String defaultValue) {
            return System.getProperty(key, defaultValue);
        }
    }
}
