/*
 * TaskListener that passes a successful task's result to an OnSuccessListener on its executor.
 * Dispatch skips unsuccessful tasks and a cleared listener. Otherwise it posts a SuccessRunnable,
 * which reads the listener again under the same lock. The listener type is bounded by "? super
 * TResult", so a listener written for a supertype also accepts the result.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class SuccessDispatcher<TResult> implements TaskListener<TResult> {

   private final Executor executor;

   private final Object lock=new Object();

   @Nullable
   @GuardedBy("lock")
   private OnSuccessListener<? super TResult> listener;

   @Override
   public final void dispatch(Task<TResult> task) {
      // Failed and canceled tasks both stop here, so the listener only ever sees a successful
      // result.
      if (!task.isSuccessful()){
         return;
      }

      synchronized (lock){
         if (listener==null){
            return;
         }
      }

      executor.execute(new SuccessRunnable(this,task));
   }

   @Override
   public final void clear() {
      synchronized (lock){
         listener=null;
      }
   }

   public SuccessDispatcher(Executor executor,OnSuccessListener<? super TResult> listener){
      this.executor=executor;
      this.listener=listener;
   }

   static OnSuccessListener getListener(SuccessDispatcher dispatcher){
      return dispatcher.listener;
   }

   static Object getLock(SuccessDispatcher dispatcher){
      return dispatcher.lock;
   }
}
