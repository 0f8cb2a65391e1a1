/*
 * Abstract token that reports whether cancellation was requested and accepts callbacks through
 * register.
 */
package app.tasks;

public abstract class CancellationToken {

   public CancellationToken(){

   }

   public abstract boolean isCancellationRequested();

   public abstract CancellationToken register( CancellationCallback callback);
}
