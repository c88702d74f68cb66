// Library branches of the merged click listener ClickRouter (one onClick whose kind picks the
// action), kept apart from its app branches. Each repeats code of a library on the class path
// (Material date picker and text field end icons, media3 player controls and track selection),
// which the library provides itself, so this file stays out of the build
// (tools/not-compiling.txt). Each block is a branch of when (kind).
package app.tasks

import ai.moises.data.model.Skill
import ai.moises.data.model.TimeRegion
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.dialog.dialogcomponent.header.HeaderView
import ai.moises.scalaui.component.toast.ScalaUIToast
import ai.moises.ui.common.mixersongsections.adapter.SongSectionsAdapter
import ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionFragment
import ai.moises.ui.featuresconfig.FeatureConfigItemViewHolder
import ai.moises.ui.featuresconfig.TextViewHolder
import ai.moises.ui.planfeatureconfig.FeatureViewHolder
import ai.moises.ui.skilllevel.SkillLevelsFragment
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.ui.trimselector.TrimSelectorRunnable
import ai.moises.ui.usergoals.GoalItemViewHolder
import ai.moises.ui.userskills.InstrumentSkillViewHolder
import ai.moises.utils.PermissionHelper
import ai.moises.utils.WebViewLauncher
import ai.moises.extension.getChildrenList
import app.network.constraints.ViewPostRunnable
import playback.PlayerBase
import playerui.ControlsLayoutManager
import playerui.PlayerControlsView
import playerui.SettingViewHolder
import playerui.TrackSelectionAdapter
import textinput.ActionIconDelegate
import textinput.ClearTextDelegate
import textinput.PasswordToggleDelegate
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf

            /**
             * Carries out click actions on text fields and player controls: the kind picks the
             * branch, and the branch casts the target to the type it expects. The text field
             * branches clear the text, forward an icon click, or switch password masking on or off
             * while keeping the cursor. The player branches open a settings submenu, rewrite the
             * track selection parameters, or start the overflow show or hide animation. The two
             * branches that edit track selection act only when the player exists and reports
             * command 29 as available, and both end by dismissing the settings window.
             */
            16 -> {
                val cal = target as com.google.android.material.datepicker.l
                cal.q0()
            }
            17 -> {
                val logger = target as ClearTextDelegate
                val field: EditText? = logger.editText
                // Nothing happens when no EditText is attached. refreshState runs only after the
                // text is cleared, so it sees the empty field.
                if (field != null) {
                    field.text?.clear()
                    logger.refreshState()
                }
            }
            18 -> {
                (target as ActionIconDelegate).onIconClicked()
            }
            19 -> {
                val dropdown = target as PasswordToggleDelegate
                val input: TextView? = dropdown.inputView
                if (input != null) {
                    // The selection end is read before the transformation method changes and
                    // written back afterwards. It is restored only when nonnegative, since
                    // TextView reports -1 when there is no selection.
                    val cursor: Int = input.getSelectionEnd()
                    val f: TextView? = dropdown.inputView
                    val hidden = (f != null
                            && f.getTransformationMethod() is android.text.method.PasswordTransformationMethod)
                    // An active PasswordTransformationMethod means the text is masked, so it is
                    // removed. Any other method, or none, is replaced by the masking one.
                    if (hidden) {
                        dropdown.inputView.setTransformationMethod(null)
                    } else {
                        dropdown.inputView.setTransformationMethod(
                            android.text.method.PasswordTransformationMethod.getInstance()
                        )
                    }
                    if (cursor >= 0) {
                        dropdown.inputView.setSelection(cursor)
                    }
                    dropdown.refreshState()
                }
            }
            20 -> {
                val wrapper = target as PlayerControlsView
                PlayerControlsView.handleClick(wrapper)
            }
            21 -> {
                val settings = target as TrackSelectionAdapter
                val player = settings.controlsView.player
                // The current parameters are copied into a builder, overrides of type 1 are
                // cleared and type 1 is enabled. The rebuilt parameters go back to the player
                // before settings subtext row 1 is updated and the window is closed.
                if (player != null && (player as PlayerBase).isCommandAvailable(29)) {
                    val params = (settings.controlsView.player as androidx.media3.exoplayer.B_2).T1()
                    val adapter = v4.TrackSelectionParamsBuilder(params)
                    adapter.clearOverridesOfType(1)
                    adapter.enableTrackType(1)
                    val newParams = v4.TrackSelectionParams(adapter)
                    (settings.controlsView.player as androidx.media3.exoplayer.B_2).f2(newParams)
                    val selectionText: String = settings.controlsView
                        .resources.getString(2132017733)
                    settings.controlsView.settingsAdapter.subTexts[1] = selectionText
                    settings.controlsView.settingsWindow.dismiss()
                }
            }
            22 -> {
                val subMenu = target as SettingViewHolder
                val type: Int = subMenu.c()
                val mainMenu = subMenu.controlsView
                val anchor: android.view.View = mainMenu.settingsButton
                // Row 0 opens the playback speed list and row 1 the audio track list, both
                // anchored to the settings button. Any other row just closes the settings window.
                if (type == 0) {
                    mainMenu.displaySettingsWindow(mainMenu.playbackSpeedAdapter, anchor)
                } else if (type == 1) {
                    mainMenu.displaySettingsWindow(mainMenu.audioTrackAdapter, anchor)
                } else {
                    mainMenu.settingsWindow.dismiss()
                }
            }
            23 -> {
                val settings = target as TrackSelectionAdapter
                val player = settings.controlsView.player
                if (player != null && (player as PlayerBase).isCommandAvailable(29)) {
                    val params = (settings.controlsView.player as androidx.media3.exoplayer.B_2).T1()
                    val adapter = v4.TrackSelectionParamsBuilder(params)
                    // Works like kind 21, except that it clears overrides of type 3 and sets
                    // ignoredTextSelectionFlags to -3 instead of enabling a type. The subtexts are
                    // left unchanged.
                    adapter.clearOverridesOfType(3)
                    adapter.ignoredTextSelectionFlags = -3
                    val newParams = v4.TrackSelectionParams(adapter)
                    (settings.controlsView.player as androidx.media3.exoplayer.B_2).f2(newParams)
                    settings.controlsView.settingsWindow.dismiss()
                }
            }

            else -> {
                val wrapper = target as ControlsLayoutManager
                // Hide callbacks are reset on every click for this target. Only the two listed
                // view ids also start the show or hide animator.
                wrapper.resetHideCallbacks()
                if (v.id == 2131362267) {
                    wrapper.overflowShowAnimator.start()
                } else if (v.id == 2131362266) {
                    wrapper.overflowHideAnimator.start()
                }
            }
