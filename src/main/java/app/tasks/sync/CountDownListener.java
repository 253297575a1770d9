/*
 * Lets a thread wait on Play Services tasks: every task callback counts down one shared
 * CountDownLatch.
 */
package app.tasks.sync;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/**
 * Counts the latch down whenever a task reports any outcome.
 */
public final class CountDownListener implements OnCompleteListener, OnCanceledListener, OnFailureListener, OnSuccessListener {

    /**
     * Each callback removes one count; counts below zero are ignored.
     */
    public final CountDownLatch latch;

    public CountDownListener() {
        // One count, so the first callback releases waiters.
        this.latch = new CountDownLatch(1);
    }

    public CountDownListener(CountDownLatch latch) {
        // With count N, waiters are released after N callbacks in total.
        this.latch = latch;
    }

    @Override
    public void onSuccess(Object o) {
        latch.countDown();
    }

    @Override
    public void onFailure(Exception e) {
        latch.countDown();
    }

    @Override
    public void onCanceled() {
        latch.countDown();
    }

    @Override
    public void onComplete(Task task) {
        // Registered for both completion and success, one task uses two counts.
        latch.countDown();
    }
}
