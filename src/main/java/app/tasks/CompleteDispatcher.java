/*
 * Wraps an OnCompleteListener as a TaskListener. Dispatch posts a CompleteRunnable to the given
 * executor whatever the task's outcome, unless clear has already dropped the listener. The lock
 * and listener are exposed through static accessors for that runnable.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class CompleteDispatcher<TResult> implements TaskListener<TResult> {

   private final Executor executor;

   private final Object lock=new Object();

   @Nullable
   @GuardedBy("lock")
   private OnCompleteListener<TResult> listener;

   @Override
   public final void dispatch(Task<TResult> task) {
      synchronized (lock){
         if (listener==null){
            return;
         }
      }

      // The runnable is posted after the lock is released, so a clear that lands after the null
      // check is not seen here.
      executor.execute(new CompleteRunnable(this,task));
   }

   @Override
   public final void clear() {
      synchronized (lock){
         listener=null;
      }
   }

   public CompleteDispatcher(Executor executor,OnCompleteListener<TResult> listener){
      this.executor=executor;
      this.listener=listener;
   }

   static OnCompleteListener getListener(CompleteDispatcher dispatcher){
      return dispatcher.listener;
   }

   static Object getLock(CompleteDispatcher dispatcher){
      return dispatcher.lock;
   }
}
