package app.tasks;

/**
 * Receives the exception of a failed task.
 */
public interface OnFailureListener {
   void onFailure(Exception e);
}
