// Branches of TaskRunner.run() whose kinds no caller builds and whose targets or members stand
// nowhere in the tree (PostedAction, ConditionCheck/ConditionEvaluator, the attach holder,
// ChordsView.onPosted, TextCarousel.snapEnabled), kept aside unchanged, so this file stays out of
// the build (tools/not-compiling.txt). Each block is a branch of the when (kind) in TaskRunner.run().
package app.tasks

import ai.moises.ui.common.chords.ChordsView
import ai.moises.ui.common.textcarousel.ScrollRunnable
import ai.moises.ui.common.textcarousel.TextCarousel
import android.view.View
import attach.AttachListener
import attach.AttachTarget

            0 -> PostedAction.onPosted(target as PostedAction)
            1 -> {
                val holder = target as ConditionCheck
                val result = ConditionEvaluator.evaluate(holder.input)
                holder.listener.onResult(result)
            }
            6 -> {
                val holder = target as com.google.common.reflect.x_2
                (holder.b as AttachListener?)?.onAttach(holder.c as AttachTarget, holder.d as View, true)
            }
            12 -> ChordsView.onPosted(target as ChordsView)
            13 -> {
                val carousel = target as TextCarousel
                val current = TextCarousel.findCenterItemPosition(carousel.recyclerView)
                // -1 means no item is selected, and it becomes null so that no scroll is posted.
                val position = if (current > -1) current else null
                if (position != null && carousel.snapEnabled) {
                    carousel.recyclerView.run {
                        // Posting defers the snap scroll to a later pass of the RecyclerView's
                        // message queue.
                        post(ScrollRunnable(false, this, position))
                    }
                }
            }
