/*
 * Singleton state object: every IdleState compares equal to every other, hashes to one constant
 * and prints as Idle.
 */
package ai.moises.ui.chordsgrid;

public final class IdleState extends ChordsGridState {
   public static final IdleState INSTANCE = new IdleState();

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         result = false;
         if (other instanceof IdleState) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Constant hash agrees with equals, which treats all IdleState instances as equal.
      return 787653772;
   }

   @Override
   public String toString() {
      return "Idle";
   }
}
