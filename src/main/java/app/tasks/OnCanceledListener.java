/*
 * Cancellation hook; ContinuationHandler implements it to cancel its derived task.
 */
package app.tasks;

public interface OnCanceledListener {
   void onCanceled();
}
