/*
 * Adapts one lambda to three listener types: a Tasks success listener, a RevenueCat Boolean
 * callback and a menu-item click listener. Each hands its received value to the lambda.
 */
package ai.moises.data.repository.usertokenrepository

import android.view.MenuItem
import com.google.android.gms.tasks.OnSuccessListener
import com.revenuecat.purchases.interfaces.Callback


class FunctionCallback(val callback: (Any?) -> Any?) : OnSuccessListener<Any?>, Callback<Boolean>, MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The lambda must return a Boolean here, or the cast throws.
        return this.callback(item) as Boolean
    }

    override fun onReceived(t: Boolean) {
        callback(t == true)
    }

    override fun onSuccess(p0: Any?) {
        this.callback(p0)
    }
}
