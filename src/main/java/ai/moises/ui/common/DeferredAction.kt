/*
 * Runnable whose run() picks an action by actionType and applies value to target, which must be
 * the type that branch casts it to. Types 0 to 7 handle a volume seek bar, a count-in display,
 * effect selection, a tutorial banner page, a ViewPager2 item, a RecyclerView, a focus-change code
 * and a side sheet; any other type goes to the else branch. The secondary constructor fixes
 * actionType to 1 for a CountInView.
 */
package ai.moises.ui.common

import ai.moises.ui.common.countin.CountInStepsView
import ai.moises.ui.common.countin.CountInView
import ai.moises.ui.common.effectselector.EffectSelectorView
import ai.moises.ui.common.tutorialbanner.TutorialBannerView
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Runs one of several posted actions, chosen by [actionType], on [target] with [value].
 */
class DeferredAction(val target: Any, val value: Int, val actionType: Int): Runnable {
    constructor(value: Int, target: CountInView): this(target, value, 1) {

    }

    override fun run() {
        when (this.actionType) {
            0 -> {
                val selector = this.target as VolumeSelector
                (selector.binding.seekBar as RoundedSeekBar).progress = this.value
            }
            1 -> {
                val view = this.target as CountInView
                val text = this.value.toString()
                // For value 3 the switcher shows "3" and the steps view gets currentStep 2, one
                // below the shown number.
                val binding = view.binding
                val switcher = binding.countSwitcher as TextSwitcher
                val textView = switcher.currentView as? TextView
                // TextSwitcher.setText moves to its next view and plays the switch animations, so
                // the text is replaced only when it differs from what is showing.
                if (textView?.text != text) {
                    switcher.setText(text)
                }
                (binding.stepsView as CountInStepsView).currentStep = this.value - 1
            }
            2 -> EffectSelectorView.setSelectedPosition(this.target as EffectSelectorView, this.value)
            3 -> {
                val view = this.target as TutorialBannerView
                view.currentPage = this.value
                view.onPageChanged?.invoke()
            }
            4 -> {
                (this.target as ViewPager2).currentItem = this.value
            }
            5 -> (this.target as RecyclerView).o0(this.value)
            6 -> {
                val focusManager = (this.target as androidx.media3.exoplayer.b_2).b
                val focusChange = this.value
                // Branches on the focus-change value: -3 calls b(3); -2 calls i2(0, ...) then
                // b(2); -1 calls i2(-1, ...) then a(); 1 calls b(1) then i2(1, 1, ...); any other
                // value is only logged. Each i2 call is skipped when focusManager.c is null.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            coil.intercept.a_2.m(focusChange, "Unknown focus change type: ", "AudioFocusManager")
                        } else {
                            focusManager.b(1)
                            val control = focusManager.c
                            if (control != null) {
                                val player = control.a
                                player.i2(1, 1, player.Q1())
                            }
                        }
                    } else {
                        val control = focusManager.c
                        if (control != null) {
                            val player = control.a
                            val active = player.Q1()
                            // The second argument follows Q1(): with Q1() true the call is i2(-1,
                            // 2, true), otherwise i2(-1, 1, false).
                            player.i2(-1, if (active) 2 else 1, active)
                        }
                        focusManager.a()
                    }
                } else if (focusChange != -2) {
                    focusManager.b(3)
                } else {
                    val control = focusManager.c
                    if (control != null) {
                        val player = control.a
                        val active = player.Q1()
                        player.i2(0, if (active) 2 else 1, active)
                    }
                    focusManager.b(2)
                }
            }
            7 -> {
                val behavior = this.target as SideSheetBehavior<*>
                // Nothing is applied when the fetched view is null.
                val view = behavior.z.get() as View?
                if (view != null) {
                    behavior.z(view, this.value, false)
                }
            }
            else -> (this.target as o3.b_2).h(this.value)
        }
    }
}
