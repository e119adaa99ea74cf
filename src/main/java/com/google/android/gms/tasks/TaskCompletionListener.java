/*
 * The two calls a completion listener takes: onComplete with the finished task, and cancel to stop
 * any further dispatch.
 */
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

/**
 * In OnSuccessCompletionListener, cancel() clears the listener so later onComplete calls dispatch
 * nothing.
 */
interface TaskCompletionListener<TResult> {
    void cancel();

    void onComplete(@NonNull Task<TResult> task);
}
