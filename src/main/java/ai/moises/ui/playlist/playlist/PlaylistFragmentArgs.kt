/*
 * Rebuilds the playlist screen's navigation arguments from a Bundle, requiring both a playlist and
 * a source string. fromBundle reads each key in turn and throws IllegalArgumentException when a
 * key is absent or holds null, so a returned instance always has both values.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.domain.model.Playlist
import android.os.Bundle
import androidx.navigation.NavArgs
import android.os.Parcelable
import java.io.Serializable

public data class PlaylistFragmentArgs(
  public val playlist: Playlist,
  public val source: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PlaylistFragmentArgs {
      var bundle = bundle
      // The class loader is set before any read so the stored playlist object can be rebuilt with
      // this app's classes.
      bundle.classLoader = PlaylistFragmentArgs::class.java.classLoader
      val __playlist : Playlist?
      if (bundle.containsKey("playlist")) {
        // The check runs at runtime; if Playlist were neither Parcelable nor Serializable, reading
        // fails with UnsupportedOperationException rather than a cast error.
        if (Parcelable::class.java.isAssignableFrom(Playlist::class.java) ||
            Serializable::class.java.isAssignableFrom(Playlist::class.java)) {
          __playlist = bundle.get("playlist") as Playlist?
        } else {
          throw UnsupportedOperationException(Playlist::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__playlist == null) {
          throw IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"playlist\" is missing and does not have an android:defaultValue")
      }
      val __source : String?
      if (bundle.containsKey("source")) {
        // getString returns null for a key holding null, which the check below rejects.
        __source = bundle.getString("source")
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      return PlaylistFragmentArgs(__playlist, __source)
    }
  }
}
