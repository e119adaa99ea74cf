/*
 * Runs one job off the main thread through a FutureTask and reports back through a main-thread
 * Handler. The task goes from PENDING to RUNNING when executeOnExecutor is called, then to
 * FINISHED after the main-thread callback. The cancelled flag is read at delivery time, not when
 * the work ends, so a cancel that lands before delivery still turns onPostExecute into
 * onCancelled. An exception from doInBackground is treated like a cancel.
 */
package kr.co.sysavan.sspatcher;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A one-shot background job with AsyncTask's semantics: doInBackground runs on the executor,
 * progress and the result reach the main thread. After cancel, progress is dropped and
 * onCancelled runs instead of onPostExecute, once doInBackground has returned.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /** Set when the worker starts, so a task cancelled before it ran still finishes. */
    private final AtomicBoolean invoked = new AtomicBoolean();
    private final FutureTask<Result> future;
    private volatile TaskStatus status = TaskStatus.PENDING;
    /**
     * Written on the calling thread before the future is queued, and volatile so the worker reads
     * them.
     */
    private volatile Params[] params;

    public BackgroundTask() {
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                invoked.set(true);
                Result result = null;
                try {
                    result = doInBackground(params);
                } catch (Throwable t) {
                    cancelled.set(true);
                    // Rethrown so that get reports an ExecutionException; the flag set just before
                    // makes the main thread call onCancelled.
                    throw t;
                } finally {
                    // Runs even when doInBackground throws; the posted result is then null.
                    postResult(result);
                }
                return result;
            }
        }) {
            @Override
            protected void done() {
                // Reached when the future was cancelled before call ran; without this post no
                // callback would fire and status would stay RUNNING.
                if (!invoked.get()) {
                    postResult(null);
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Params... p);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    @SuppressWarnings("unchecked")
    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        // Only checked at publish time, so progress already posted still reaches onProgressUpdate
        // after a later cancel.
        if (isCancelled()) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                onProgressUpdate(values);
            }
        });
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final boolean cancel(boolean mayInterrupt) {
        cancelled.set(true);
        // future.cancel returns false once the work has ended, but the flag is set anyway, so a
        // result not yet delivered still becomes onCancelled.
        return future.cancel(mayInterrupt);
    }

    /** Calls onPreExecute on the calling thread, then queues the work on e. */
    @SafeVarargs
    public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor e, Params... p) {
        // One-shot: a second call throws, even after FINISHED.
        if (status != TaskStatus.PENDING) {
            throw new IllegalStateException("Task already " + status);
        }
        status = TaskStatus.RUNNING;
        onPreExecute();
        params = p;
        e.execute(future);
        return this;
    }

    public final TaskStatus getStatus() {
        return status;
    }

    /** CancellationException when the task was cancelled. */
    public final Result get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    private void postResult(final Result result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isCancelled()) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
                status = TaskStatus.FINISHED;
            }
        });
    }
}
