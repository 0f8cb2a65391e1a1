/*
 * The part of FailureDispatcher that runs on the executor: it checks the listener again under the
 * dispatcher's lock, because clear may run after dispatch, then passes on the task's non-null
 * exception.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

final class FailureRunnable implements Runnable {

   final FailureDispatcher dispatcher;
   final Task task;

   @Override
   public final void run() {
      synchronized (FailureDispatcher.getLock(dispatcher)){
         if (FailureDispatcher.getListener(dispatcher)!=null){
            FailureDispatcher.getListener(dispatcher).onFailure(Preconditions.checkNotNull(task.getException()));
         }
      }
   }

   FailureRunnable(FailureDispatcher dispatcher, Task task) {
      this.dispatcher=dispatcher;
      this.task=task;
   }
}
