/*
 * Calls a dispatcher's complete listener with the finished task while holding the dispatcher's
 * lock, so the listener is read and used under that lock. A null listener is skipped.
 */
package app.tasks;

final class CompleteRunnable implements Runnable {

   final CompleteDispatcher dispatcher;
   final Task task;

   @Override
   public final void run() {
      synchronized (CompleteDispatcher.getLock(dispatcher)){
         if (CompleteDispatcher.getListener(dispatcher)!=null){
            CompleteDispatcher.getListener(dispatcher).onComplete(task);
         }
      }
   }

   CompleteRunnable(CompleteDispatcher dispatcher, Task task) {
      this.dispatcher=dispatcher;
      this.task=task;
   }
}
