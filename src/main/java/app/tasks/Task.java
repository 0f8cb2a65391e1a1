package app.tasks;

import java.util.concurrent.Executor;

/**
 * The pending or finished outcome of some work: a result, a failure or a cancellation.
 */
public abstract class Task<TResult> {

   public Task(){

   }

   /**
    * True once the task has finished in any of the three ways.
    */
   public abstract boolean isComplete();

   /**
    * True only when the task is complete, not canceled, and has no exception.
    */
   public abstract boolean isSuccessful();

   public abstract boolean isCanceled();

   /**
    * Throws a RuntimeExecutionException wrapping the failure, or a CancellationException when
    * canceled.
    */
   public abstract TResult getResult();

   /**
    * Null unless the task failed.
    */
   public abstract Exception getException();

   /**
    * Each add method returns this same task, so calls can be chained.
    */
   public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

   public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

   public abstract Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener);

   public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

   /**
    * The returned task gets the outcome of the task that the continuation returns; a failure or
    * cancellation of this task is passed on without running the continuation.
    */
   public abstract <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor,
           SuccessContinuation<TResult, TContinuationResult> continuation);
}
