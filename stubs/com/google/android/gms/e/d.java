// Stand-in for a fragment of Google Play services (a task's success listener) so the fragments
// com.google.android.gms.e.x and z compile; members they call only.
package com.google.android.gms.e;

/** Told the result of a task that succeeded. */
public interface d<TResult> {
    void a(TResult result);
}
