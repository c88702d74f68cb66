/*
 * Singleton status for a successful submit; every SubmitSuccessState counts as equal and prints as
 * SubmitSuccess.
 */
package ai.moises.ui.importurl;

public final class SubmitSuccessState extends ImportURLStatus {
   public static final SubmitSuccessState INSTANCE;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof SubmitSuccessState;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash agrees with equals, which treats every instance of this class as the same.
      return -252886854;
   }

   @Override
   public String toString() {
      return "SubmitSuccess";
   }

   static {
      SubmitSuccessState instance = new SubmitSuccessState();
      INSTANCE = instance;
   }
}
