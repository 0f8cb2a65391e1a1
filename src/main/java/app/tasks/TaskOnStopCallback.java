package app.tasks;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.internal.LifecycleFragment;

/**A {@link LifecycleCallback} that keeps weak references to task listeners
 * and clears all of them when the callback fires.
 */
final class TaskOnStopCallback extends LifecycleCallback{

    /**
     * The references are weak, so this list never keeps a cleared listener alive.
     */
    private final List<WeakReference<TaskListener<?>>> pendingListeners=new ArrayList<>();

    private TaskOnStopCallback(LifecycleFragment fragment){
        super(fragment);
        // Registers under a fixed tag so get finds this same callback again for the activity.
        this.mLifecycleFragment.addCallback("TaskOnStopCallback",this);
    }

    /**
     * Returns the existing callback for the activity's fragment, or creates and registers one.
     */
    public static TaskOnStopCallback get(Activity activity){
        LifecycleFragment fragment= LifecycleCallback.getFragment(activity);
        TaskOnStopCallback stopCallback=fragment.getCallbackOrNull("TaskOnStopCallback", TaskOnStopCallback.class);
        if (stopCallback==null){
            return new TaskOnStopCallback(fragment);
        }
        return stopCallback;
    }

    @Override
    public final void onStop() {
        synchronized (pendingListeners){
            for (WeakReference<TaskListener<?>> reference:pendingListeners){
                TaskListener<?> listener=reference.get();
                if (listener!=null){
                    listener.clear();
                }

            }
            pendingListeners.clear();
        }
    }

    public final <T> void addListener(TaskListener<T> listener){
        synchronized (pendingListeners){
            // Adds under the same lock that onStop uses, so adding and clearing never interleave.
            pendingListeners.add(new WeakReference<TaskListener<?>>(listener));
        }
    }
}
