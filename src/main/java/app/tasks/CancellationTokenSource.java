/*
 * Owns one CancellationTokenImpl, hands it out as a CancellationToken and forwards cancel to it.
 */
package app.tasks;

public class CancellationTokenSource {
   private final CancellationTokenImpl source=new CancellationTokenImpl();

   public CancellationTokenSource(){

   }

   public void cancel() {
      source.cancel();
   }

   public CancellationToken getToken() {
      return source;
   }
}
