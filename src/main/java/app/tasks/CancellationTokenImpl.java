package app.tasks;

/**
 * A token backed by a task that only ever ends canceled; a callback registered after the cancel
 * runs at once.
 */
final class CancellationTokenImpl extends CancellationToken {

   private final TaskImpl<Void> task=new TaskImpl<>();

   CancellationTokenImpl(){

   }

   public final void cancel() {
      task.cancel();
   }

   @Override
   public final boolean isCancellationRequested() {
      // Complete means canceled here, because cancel is the only call that completes this task.
      return task.isComplete();
   }

   @Override
   public final CancellationToken register(final CancellationCallback callback) {
      // With the direct executor, the callback runs on the canceling thread, or at once on the
      // registering thread if already canceled.
      task.addOnCanceledListener(TaskExecutors.directExecutor, new OnCanceledListener() {
         @Override
         public void onCanceled() {
            callback.onCanceled();
         }
      });
      return this;
   }
}
