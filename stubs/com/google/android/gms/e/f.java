// Stand-in for a fragment of Google Play services (a task) so the fragments com.google.android.gms.e.x
// and y compile; members they call only.
package com.google.android.gms.e;

/** A task: whether it succeeded, and its result. */
public abstract class f<TResult> {
    /** True when the task completed successfully. */
    public abstract boolean b();

    /** The result of the task. */
    public abstract TResult c();
}
