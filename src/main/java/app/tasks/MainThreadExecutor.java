/*
 * Executor that posts each Runnable to a Handler on the main Looper, so the Runnable runs later on
 * the main thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {

   private final Handler handler=new Handler(Looper.getMainLooper());

   public MainThreadExecutor(){

   }

   @Override
   public final void execute( Runnable runnable) {
      handler.post(runnable);
   }
}
