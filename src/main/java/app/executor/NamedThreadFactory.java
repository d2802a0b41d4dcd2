/*
 * Creates non-daemon threads named from a per-factory prefix plus a running counter. Threads go
 * into the security manager's thread group if one is installed, else into the creating thread's
 * group. The priority given at construction decides each thread's scheduling priority.
 */
package app.executor;

import android.text.TextUtils;

import com.bytedance.sdk.component.ur.eg.h;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
   /**
    * Shared by every factory, so each new factory takes a distinct number in its prefix, for
    * example "ttdefault-1-thread-" then "ttdefault-2-thread-".
    */
   public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
   public final Priority priority;
   public final ThreadGroup group;
   public final AtomicInteger threadNumber = new AtomicInteger(1);
   public final String namePrefix;

   public NamedThreadFactory(Priority priority, String name) {
      this.priority = priority;
      SecurityManager securityManager = System.getSecurityManager();
      ThreadGroup threadGroup;
      if (securityManager != null) {
         threadGroup = securityManager.getThreadGroup();
      } else {
         threadGroup = Thread.currentThread().getThreadGroup();
      }

      group = threadGroup;
      // An empty or null name falls back to the "ttdefault-" prefix; a given name is used directly
      // before the pool number.
      if (TextUtils.isEmpty(name)) {
         StringBuilder builder = new StringBuilder();
         builder.append("ttdefault-");
         builder.append(POOL_NUMBER.getAndIncrement());
         builder.append("-thread-");
         namePrefix = builder.toString();
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(name);
         builder.append(POOL_NUMBER.getAndIncrement());
         builder.append("-thread-");
         namePrefix = builder.toString();
      }
   }

   @Override
   public Thread newThread(Runnable runnable) {
      // Thread names append this factory's own counter to the prefix, giving for example
      // "ttdefault-1-thread-1" then "ttdefault-1-thread-2".
      Thread thread = new h(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0L);
      if (thread.isDaemon()) {
         thread.setDaemon(false);
      }

      Priority current = priority;
      if (current != null && current.getValue() == Priority.LOW.getValue()) {
         thread.setPriority(Thread.MIN_PRIORITY);
         return thread;
      } else {
         if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(3);
         } else {
            thread.setPriority(Thread.NORM_PRIORITY);
         }

         return thread;
      }
   }
}
