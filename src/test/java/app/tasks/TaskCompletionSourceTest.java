/*
 * Checks that a TaskCompletionSource's outcome (a result, an exception or a token cancellation)
 * travels through an onSuccessTask continuation to listeners on the main-thread executor. Each
 * test completes a source whose task is chained by chain and whose listeners append to seen. It
 * then idles the Robolectric main looper so the queued callbacks run before the asserts.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCompletionSourceTest {

    /**
     * Callbacks given this executor are posted to the main looper, so nothing in seen changes
     * until that looper is idled.
     */
    private final Executor main = TaskExecutors.mainThreadExecutor;
    /**
     * JUnit makes a new test object for each test method, so each test starts with an empty list.
     */
    private final List<Object> seen = new ArrayList<>();

    /** Maps a result to a follow-up task that succeeds with "n" + result. */
    private Task<String> chain(Task<Integer> task) {
        return task.onSuccessTask(main, result -> {
            TaskCompletionSource<String> next = new TaskCompletionSource<>();
            next.setResult("n" + result);
            return next.getTask();
        });
    }

    @Test
    public void resultChainsToListenerOnMainLooper() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        chain(source.getTask()).addOnSuccessListener(main, seen::add);

        source.setResult(2);
        // Still empty right after setResult, which shows the continuation and listener were queued
        // rather than run inside setResult.
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        // The result 2 passes through chain as "n" + 2, so the listener receives "n2".
        assertEquals(Arrays.asList("n2"), seen);
    }

    @Test
    public void failurePassesThroughChain() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        // Only the failure listener should fire, because an exception skips the success
        // continuation and carries on to the chained task.
        chain(source.getTask()).addOnSuccessListener(main, seen::add).addOnFailureListener(main, seen::add);
        IOException error = new IOException("offline");

        source.setException(error);
        shadowOf(Looper.getMainLooper()).idle();

        // The very IOException instance arrives, unwrapped, so identity-based equality in the list
        // holds.
        assertEquals(Arrays.asList(error), seen);
    }

    @Test
    public void tokenCancelPassesThroughChain() {
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>(tokenSource.getToken());
        // The failure listener is attached too, so the assert can show that cancellation does not
        // reach it as an error.
        chain(source.getTask()).addOnFailureListener(main, seen::add)
                .addOnCanceledListener(main, () -> seen.add("canceled"));

        tokenSource.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the canceled marker is recorded, because canceling the token cancels the source's
        // task and the chained task follows it.
        assertEquals(Arrays.asList("canceled"), seen);
        assertTrue(source.getTask().isCanceled());
    }
}
