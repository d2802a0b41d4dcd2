/*
 * Checks the shared TaskExecutor: queued PriorityTasks run highest priority first once a worker
 * frees up, and NamedThreadFactory names the threads of the main and secondary pools and sets
 * their priorities. Both tests use the static mainExecutor and secondaryExecutor. Whatever a test
 * blocks in those pools must therefore be released before it ends.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    /**
     * Wraps a plain Runnable in an anonymous PriorityTask and sets its priority field directly.
     */
    private static PriorityTask task(Priority priority, Runnable body) {
        PriorityTask task = new PriorityTask() {
            @Override
            public void run() {
                body.run();
            }
        };
        task.priority = priority;
        return task;
    }

    @Test
    public void queuedTasksRunHighestPriorityFirst() throws Exception {
        TaskExecutor executor = TaskExecutor.getInstance();
        // One blocking task per core thread fills the pool, so the three tasks submitted later
        // have to wait in its queue.
        int threads = TaskExecutor.mainExecutor.getCorePoolSize();
        Semaphore gate = new Semaphore(0);
        CountDownLatch busy = new CountDownLatch(threads);
        for (int i = 0; i < threads; i++) {
            executor.execute(task(Priority.NORMAL, () -> {
                busy.countDown();
                gate.acquireUninterruptibly();
            }));
        }
        // Without this wait a later task could reach an idle thread at once, and the order would
        // show submission order instead of the queue's.
        assertTrue(busy.await(5, TimeUnit.SECONDS));
        List<Priority> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(3);
        // Tasks are submitted lowest priority first, so a plain first-in-first-out queue would
        // fail the assertion.
        for (Priority p : new Priority[]{Priority.LOW, Priority.NORMAL, Priority.HIGHT}) {
            executor.execute(task(p, () -> {
                order.add(p);
                done.countDown();
            }));
        }
        // A single permit frees exactly one blocked worker, which then takes the three queued
        // tasks one after another in the queue's order.
        gate.release(1);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Releases the remaining blockers so the shared pool's threads are not left stuck for
        // later tests; the one spare permit does no harm.
        gate.release(threads);
        assertEquals(Arrays.asList(Priority.HIGHT, Priority.NORMAL, Priority.LOW), order);
    }

    @Test
    public void threadsAreNamedAndPrioritisedByTheirFactory() throws Exception {
        TaskExecutor.getInstance();
        String[] main = new String[2];
        String[] secondary = new String[2];
        CountDownLatch done = new CountDownLatch(2);
        // The arrays are written on worker threads; await on the latch gives the test thread a
        // happens-before view of those writes.
        TaskExecutor.mainExecutor.execute(task(Priority.NORMAL, () -> {
            main[0] = Thread.currentThread().getName();
            main[1] = String.valueOf(Thread.currentThread().getPriority());
            done.countDown();
        }));
        TaskExecutor.secondaryExecutor.execute(task(Priority.NORMAL, () -> {
            secondary[0] = Thread.currentThread().getName();
            secondary[1] = String.valueOf(Thread.currentThread().getPriority());
            done.countDown();
        }));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Main-pool threads carry the ttdefault prefix plus two counters and the normal priority
        // 5.
        assertTrue(main[0], main[0].matches("ttdefault-\\d+-thread-\\d+"));
        assertEquals("5", main[1]);
        // The secondary pool's first thread is numbered 1 and runs at priority 1, the minimum.
        assertTrue(secondary[0], secondary[0].matches("secondary\\d+-thread-1"));
        assertEquals("1", secondary[1]);

        // A thread made from a thread of another priority than 5 gets 3.
        Thread[] made = new Thread[1];
        // The factory is both built and called on maker, whose priority is set to 8 before it
        // starts, so the created thread comes from a creator whose priority is not 5 even though
        // HIGHT is passed in.
        Thread maker = new Thread(() -> made[0] = new NamedThreadFactory(Priority.HIGHT, "io").newThread(() -> { }));
        maker.setPriority(8);
        maker.start();
        // join makes made[0] visible to the test thread before it is read.
        maker.join();
        assertEquals(3, made[0].getPriority());
        assertTrue(made[0].getName(), made[0].getName().matches("io\\d+-thread-1"));
    }
}
