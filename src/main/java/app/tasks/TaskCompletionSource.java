/*
 * Producer side of a TaskImpl: getTask hands the task to consumers, and the set and trySet methods
 * complete it by delegating to the TaskImpl.
 */
package app.tasks;

public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> task;

    public TaskCompletionSource(){
        task=new TaskImpl<>();
    }

    public TaskCompletionSource( CancellationToken cancellationToken){
        task=new TaskImpl<>();
        // When a token is given, CancellationForwarder is registered on it so that token
        // cancellation cancels this source's task.
        cancellationToken.register(new CancellationForwarder(this));
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setException(Exception ex){
        task.setException(ex);
    }

    public void setResult(TResult result){
        task.setResult(result);
    }

    public boolean trySetException(Exception ex){
        return task.trySetException(ex);
    }

    public boolean trySetResult(TResult result){
        return task.trySetResult(result);
    }

    static TaskImpl getTaskImpl(TaskCompletionSource source){
        return source.task;
    }
}
