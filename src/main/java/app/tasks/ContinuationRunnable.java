/*
 * Runs a handler's SuccessContinuation on the dispatched task's result. It then attaches the
 * handler to the task that call returns, so that the handler's TaskImpl ends with the same
 * outcome.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationRunnable implements Runnable {

   final ContinuationHandler continuationHandler;
   final Task task;

   @Override
   public final void run() {
      Task returnedTask;
      try {
         returnedTask = ContinuationHandler.getContinuation(continuationHandler).then(task.getResult());
      } catch (RuntimeExecutionException ree){
         // A RuntimeExecutionException, thrown by getResult or by the continuation, is unwrapped
         // to its cause when that cause is an Exception, so the derived task fails with the
         // underlying error.
         if (ree.getCause() instanceof Exception) {
            continuationHandler.onFailure((Exception) ree.getCause());
         } else {
            continuationHandler.onFailure(ree);
         }

         return;
      } catch (CancellationException ce){
         continuationHandler.onCanceled();

         return;
      } catch (Exception e){
         continuationHandler.onFailure(e);

         return;
      }

      // A null task cannot be listened to, so the derived task is failed with a
      // NullPointerException; otherwise nothing would ever complete it.
      if (returnedTask==null){
         continuationHandler.onFailure(new NullPointerException("Continuation returned null"));

         return;
      }

      // The direct executor runs the handler's callbacks inline, with no thread hop, because they
      // only forward the outcome into the handler's TaskImpl.
      Executor executor=TaskExecutors.directExecutor;
      returnedTask.addOnSuccessListener(executor, continuationHandler);
      returnedTask.addOnFailureListener(executor, continuationHandler);
      returnedTask.addOnCanceledListener(executor, continuationHandler);
   }

   ContinuationRunnable(ContinuationHandler continuationHandler, Task task) {
      this.continuationHandler=continuationHandler;
      this.task=task;
   }
}
