/*
 * Represents a beat that has only a number and no real position. The position given to the
 * superclass is always 0, so equality, hashing and text output all depend on beatNumber alone.
 */
package ai.moises.ui.chordsgrid;

public final class EmptyBeat extends Beat {
   public final int beatNumber;

   public EmptyBeat(int beatNumber) {
      // Position is pinned to 0, so one EmptyBeat differs from another only by beatNumber.
      super(0L);
      this.beatNumber = beatNumber;
   }

   @Override
   public boolean equals(Object other) {
      // Equal only to another EmptyBeat with the same number, never to other Beat kinds.
      if (this == other) {
         return true;
      } else {
         return !(other instanceof EmptyBeat) ? false : this.beatNumber == ((EmptyBeat)other).beatNumber;
      }
   }

   @Override
   public int getBeatNumber() {
      return this.beatNumber;
   }

   @Override
   public int hashCode() {
      // Hash uses only beatNumber, matching equals, so equal beats share a hash.
      return Integer.hashCode(this.beatNumber);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("EmptyBeat(beatNumber=");
      builder.append(this.beatNumber);
      builder.append(")");
      return builder.toString();
   }
}
