/*
 * Links a SuccessContinuation to the TaskImpl it completes. Dispatch runs a ContinuationRunnable
 * on the given executor. The task returned by the continuation then reports back through this
 * handler's own listener methods: success sets the result, failure sets the exception, and cancel
 * cancels it. Because clear throws UnsupportedOperationException, a handler must not be registered
 * anywhere that clears its listeners.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinuationHandler<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener,
        OnCanceledListener, TaskListener {

   private final Executor executor;
   private final SuccessContinuation<TResult, TContinuationResult> continuation;
   private final TaskImpl<TContinuationResult> taskSource;

   @Override
   public final void dispatch(Task task) {
      executor.execute(new ContinuationRunnable(this,task));
   }

   @Override
   public final void onSuccess(TContinuationResult result) {
      taskSource.setResult(result);
   }

   @Override
   public final void onFailure(Exception e) {
      taskSource.setException(e);
   }

   @Override
   public final void onCanceled() {
      taskSource.cancel();
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   public ContinuationHandler(Executor executor,
           SuccessContinuation<TResult, TContinuationResult> continuation,
           TaskImpl<TContinuationResult> taskSource) {
      this.executor=executor;
      this.continuation=continuation;
      this.taskSource=taskSource;
   }

   static SuccessContinuation getContinuation(ContinuationHandler handler){
      return handler.continuation;
   }
}
