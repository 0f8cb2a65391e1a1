/*
 * Holds the listeners added through enqueue and, during drain, removes each one and hands it the
 * task. The running flag lets only one thread drain at a time: a drain that finds the flag set
 * returns at once, and the loop already running picks up listeners enqueued in the meantime.
 * Listeners enqueued after the queue empties wait for the next drain.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class TaskListenerQueue<TResult> {
   private final Object lock=new Object();
   @GuardedBy("lock")
   private Queue<TaskListener<TResult>> pendingListeners;
   @GuardedBy("lock")
   private boolean running;

   public TaskListenerQueue(){

   }

   public final void enqueue(TaskListener<TResult> listener){
      synchronized (lock){
         if (pendingListeners==null){
            pendingListeners=new ArrayDeque<>();
         }

         pendingListeners.add(listener);
      }
   }

   public final void drain(Task<TResult> task){
      synchronized (lock){
         // A null queue means nothing was ever enqueued, so drain returns without setting running.
         if (pendingListeners!=null && !running){
            running=true;
         } else {
            return;
         }
      }

      while (true){
         TaskListener<TResult> pendingListener;
         synchronized (lock){
            // Listeners are polled under the lock but dispatched outside it. The running flag is
            // reset in the same locked block that finds the queue empty.
            pendingListener=pendingListeners.poll();
            if (pendingListener==null){
               running=false;
               return;
            }
         }

         pendingListener.dispatch(task);
      }
   }
}
