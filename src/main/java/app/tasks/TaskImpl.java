/*
 * Holds one task's outcome behind a single lock and delivers it through a shared listener queue.
 * Each add method enqueues a dispatcher and then drains the queue if the task has already
 * finished, so a late listener fires at once. Each completion path sets the state under the lock
 * and drains after releasing it. Only the first of trySetResult, trySetException or cancel takes
 * effect, and later calls find complete already set. onSuccessTask returns a fresh task that a
 * continuation handler fills in.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * The task that a TaskCompletionSource completes; finishing it drains the queued listeners, and a
 * listener added later is dispatched at once.
 */
final class TaskImpl<TResult> extends Task<TResult> {

   /**
    * Guards complete, canceled, result and exception so that threads read one consistent outcome.
    */
   private final Object lock=new Object();
   /**
    * Every dispatcher is enqueued here, and it is delivered by drain(this) once the task is
    * complete.
    */
   private final TaskListenerQueue<TResult> listenerQueue=new TaskListenerQueue<>();
   @GuardedBy("lock")
   private boolean complete;
   @GuardedBy("lock")
   private boolean canceled;
   @GuardedBy("lock")
   private TResult result;
   @GuardedBy("lock")
   private Exception exception;

   TaskImpl(){

   }

   @Override
   public final boolean isComplete() {
      synchronized (lock){
         return complete;
      }
   }

   @Override
   public final boolean isSuccessful() {
      synchronized (lock){
         // A complete task that was canceled or holds an exception does not count as successful.
         return complete && !canceled && exception==null;
      }
   }

   @Override
   public final boolean isCanceled() {
      synchronized (lock){
         return canceled;
      }
   }

   @Override
   public final TResult getResult() {
      synchronized (lock){
         // The checks run in order: not complete, then canceled, then failed. Only a successful
         // task returns its result, which can be null if null was set.
         if (!complete){
            throw new IllegalStateException("Task is not yet complete");
         }
         if (canceled){
            throw new CancellationException("Task is already canceled.");
         }
         if (exception!=null){
            throw new RuntimeExecutionException(exception);
         }
         return result;
      }
   }

   @Override
   public final Exception getException() {
      synchronized (lock){
         return exception;
      }
   }

   @Override
   public final Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
      listenerQueue.enqueue(new SuccessDispatcher<TResult>(executor,listener));
      // Draining straight after enqueueing covers a task that has already finished, so the new
      // dispatcher fires now and does not wait for a completion that has passed.
      drainIfComplete();
      return this;
   }

   @Override
   public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
      listenerQueue.enqueue(new FailureDispatcher<TResult>(executor,listener));
      drainIfComplete();
      return this;
   }

   /**
    * A complete listener that only passes cancellation on.
    */
   @Override
   public final Task<TResult> addOnCanceledListener(Executor executor, final OnCanceledListener listener) {
      // The wrapper runs on every completion but forwards only when isCanceled is true. Success
      // and failure therefore reach this listener as nothing.
      return addOnCompleteListener(executor, new OnCompleteListener<TResult>() {
         @Override
         public void onComplete(Task<TResult> task) {
            if (task.isCanceled()){
               listener.onCanceled();
            }
         }
      });
   }

   @Override
   public final Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
      listenerQueue.enqueue(new CompleteDispatcher<TResult>(executor,listener));
      drainIfComplete();
      return this;
   }

   @Override
   @SuppressWarnings("unchecked")
   public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor,
           SuccessContinuation<TResult, TContinuationResult> continuation) {
      // The chained task starts incomplete and is completed by the handler after this task
      // finishes, so the caller can attach to it at once.
      TaskImpl<TContinuationResult> continuationTask=new TaskImpl<>();
      listenerQueue.enqueue(new ContinuationHandler<TResult, TContinuationResult>(executor,continuation,continuationTask));
      drainIfComplete();
      return continuationTask;
   }

   public final void setResult(TResult result){
      // The strict setters turn a second completion into an IllegalStateException, while the try
      // forms report it by returning false.
      if (!trySetResult(result)){
         throw new IllegalStateException("Task is already complete");
      }
   }

   public final void setException(Exception e){
      if (!trySetException(e)){
         throw new IllegalStateException("Task is already complete");
      }
   }

   public final boolean trySetResult(TResult result){
      synchronized (lock){
         if (complete){
            return false;
         }
         // complete is set under the lock before draining. A listener added at the same moment is
         // either already queued for this drain or sees complete and drains the queue itself.
         complete=true;
         this.result=result;
      }
      // The drain runs after the lock is released, so listeners on other threads can read the
      // task's state without waiting for delivery to finish.
      listenerQueue.drain(this);
      return true;
   }

   public final boolean trySetException(Exception e){
      synchronized (lock){
         if (complete){
            return false;
         }
         complete=true;
         exception=e;
      }
      listenerQueue.drain(this);
      return true;
   }

   /**
    * Does nothing when the task is already complete, since a token may be canceled after that.
    */
   public final void cancel(){
      synchronized (lock){
         if (complete){
            return;
         }
         complete=true;
         canceled=true;
      }
      listenerQueue.drain(this);
   }

   private void drainIfComplete(){
      // Only the flag is read under the lock. As in the setters, the drain itself runs outside it.
      synchronized (lock){
         if (!complete){
            return;
         }
      }
      listenerQueue.drain(this);
   }
}
