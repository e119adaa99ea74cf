/*
 * Enum of the three states a task passes through, in that order.
 */
package kr.co.sysavan.sspatcher;

/** Life cycle of a BackgroundTask: each task runs once, PENDING -> RUNNING -> FINISHED. */
public enum TaskStatus {
    PENDING,
    RUNNING,
    FINISHED
}
