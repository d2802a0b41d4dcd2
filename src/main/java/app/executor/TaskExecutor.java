/*
 * Lazily created singleton that fetches two pools from ThreadPools on first access and submits
 * PriorityTask instances to the main pool.
 */
package app.executor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor {
   /**
    * Volatile so that the double-checked locking in getInstance publishes a fully constructed
    * instance to other threads.
    */
   public static volatile TaskExecutor instance;
   public static volatile ThreadPoolExecutor secondaryExecutor;
   public static volatile ThreadPoolExecutor mainExecutor;

   static {
      new ConcurrentHashMap<Object, PriorityTask>();
      new ConcurrentHashMap<Object, PriorityTask>();
   }

   public TaskExecutor() {
      mainExecutor = ThreadPools.getMainExecutor();
      secondaryExecutor = ThreadPools.getSecondaryExecutor();
      ThreadPools.prepare();
   }

   public static TaskExecutor getInstance() {
      if (instance == null) {
         synchronized (TaskExecutor.class) {
            if (instance == null) {
               instance = new TaskExecutor();
            }
         }
      }
      return instance;
   }

   /**
    * A null task throws IllegalArgumentException; a non-null task is silently dropped if the main
    * pool is null.
    */
   public void execute(PriorityTask task) {
      if (task != null) {
         if (mainExecutor != null) {
            mainExecutor.execute(task);
         }
      } else {
         throw new IllegalArgumentException("param is not be null");
      }
   }
}
