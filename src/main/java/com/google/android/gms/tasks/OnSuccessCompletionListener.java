/*
 * Links a finished task to an OnSuccessListener. onComplete checks that the task succeeded and
 * that the listener is still set, then hands the executor an OnSuccessRunnable built from this
 * object and the task. cancel may come from any thread. lock guards the listener field, which the
 * runnable can reach through this object.
 */
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;
import java.util.concurrent.Executor;

/**
 * onSuccessListener is read and cleared under lock in this class, so a clear from another thread is
 * seen before the next dispatch check.
 */
class OnSuccessCompletionListener<TResult> implements TaskCompletionListener<TResult> {
    private final Executor executor;
    final Object lock = new Object();
    OnSuccessListener<? super TResult> onSuccessListener;

    /**
     * Neither argument is checked here; the annotations only mark them as required.
     */
    public OnSuccessCompletionListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.onSuccessListener = listener;
    }

    @Override
    public void cancel() {
        synchronized (this.lock) {
            this.onSuccessListener = null;
        }
    }

    @Override
    public void onComplete(@NonNull Task<TResult> task) {
        // Nothing is dispatched unless the task succeeded.
        if (task.isSuccessful()) {
            // Skip dispatch once the listener has been cleared.
            synchronized (this.lock) {
                if (this.onSuccessListener == null) {
                    return;
                }
            }
            // This runs after the lock is released, so it is not held while the executor queues or
            // runs the runnable.
            this.executor.execute(new OnSuccessRunnable(this, task));
        }
    }
}
