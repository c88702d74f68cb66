/*
 * Shows a non-focusable dialog at the bottom of the screen with a title, a description and a close
 * button, all filled from a Config. The companion show either creates the dialog, storing the
 * Config in the caller's bundle as its arguments, or calls update on a dialog already registered
 * under the class-name tag. onViewCreated reads the Config from the arguments once and applies it
 * through update. update fills the views, sets the vertical offset and restarts the auto-dismiss
 * timer on the main thread. A toast whose view is created without a Config closes as soon as it
 * resumes.
 */
package ai.moises.scalaui.component.toast

import ai.moises.scalaui.component.textview.ScalaUITextView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.ExportProgressBinding
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import kotlinx.parcelize.Parcelize
import viewutil.ViewFinder

class ScalaUISimpleToast : DialogFragment() {

    /**
     * Each duration is a delay in milliseconds before auto-dismiss. Undefined posts no timer, so
     * the toast stays open until something else dismisses it.
     */
    enum class ToastDuration(val duration: Long) {
        Short(2500),
        Long(5000),
        Undefined(0),
    }

    @Parcelize
    data class Config(
        val title: CharSequence?,
        val description: CharSequence?,
        val duration: ToastDuration,
        val verticalOffset: Int,
        val onCloseClick: () -> Unit,
    ) : Parcelable {
        /**
         * Empty config: no texts, Short duration, no offset and a close callback that does
         * nothing.
         */
        constructor() : this(
            title = null,
            description = null,
            duration = ToastDuration.Short,
            verticalOffset = 0,
            onCloseClick = {}
        )
    }

    /**
     * Set when onViewCreated finds no Config, so onResume then dismisses the toast.
     */
    internal var dismissOnResume = false
    private lateinit var binding: ExportProgressBinding
    /**
     * Runs the auto-dismiss on the main thread. Its pending messages are cleared in update and in
     * onDestroyView.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    private var currentConfig: Config? = null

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
        val view = layoutInflater.inflate(2131558760, container, false)
        // id of the view being looked up, reported if it is missing
        var id = 2131362036
        // Each lookup records its id first, so the exception below names the view that is missing.
        // The close button, description and title must all exist.
        val closeButton = ViewFinder.findChildViewById(2131362036, view) as AppCompatImageButton?
        if (closeButton != null) {
            id = 2131363111
            val description = ViewFinder.findChildViewById(2131363111, view) as ScalaUITextView?
            if (description != null) {
                id = 2131363112
                val title = ViewFinder.findChildViewById(2131363112, view) as ScalaUITextView?
                if (title != null) {
                    val root = view as ConstraintLayout
                    val binding = ExportProgressBinding(root, closeButton, description, title, 12)

                    this.binding = binding
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending auto-dismiss so it cannot fire after the view is gone.
        dismissHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (dismissOnResume) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // FLAG_NOT_FOCUSABLE leaves input focus with the window behind the toast.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            val config = bundle.getParcelable<Config>(ARG_CONFIG)
            if (config != null) {
                this.update(config)
            }
            // Removing the key means the arguments supply the Config only once.
            bundle.remove(ARG_CONFIG)
        }
        // The config holds a callback and is not saved, so a toast recreated without it closes.
        if (currentConfig == null) dismissOnResume = true
    }

    /**
     * Needs binding from onCreateView, so it must not run before the view exists. The close button
     * only runs onCloseClick and does not dismiss the toast by itself.
     */
    fun update(config: Config) {
        currentConfig = config
        dialog?.window?.apply {
            val lp = attributes
            lp.y = config.verticalOffset
            attributes = lp
        }

        (binding.title as ScalaUITextView).text = config.title
        (binding.description as ScalaUITextView).text = config.description

        (binding.closeButton as View).setOnClickListener {
            config.onCloseClick.invoke()
        }

        // Each update restarts the countdown. For example, Short at t=0 followed by Long at t=1000
        // ms dismisses the toast at t=6000 ms.
        dismissHandler.removeCallbacksAndMessages(null)

        when (config.duration) {
            ToastDuration.Undefined -> {
                // do nothing
            }
            ToastDuration.Short,
            ToastDuration.Long -> {
                // If there is no view yet, no timer is posted.
                view?.let {
                    dismissHandler.removeCallbacksAndMessages(null)
                    dismissHandler.postDelayed({
                        dismiss()
                    }, config.duration.duration)
                }
            }
        }
    }

    companion object {
        @VisibleForTesting
        val ARG_CONFIG = "ARG_CONFIG"

        fun show(
            fragmentManager: FragmentManager,
            bundle: Bundle,
            config: Config
        ) {
            // Looks for a toast shown earlier under the class-name tag. If one is found, it is
            // updated in place and the bundle is left unchanged.
            var dialog = fragmentManager
                .findFragmentByTag(ScalaUISimpleToast::class.java.simpleName) as? ScalaUISimpleToast
            if (dialog == null) {
                dialog = ScalaUISimpleToast().apply {
                    // The caller's bundle is changed in place and becomes the arguments.
                    bundle.putParcelable(ARG_CONFIG, config)
                    arguments = bundle
                }

                dialog.show(fragmentManager, ScalaUISimpleToast::class.java.simpleName)
            } else {
                dialog.update(config)
            }
        }
    }
}
