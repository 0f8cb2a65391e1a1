/*
 * Registered by TaskCompletionSource on its token; when onCanceled runs, it cancels that source's
 * underlying task.
 */
package app.tasks;

final class CancellationForwarder implements CancellationCallback {

   final TaskCompletionSource source;

   @Override
   public final void onCanceled() {
      TaskCompletionSource.getTaskImpl(source).cancel();
   }

   CancellationForwarder(TaskCompletionSource source){
      this.source=source;
   }
}
