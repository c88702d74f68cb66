/*
 * A Runnable whose run() branches on kind. It reposts itself on a view's animation frames until a
 * swipe settles, delivers a lifecycle event to a registry at most once, or passes subject and done
 * on.
 */
package app.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.behavior.SwipeDismissBehavior
import io.grpc.internal.j0
import io.grpc.internal.m0

class ActionRunnable : Runnable {

    // 0: settles a swipe-dismiss drag, 1: dispatches a lifecycle event once, other: forwards to a transport
    @JvmField
    val kind: Int
    /**
     * subject and source are cast in run() according to kind, so a mismatched pair throws
     * ClassCastException there.
     */
    @JvmField
    val subject: Any?
    @JvmField
    val source: Any?
    @JvmField
    var done: Boolean = false

    constructor(
        registry: LifecycleRegistry,
        event: Lifecycle.Event
    ) {
        this.kind = 1
        done = false
        subject = registry
        source = event
    }

    constructor(source: Any?, kind: Int, subject: Any?, done: Boolean) {
        this.kind = kind
        this.source = source
        this.subject = subject
        this.done = done
    }

    override fun run() {
        val self = subject
        val payload = source
        when (this.kind) {
            0 -> {
                val target = self as View
                val value = payload as SwipeDismissBehavior<*>
                val listener = value.a
                if (listener != null && listener.shouldContinue()) {
                    // Reposting this same instance keeps done unchanged. The loop ends when the
                    // listener is null or shouldContinue returns false.
                    target.postOnAnimation(this)
                } else if (this.done) {
                    val callback = value.b
                    if (callback != null) {
                        callback.X(target)
                    }
                }
            }

            1 -> {
                if (!this.done) {
                    val listener = self as LifecycleRegistry
                    val action = payload as Lifecycle.Event
                    listener.handleLifecycleEvent(action)
                    // Set after dispatch, so a later run() of this instance does nothing.
                    this.done = true
                }
            }

            else -> {
                val eventLoop = (payload as m0).s
                eventLoop.q1(self as j0, this.done)
            }
        }
    }
}
