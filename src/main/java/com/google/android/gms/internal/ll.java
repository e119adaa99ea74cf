package com.google.android.gms.internal;

final class ll extends lg {
    ll(String str, String str2) {
        super(str, str2);
    }

    @Override
    protected Object a(String str) {
        return b(str);
    }

    protected String b(String str) {
        // Both arguments are ignored and the result depends only on fields a and b. The cast
        // throws ClassCastException if b is not a String.
        return lg.a().a(this.a, (String) this.b);
    }
}
