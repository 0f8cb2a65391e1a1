/*
 * Internal listener contract: dispatch delivers a task's outcome, and clear drops the listener.
 */
package app.tasks;

interface TaskListener<TResult> {
   void dispatch(Task<TResult> task);

   void clear();
}
