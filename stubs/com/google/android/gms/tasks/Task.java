// Stand-in for Google Play services' Task so the fragments com.google.android.gms.tasks
// OnSuccessCompletionListener and TaskCompletionListener compile; members they call only.
package com.google.android.gms.tasks;

/** A task: whether it succeeded, and its result. */
public abstract class Task<TResult> {
    /** True when the task completed successfully. */
    public abstract boolean isSuccessful();

    /** The result of the task. */
    public abstract TResult getResult();
}
