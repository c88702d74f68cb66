/*
 * Shows a non-focusable dialog at the bottom of the screen with a line of text, an optional start
 * icon, an optional action button and an optional close button, all set from a Config by update.
 * The Config arrives through the arguments and is kept in a field. It is saved in
 * onSaveInstanceState and applied again in onViewStateRestored, so a recreated toast shows the
 * same content. update also restarts an auto-dismiss posted on the view, and onDestroyView cancels
 * it. dismissOnResume is never set in this class, but when set it makes onResume close the toast.
 */
package ai.moises.scalaui.component.toast

import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.extension.setStartDrawable
import ai.moises.scalaui.component.textview.ScalaUITextView
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.DialogFragment
import app.util.EditSongSectionsBinding
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import kotlinx.parcelize.Parcelize
import androidx.core.content.res.ResourcesCompat
import viewutil.ViewFinder

class ScalaUIToast : DialogFragment() {

    /**
     * Each duration is a delay in milliseconds before auto-dismiss. Undefined posts no timer.
     */
    enum class ToastDuration(val duration: Long) {
        Short(2500),
        Long(5000),
        Undefined(0),
    }

    @Parcelize
    data class Config(
        val text: CharSequence?,
        val actionText: CharSequence?,
        @DrawableRes
        val iconRes: Int?,
        val duration: ToastDuration,
        val verticalOffset: Int,
        val isCloseable: Boolean,
        val onActionButtonClickedListener: OnActionButtonClickedListener?,
    ) : Parcelable {
        /**
         * Empty config: no text, icon or action, Short duration, no offset and no close button.
         */
        constructor() : this(
            text = null,
            actionText = null,
            iconRes = null,
            duration = ToastDuration.Short,
            verticalOffset = 0,
            isCloseable = false,
            onActionButtonClickedListener = null
        )

        /**
         * Subclasses override onActionButtonClicked. Parceling keeps nothing of the instance:
         * writeToParcel writes one int, and createFromParcel returns a plain base instance. A
         * listener read back from a parcel therefore does nothing when clicked, whatever subclass
         * was written.
         */
        open class OnActionButtonClickedListener : Parcelable {
            open fun onActionButtonClicked() {
                // no op
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<OnActionButtonClickedListener> {
                    override fun createFromParcel(source: Parcel): OnActionButtonClickedListener {
                        source.readInt()
                        return OnActionButtonClickedListener()
                    }

                    override fun newArray(size: Int): Array<OnActionButtonClickedListener?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            // Final, so subclasses cannot change the one-int format that CREATOR reads.
            final override fun describeContents(): Int = 0

            // createFromParcel reads this int back and ignores it.
            final override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1) // dummy writing
            }
        }
    }

    /**
     * The last Config applied by update. It is null until then and is saved with the instance
     * state.
     */
    private var config: Config? = null
    private lateinit var binding: EditSongSectionsBinding

    internal var dismissOnResume = false

    /**
     * A single instance, so removeCallbacks can find the posted runnable by identity.
     */
    private val dismissRunnable = Runnable { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // dialog theme style resource
        setStyle(STYLE_NO_TITLE, 2132083805)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(2131558759, container, false)
        // id of the view being looked up, reported if it is missing
        var id = 2131361857
        // Each id is recorded before its lookup so the exception names the missing view. The
        // action button, close button and text must all exist.
        val actionButton = ViewFinder.findChildViewById(2131361857, view) as ScalaUIButton?
        if (actionButton != null) {
            id = 2131362036
            val closeButton = ViewFinder.findChildViewById(2131362036, view) as AppCompatImageButton?
            if (closeButton != null) {
                id = 2131363110
                val text = ViewFinder.findChildViewById(2131363110, view) as ScalaUITextView?
                if (text != null) {
                    val root = view as FrameLayout
                    val binding = EditSongSectionsBinding(root, actionButton, closeButton, text, 12)

                    this.binding = binding
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // Cancels a pending auto-dismiss posted by update, before super dismisses the dialog: a
        // view detached from its window has no handler.
        view?.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (dismissOnResume) {
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null config is stored as null and is skipped on restore.
        outState.putParcelable(ARG_CONFIG, config)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The field takes priority over the arguments. The arguments' Config is removed after its
        // first read.
        val config = config ?: arguments?.let { bundle ->
            val config = bundle.getParcelable<Config>(ARG_CONFIG)
            bundle.remove(ARG_CONFIG)
            config
        }

        if (config != null) {
            update(config)
        }
    }

    /**
     * Runs after onViewCreated, so a saved Config is applied a second time and replaces whatever
     * onViewCreated set.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val config = savedInstanceState?.getParcelable<Config>(ARG_CONFIG)
        if (config != null) {
            update(config)
        }
    }

    /**
     * Needs binding, so it only works once onCreateView has run.
     */
    fun update(config: Config) {
        this.config = config

        dialog?.window?.apply {
            val lp = attributes
            lp.y = config.verticalOffset
            attributes = lp
        }

        (binding.text as ScalaUITextView).apply {
            text = config.text
            val iconRes = config.iconRes
            if (iconRes != null) {
                // With a null iconRes, the start drawable is left as it was.
                setStartDrawable(ResourcesCompat.getDrawable(resources, iconRes, null))
            }
            // Lets link spans in the text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The action button is shown only for a non-null actionText. Its click calls the listener
        // and then dismisses the toast.
        val actionButton: ScalaUIButton? = if (config.actionText != null) {
            (binding.actionButton as ScalaUIButton).apply {
                visibility = View.VISIBLE
                text = config.actionText
                setOnClickListener {
                    config.onActionButtonClickedListener?.onActionButtonClicked()
                    dismiss()
                }
            }
        } else null

        actionButton ?: run {
            (binding.actionButton as View).visibility = View.GONE
        }


        (binding.closeButton as View).apply {
            // Hidden unless isCloseable. A tap on it dismisses the toast.
            visibility = if (config.isCloseable) View.VISIBLE else View.GONE
            setOnClickListener {
                dismiss()
            }
        }

        // Cancels the previous countdown so each update starts a new one. For example, Short at
        // t=0 followed by Long at t=1000 ms dismisses the toast at t=6000 ms.
        view?.removeCallbacks(dismissRunnable)

        when (config.duration) {
            ToastDuration.Undefined -> {
                // do nothing
            }
            ToastDuration.Short,
            ToastDuration.Long -> {
                // If there is no view yet, no timer is posted.
                view?.let {
                    it.removeCallbacks(dismissRunnable)
                    it.postDelayed(dismissRunnable, config.duration.duration)
                }
            }
        }
    }

    companion object {
        /**
         * Key for the Config in both the arguments and the saved state.
         */
        @VisibleForTesting
        val ARG_CONFIG = "ARG_CONFIG"
    }
}
