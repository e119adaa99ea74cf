/*
 * A flag whose value comes as a string from Flag's shared store under the flag's own key, falling
 * back to its default; retrieve simply routes to retrieveString.
 */
package com.google.android.gms.internal;

final class StringFlag extends Flag {
    StringFlag(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Object retrieve(String key) {
        return retrieveString(key);
    }

    protected String retrieveString(String key) {
        // The argument is ignored and the result depends only on this flag's key and defaultValue.
        // The cast throws ClassCastException if defaultValue is not a String.
        return Flag.getStore().getString(this.key, (String) this.defaultValue);
    }
}
