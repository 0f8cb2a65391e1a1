/*
 * Maps a success result to a new Task and may throw; ContinuationRunnable runs it.
 */
package app.tasks;

public interface SuccessContinuation<TResult,TContinuationResult> {
   Task<TContinuationResult> then(TResult result) throws Exception;
}
