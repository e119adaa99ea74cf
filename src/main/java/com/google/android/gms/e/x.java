package com.google.android.gms.e;

import android.support.annotation.NonNull;
import java.util.concurrent.Executor;

/**
 * c is read and cleared under b in this class, so a clear from another thread is seen before the
 * next dispatch check.
 */
class x<TResult> implements z<TResult> {
    private final Executor a;
    final Object b = new Object();
    d<? super TResult> c;

    public x(@NonNull Executor executor, @NonNull d<? super TResult> listener) {
        this.a = executor;
        this.c = listener;
    }

    @Override
    public void a() {
        synchronized (this.b) {
            this.c = null;
        }
    }

    @Override
    public void a(@NonNull f<TResult> task) {
        // Nothing is dispatched unless task.b() returns true.
        if (task.b()) {
            // Skip dispatch once the listener has been cleared.
            synchronized (this.b) {
                if (this.c == null) {
                    return;
                }
            }
            // This runs after the lock is released, so b is not held while the executor queues or
            // runs the runnable.
            this.a.execute(new y(this, task));
        }
    }
}
