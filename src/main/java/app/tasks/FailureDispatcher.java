/*
 * TaskListener that passes a failed task's exception to an OnFailureListener on its executor.
 * Dispatch skips successful and canceled tasks and also skips a cleared listener. Otherwise it
 * posts a FailureRunnable, which reads the listener again under the same lock through the static
 * accessors.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class FailureDispatcher<TResult> implements TaskListener<TResult> {

   private final Executor executor;

   private final Object lock=new Object();

   @Nullable
   @GuardedBy("lock")
   private OnFailureListener listener;

   @Override
   public final void dispatch(Task<TResult> task) {
      // A task that is neither successful nor canceled counts as failed, so only that case can
      // reach the listener.
      if (task.isSuccessful() || task.isCanceled()){
         return;
      }

      synchronized (lock){
         if (listener==null){
            return;
         }
      }

      executor.execute(new FailureRunnable(this,task));
   }

   @Override
   public final void clear() {
      synchronized (lock){
         listener=null;
      }
   }

   public FailureDispatcher(Executor executor,OnFailureListener listener){
      this.executor=executor;
      this.listener=listener;
   }

   static OnFailureListener getListener(FailureDispatcher dispatcher){
      return dispatcher.listener;
   }

   static Object getLock(FailureDispatcher dispatcher){
      return dispatcher.lock;
   }
}
