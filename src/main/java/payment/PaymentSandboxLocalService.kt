package payment

import android.content.Context
import android.content.SharedPreferences

/**
 * Local store of the payment sandbox flags: "yearly" and "monthly" mark a sandbox discount for
 * that offering type. Nothing sets them unless a test or a developer writes the preferences.
 */
class PaymentSandboxLocalService(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("payment_sandbox", Context.MODE_PRIVATE)
}
