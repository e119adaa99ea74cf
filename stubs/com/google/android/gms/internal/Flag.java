// Stand-in for a fragment of Google Play services (a flag with a key and a default) so the fragment
// com.google.android.gms.internal.StringFlag compiles; members it calls only.
package com.google.android.gms.internal;

/** A flag: its key and default value; retrieve(String) reads its value. */
public abstract class Flag {
    protected final String key;
    protected final Object defaultValue;

    protected Flag(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    protected abstract Object retrieve(String key);

    private static final Store STORE = new Store();

    /** The store the flags are read from. */
    static Store getStore() {
        return STORE;
    }

    /** Flag values as system properties: a set property overrides the flag's default. */
    static final class Store {
        String getString(String key, String defaultValue) {
            return System.getProperty(key, defaultValue);
        }
    }
}
