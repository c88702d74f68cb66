/*
 * Base for AlertDialogs that show a view binding's root inside a TitledTextLayout. show() records
 * each dialog in the shared shownDialogs set, and the dismiss listener removes it.
 */
package ai.moises.ui.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.viewbinding.ViewBinding

abstract class ViewBindingDialog<B : ViewBinding>(activity: androidx.appcompat.app.AppCompatActivity, viewBinding: B) {
    val binding = viewBinding
    val cancelable = true

    val container: TitledTextLayout = TitledTextLayout(activity).apply {
        addView(viewBinding.root)
    }
    val alertDialog = androidx.appcompat.app.AlertDialog.Builder(activity).run {
        setView(container)
        create()
    }

    fun show() {
        shownDialogs.add(this)
        alertDialog.show()
    }

    open fun onCreated() {}

    open fun dismiss() {
        alertDialog.dismiss()
    }

    companion object {
        val shownDialogs = mutableSetOf<ViewBindingDialog<*>>()
    }

    init {
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setOnDismissListener(DialogDismissListener(this))
        // Runs from the base init, so a subclass override runs before the subclass's own
        // properties are initialized.
        onCreated()
    }
}
