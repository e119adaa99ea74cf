// Stand-in for Google Play services' OnSuccessListener (a task's success listener) so the fragment
// com.google.android.gms.tasks.OnSuccessCompletionListener compiles; members it calls only.
package com.google.android.gms.tasks;

/** Told the result of a task that succeeded. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
