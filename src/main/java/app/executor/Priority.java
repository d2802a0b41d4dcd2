/*
 * Three priority levels whose int values 1 to 3 order tasks.
 */
package app.executor;

public enum Priority {
   LOW(1),
   NORMAL(2),
   HIGHT(3);

   public final int value;

   private Priority(int value) {
      this.value = value;
   }

   public int getValue() {
      return value;
   }
}
