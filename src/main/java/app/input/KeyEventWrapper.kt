package app.input

import android.view.KeyEvent

/** Wraps a platform KeyEvent; equality and hash code delegate to it. */
data class KeyEventWrapper(val event: KeyEvent) {
  /**
   * Equal exactly when the wrapped events are equal, consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    return other is KeyEventWrapper && event == other.event
  }

  override fun hashCode(): Int {
    return event.hashCode()
  }

  override fun toString(): String {
    return "KeyEvent(nativeKeyEvent=" + event + ")"
  }
}
