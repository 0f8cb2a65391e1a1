/*
 * Callback that CancellationToken.register accepts, with a single onCanceled hook.
 */
package app.tasks;

public interface CancellationCallback {
   void onCanceled();
}
