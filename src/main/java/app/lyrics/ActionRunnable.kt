/*
 * Runs one of several actions chosen by kind, using the stored type, input and index, each cast to
 * whatever its branch expects; a mismatched object throws ClassCastException only when run
 * executes. Kind 0 forwards a scroll-to-position, kind 1 scrolls a wheel selector's list to an
 * index, kinds 2, 3 and 4 call into other held objects, and every other kind, negative ones
 * included, falls to the last branch.
 */
package app.lyrics

import ai.moises.ui.common.DeferredAction
import ai.moises.ui.common.lyricsdisplay.adapter.SmootherScrollerLayoutManager
import ai.moises.ui.common.wheelselector.WheelSelector
import android.util.Pair
import androidx.compose.foundation.lazy.staggeredgrid.o_2
import androidx.media3.exoplayer.Y_2
import androidx.recyclerview.widget.RecyclerView
import app.util.ChordLevelItemBinding
import g4.j_2
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import app.analytics.callbacks.e_2
import s4.w

/**
 * A class to help invoking tasks on demand against objects of different types / subtypes
 * */
class ActionRunnable(
    val type: Any?,
    val index: Int,
    val input: Any?,
    val kind: Int
) : Runnable {

    /**
     * Same fields with input passed before index; the two signatures differ only in where the Int
     * parameter sits.
     */
    constructor(type: Any?, input: Any?, index: Int, kind: Int) : this(type, index, input, kind)

    override fun run() {
        when(kind) {
            0 -> SmootherScrollerLayoutManager.runSuperScrollToPosition(
                type as SmootherScrollerLayoutManager,
                input as RecyclerView,
                index
            )
            1 -> {
                with(type as WheelSelector) {
                    with(input as RecyclerView) {
                        val currentScrollX: Int = totalScrolledX
                        // The target offset sits half an item before index: index 3 with
                        // pxItemSpace 100 gives 250, so from a totalScrolledX of 100 scrollBy
                        // moves 150 px.
                        val desiredScrollX: Int = ((index - 0.5) * pxItemSpace).toInt()
                        isScrollTracking = index == centeredLabel
                        scrollBy(desiredScrollX - currentScrollX, 0)

                        // Posting makes the deferred step run on a later message-queue pass, after
                        // this scroll call returns, with the RecyclerView itself passed in.
                        post(
                            DeferredAction(
                                this,
                                index,
                                5
                            )
                        )
                    }
                }
            }
            2 -> {
                val pair = input as Pair<*, *>
                (((type as ChordLevelItemBinding).scalaUiTextView as Y_2).i as e_2).G(
                    pair.first as Int?,
                    pair.second as w,
                    index
                )
            }
            3 -> ((type as o_2).c as androidx.profileinstaller.b_2).c(
                index,
                input as Serializable?
            )
            4 -> {
                (type as CopyOnWriteArraySet<j_2>).forEach { keyHolder ->
                    if (!keyHolder.d) {
                        // An index of -1 skips only this call; the entry is still marked and input
                        // is still invoked.
                        if (index != -1) {
                            keyHolder.b.c(index)
                        }

                        keyHolder.c = true

                        (input as g4.h_2).invoke(
                            keyHolder.a
                        )
                    }
                }
            }
            else -> {
                val target = type as o4.i_2
                (input as o4.j_2).G(target.a, target.b, index)
            }
        }
    }
}
