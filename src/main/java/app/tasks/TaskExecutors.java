/*
 * Shared executors: a public one for the main thread and a package-private direct one.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
   public static final Executor mainThreadExecutor=new MainThreadExecutor();

   static final Executor directExecutor=new DirectExecutor();
}
