// Stand-in for a fragment of Google Play services (x's dispatch runnable) so the fragment
// com.google.android.gms.e.x compiles; members it calls only.
package com.google.android.gms.e;

/** Run on x's executor: tells x's listener the task's result, unless the listener was cleared meanwhile. */
final class y<TResult> implements Runnable {
    private final x<TResult> a;
    private final f<TResult> b;

    y(x<TResult> dispatcher, f<TResult> task) {
        this.a = dispatcher;
        this.b = task;
    }

    @Override
    public void run() {
        synchronized (this.a.b) {
            if (this.a.c != null) {
                this.a.c.a(this.b.c());
            }
        }
    }
}
