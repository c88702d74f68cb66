/*
 * Routes a request to show a MainNavigationHostPage to a registered callback through one shared
 * dispatcher.
 */
package ai.moises.utils.mainhostnavigationdispatch

import ai.moises.ui.mainnavigationhost.MainHostNavigationCallback
import ai.moises.ui.mainnavigationhost.MainNavigationHostPage
import dispatcher.CallbackDispatcher

class MainHostNavigationDispatcher(id: Int) : CallbackDispatcher<MainHostNavigationDispatcherBase>(id)

{
    companion object {
        /**
         * Shared instance, created with id 0.
         */
        val instance: MainHostNavigationDispatcher = MainHostNavigationDispatcher(0)

    }
     /**
      * The block's receiver is cast to MainHostNavigationCallback, so the chosen callback must
      * implement it or the cast throws.
      */
     fun navigateTo(
        mainNavigationHostPage: MainNavigationHostPage
    ) = this.doOnLastEnabledCallback(
         {
             (this as MainHostNavigationCallback).navigateTo(mainNavigationHostPage = mainNavigationHostPage)
         }
     )


}
