/*
 * Single-method callback that receives a key code together with its KeyEvent.
 */
package ai.moises.utils.onkeydowndispatcher;

import android.view.KeyEvent;

public interface OnKeyDownListener {

  public void onKeyDown(final int keyCode, final KeyEvent event);
}
