/*
 * Lazily builds two fixed-size pools: a main one sized to the processor count but at least two
 * threads, and a single-thread secondary one. Each is created once, under the class lock with
 * double-checked locking. Both queue work in a PriorityBlockingQueue with no comparator, so queued
 * Runnables must be mutually Comparable. prepare() starts their threads ahead of use.
 */
package app.executor;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executors behind TaskExecutor. Their queues order PriorityTasks, highest priority first.
 */
public class ThreadPools {
   /**
    * With 8 processors this is 8; on a single-core device it is still 2.
    */
   private static final int CORE_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

   /**
    * volatile lets the unlocked first check in the getters see only a fully built pool.
    */
   private static volatile ThreadPoolExecutor mainExecutor;
   private static volatile ThreadPoolExecutor secondaryExecutor;

   public static ThreadPoolExecutor getMainExecutor() {
      if (mainExecutor == null) {
         synchronized (ThreadPools.class) {
            if (mainExecutor == null) {
               mainExecutor = create(CORE_SIZE, new NamedThreadFactory(Priority.NORMAL, null));
            }
         }
      }
      return mainExecutor;
   }

   public static ThreadPoolExecutor getSecondaryExecutor() {
      if (secondaryExecutor == null) {
         synchronized (ThreadPools.class) {
            if (secondaryExecutor == null) {
               secondaryExecutor = create(1, new NamedThreadFactory(Priority.LOW, "secondary"));
            }
         }
      }
      return secondaryExecutor;
   }

   /** Starts the core threads, so the first tasks don't wait for them. */
   public static void prepare() {
      getMainExecutor().prestartAllCoreThreads();
      getSecondaryExecutor().prestartAllCoreThreads();
   }

   private static ThreadPoolExecutor create(int size, NamedThreadFactory factory) {
      // Core and maximum size are equal, so the pool never grows; the unbounded queue absorbs any
      // excess. The 60-second keep-alive applies only to threads above core, of which there are
      // none.
      return new ThreadPoolExecutor(size, size, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), factory);
   }
}
