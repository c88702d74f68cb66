/*
 * Builds and shows a dialog that tells the user model upgradability is briefly disabled. The
 * dialog has two body texts, each with its own spoken description from AccessibilityLabelDelegate,
 * and one OK button in the footer. Showing is deferred through the owner's lifecycle scope so that
 * the fragment transaction runs only once the owner is started.
 */
package ai.moises.ui.upgradabilitybrieflydisableddialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import ai.moises.ui.campaign.dialog.DebouncedDialogClickListener
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.content.Context
import androidx.core.widget.TextViewCompat

object UpgradabilityBrieflyDisabledDialogLauncher {
    fun show(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager
    ) {
        val dialog = buildScalaUIDialogFragment(context) {
            // Back presses and outside touches cannot cancel this dialog.
            setCancelable(false)

            buildBody {
                addSecondaryTextView {
                    id = R.id.body_text2_dialog
                    setText(R.string.android_components_model_upgradability_briefly_disabled_text1)
                    // The visible text and the spoken text are separate resources. The delegate
                    // makes a screen reader announce the _tts string, not the text on screen.
                    ViewCompat.setAccessibilityDelegate(
                        /* view = */ this,
                        /* delegate = */ AccessibilityLabelDelegate(
                            context,
                            AccessibilityLabelDelegate.LABEL_TTS1
                        )
                    )
                }

                addTextView {
                    id = R.id.body_text_dialog
                    setText(R.string.android_components_model_upgradability_briefly_disabled_text2)
                    ViewCompat.setAccessibilityDelegate(
                        /* view = */ this,
                        /* delegate = */ AccessibilityLabelDelegate(
                            context,
                            AccessibilityLabelDelegate.LABEL_TTS2
                        )
                    )
                }
            }

            buildFooter {
                addFooterButton {
                    contentDescription =
                        context.getString(R.string.android_components_ok_button_contentDescription)
                    id = R.id.button_ok_dialog
                    TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Moises_Button_Dialogue)
                    setText(R.string.android_components_model_upgradability_briefly_disabled_cta)
                    // Clicks go through DebouncedDialogClickListener. It receives this button, no
                    // second argument, and the dialog fragment being built.
                    setOnClickListener(
                        DebouncedDialogClickListener(this, null, this@buildScalaUIDialogFragment, 13)
                    )
                }
            }
        }

        with(lifecycleOwner.lifecycleScope) {
            // Suspends until the lifecycle reaches STARTED, so show never runs while the owner is
            // stopped. If the owner is destroyed first, the coroutine is cancelled and the dialog
            // never appears.
            launchWhenStarted {
                dialog.show(
                    fragmentManager,
                    "ai.moises.ui.upgradabilitybrieflydisableddialog.UpgradabilityBrieflyDisabledDialog"
                )
            }
        }
    }
}
