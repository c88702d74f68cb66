/*
 * Singleton loading status with no fields; every LoadingState counts as equal and prints as
 * Loading.
 */
package ai.moises.ui.importurl;

public final class LoadingState extends ImportURLStatus {
   public static final LoadingState INSTANCE;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof LoadingState;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value agrees with equals, which treats all instances as one.
      return -352471957;
   }

   @Override
   public String toString() {
      return "Loading";
   }

   static {
      LoadingState instance = new LoadingState();
      INSTANCE = instance;
   }
}
