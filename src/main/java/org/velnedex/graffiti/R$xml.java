/*
 * Holds int constants naming two xml entries, in ascending order.
 */
package org.velnedex.graffiti;

public final class R$xml {
   public static final int file_paths = 2132017153;
   public static final int util_code_provider_paths = 2132017164;

   private R$xml() {
   }
}
