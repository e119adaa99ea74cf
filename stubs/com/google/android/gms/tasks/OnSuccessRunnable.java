// Stand-in for a fragment of Google Play services (OnSuccessCompletionListener's dispatch runnable)
// so the fragment com.google.android.gms.tasks.OnSuccessCompletionListener compiles; members it
// calls only.
package com.google.android.gms.tasks;

/**
 * Run on the completion listener's executor: tells its listener the task's result, unless the
 * listener was cleared meanwhile.
 */
final class OnSuccessRunnable<TResult> implements Runnable {
    private final OnSuccessCompletionListener<TResult> completionListener;
    private final Task<TResult> task;

    OnSuccessRunnable(OnSuccessCompletionListener<TResult> completionListener, Task<TResult> task) {
        this.completionListener = completionListener;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (this.completionListener.lock) {
            if (this.completionListener.onSuccessListener != null) {
                this.completionListener.onSuccessListener.onSuccess(this.task.getResult());
            }
        }
    }
}
