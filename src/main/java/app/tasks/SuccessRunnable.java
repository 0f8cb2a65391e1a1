/*
 * The part of SuccessDispatcher that runs on the executor: it checks the listener again under the
 * dispatcher's lock, because clear may run after dispatch, then hands over the task's result.
 */
package app.tasks;

final class SuccessRunnable implements Runnable {

   final SuccessDispatcher dispatcher;
   final Task task;

   @Override
   public final void run() {
      synchronized (SuccessDispatcher.getLock(dispatcher)){
         if (SuccessDispatcher.getListener(dispatcher)!=null){
            SuccessDispatcher.getListener(dispatcher).onSuccess(task.getResult());
         }
      }
   }

   SuccessRunnable(SuccessDispatcher dispatcher, Task task) {
      this.dispatcher=dispatcher;
      this.task=task;
   }
}
