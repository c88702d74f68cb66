/*
 * Exception holding a code, a message and an optional string resource. The code defaults to -1,
 * which equals RESTORE_PURCHASE_ERROR_CODE.
 */
package ai.moises.purchase

import androidx.annotation.StringRes

data class PurchaseManagerError(
    val code: Int = -1,
    override val message: String = "",
    @StringRes
    val messageRes: Int? = null
) : Exception() {

    companion object {

        const val RESTORE_PURCHASE_ERROR_CODE = -1
    }
}
