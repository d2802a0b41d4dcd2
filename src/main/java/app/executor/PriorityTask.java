/*
 * Runnable task with a priority, NORMAL by default, whose natural ordering puts higher priority
 * values first.
 */
package app.executor;


public abstract class PriorityTask implements Comparable, Runnable{
   public Priority priority;

   {
      priority = Priority.NORMAL;
   }

   // Higher priority sorts first
   public int comparePriority(PriorityTask other) {
      // Reversed comparison: a HIGHT (3) task against a LOW (1) one returns -1, so it sorts ahead.
      if (getPriority().getValue() < other.getPriority().getValue()) {
         return 1;
      } else {
         return getPriority().getValue() > other.getPriority().getValue() ? -1 : 0;
      }
   }

   @Override
   public int compareTo(Object other) {
      // Anything other than a PriorityTask throws ClassCastException.
      return comparePriority((PriorityTask)other);
   }

   public Priority getPriority() {
      return priority;
   }
}
