/*
 * Holds a fixed pool of four threads; jobs beyond four wait in its queue.
 */
package kr.co.sysavan.sspatcher;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The one thread pool that background tasks, patch runs and event posts share. */
public class ExecutorProvider {
    private static final Executor executor = Executors.newFixedThreadPool(4);

    public static Executor getExecutor() {
        return executor;
    }
}
