/*
 * Abstract beat that holds a timeline position fixed at construction, while each subclass supplies
 * its own beat number.
 */
package ai.moises.ui.chordsgrid;

public abstract class Beat2 {
   public final long position;

   public Beat2(long position) {
      this.position = position;
   }

   public abstract int getBeatNumber();

   public long getPosition() {
      return this.position;
   }
}
