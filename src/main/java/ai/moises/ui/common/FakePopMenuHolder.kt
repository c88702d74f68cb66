package ai.moises.ui.common

import android.content.Context

class FakePopMenuHolder(context: Context) {
  /**
   * The menu is built on first access to value, then reused for this holder's lifetime.
   */
  val fakePopMenu: Lazy<FakePopMenu> = lazy(FakePopMenuInitializer(context))
}
