/*
 * Receives the finished Task; CompleteDispatcher delivers it through an executor.
 */
package app.tasks;

public interface OnCompleteListener<TResult> {


    void onComplete(Task<TResult> task);
}
