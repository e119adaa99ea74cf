package com.google.android.gms.e;

import android.support.annotation.NonNull;

/**
 * The no-argument a() and a(f) are separate calls. In x, a() clears the listener so later a(f)
 * calls dispatch nothing.
 */
interface z<TResult> {
    void a();

    void a(@NonNull f<TResult> task);
}
