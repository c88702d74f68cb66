/*
 * Routes accessibility callbacks through one class whose behavior is chosen by wrapperType, which
 * is fixed by whichever constructor built it; delegatePrimary and delegateSecondary hold that
 * mode's state. Type 0 adapts a DrawerLayout, types 1 to 3 customize the node info of a single
 * view, and type 4 forwards each callback to a delegate looked up per host view in a WeakHashMap.
 * Type 4 falls back to the a_4 platform calls or the superclass when no delegate is registered.
 * Every override switches on wrapperType, so both fields must hold the types that branch casts
 * them to, or a ClassCastException follows.
 */
package app.accessibility2

import ai.moises.ui.common.badgedimageview.BadgedImageView
import ai.moises.ui.mixerhost.MixerHostFragment

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.view.c0
import androidx.drawerlayout.widget.DrawerLayout

import com.apollographql.apollo3.api.B_2

import java.util.WeakHashMap

import kotlin.jvm.functions.Function1

import q5.p0

import v3.c_2
import v3.i_2

class AccessibilityDelegateWrapper : androidx.core.view.b_2 {
    /**
     * Selects the branch each override takes: 0 drawer, 1 class name plus callback, 2 two related
     * views, 3 badged image button, 4 per-host delegate map. It never changes after construction.
     */
    @JvmField
    val wrapperType: Int
    /**
     * Meaning depends on wrapperType: a scratch Rect for 0, a class name String for 1, a View for
     * 2 and 3, and the p0 recycler delegate for 4.
     */
    @JvmField
    val delegatePrimary: Any?
    @JvmField
    val delegateSecondary: Any?

    constructor(wrapperType: Int, view: View?, delegateSecondary: Any?) : super() {
        // Only this constructor can produce types 2 and 3, so callers must pass the matching pair;
        // type 3, for example, needs a BadgedImageView and a MixerHostFragment, because d casts
        // them without checking.
        this.wrapperType = wrapperType
        this.delegatePrimary = view
        this.delegateSecondary = delegateSecondary
    }

    constructor(recyclerDelegate: p0) : super() {
        wrapperType = 4
        // Keys are held weakly, so a host view that is otherwise unreachable drops its entry
        // instead of being kept alive by this map.
        delegateSecondary = WeakHashMap<View, androidx.core.view.b_2>()
        delegatePrimary = recyclerDelegate
    }

    constructor(onShow: String?, onInitialize: Function1<i_2, Unit>) : super() {
        wrapperType = 1
        // In d the callback runs after this class name is applied, so it can still replace it.
        delegatePrimary = onShow
        delegateSecondary = onInitialize
    }

    constructor(drawer: DrawerLayout) : super() {
        wrapperType = 0
        delegateSecondary = drawer
        // One Rect is allocated here and reused as a bounds buffer by every d call on this
        // wrapper.
        delegatePrimary = Rect()
    }

    override fun a(host: View, event: AccessibilityEvent): Boolean {
        when (this.wrapperType) {
            0 -> {
                // Only event type 32 is handled here, and it is consumed by returning true without
                // forwarding; every other type goes to the platform dispatch.
                if (event.eventType != 32) {
                    return a_4.dispatchPopulateAccessibilityEvent(host, event);
                } else {
                    event.getText();
                    val drawer = delegateSecondary as DrawerLayout
                    val openDrawer = drawer.f();
                    if (openDrawer != null) {
                        val drawerView: View = openDrawer;
                        val drawerViewAbsoluteGravity = drawer.h(drawerView);
                        c0.a
                        Gravity.getAbsoluteGravity(drawerViewAbsoluteGravity, drawer.getLayoutDirection());
                    }
                    return true;
                }
            }
            4 -> {
                // This is the lookup pattern of every type-4 branch: the host's registered
                // delegate wins, and the a_4 call runs only when no delegate is registered for
                // that host.
                val delegates = delegateSecondary as WeakHashMap<*, *>
                val delegate = delegates.get(host) as androidx.core.view.b_2?
                return delegate?.a(host, event)
                    ?: a_4.dispatchPopulateAccessibilityEvent(host, event);
            }
            else -> return super.a(host, event)
        }
    }

    override fun b(host: View): B_2? {
        when (this.wrapperType) {
            0 -> return super.b(host)
            4 -> {
                val delegates = delegateSecondary as WeakHashMap<*, *>
                // Unlike in a, the elvis here also falls back when a registered delegate returns
                // null, because b's result is nullable.
                val delegate = delegates.get(host) as androidx.core.view.b_2?
                return delegate?.b(host)
                    ?: super.b(host);
            }
            else -> return super.b(host)
        }
    }

    override fun c(host: View, event: AccessibilityEvent) {
        when (this.wrapperType) {
            0 -> {
                super.c(host, event)
                // The class name is set after the superclass runs, so the superclass cannot
                // overwrite it.
                event.setClassName("androidx.drawerlayout.widget.DrawerLayout")
                return
            }
            4 -> {
                val delegates = delegateSecondary as WeakHashMap<*, *>
                val delegate = delegates.get(host) as androidx.core.view.b_2?
                if (delegate != null) {
                    delegate.c(host, event)
                } else {
                    super.c(host, event)
                }
                return
            }
            else -> super.c(host, event)
        }
    }

    public override fun d(host: View, info: i_2) {
        when (this.wrapperType) {
            0 -> {
                // When DrawerLayout.P is true the host node is filled directly. Otherwise a copy
                // is filled and only selected properties are moved across, so the node's children
                // come solely from the filter below.
                if (DrawerLayout.P) {
                    a_4.onInitializeAccessibilityNodeInfo(host, info.a);
                } else {
                    // obtain returns a new node copied from info.a, and the fallback fills this
                    // copy rather than the real node.
                    val superNode = AccessibilityNodeInfo.obtain(info.a);
                    a_4.onInitializeAccessibilityNodeInfo(host, superNode);
                    info.c = -1;
                    info.a.setSource(host);
                    c0.a
                    val parent = host.getParentForAccessibility() as? View;
                    if (parent != null) {
                        val parentView = parent;
                        info.b = -1;
                        info.a.setParent(parentView);
                    }
                    val tmpRect = delegatePrimary as Rect;
                    // Bounds pass through the shared Rect into the real node; the Rect carries no
                    // meaning between calls.
                    superNode.getBoundsInScreen(tmpRect);
                    info.a.setBoundsInScreen(tmpRect);
                    info.a.setVisibleToUser(superNode.isVisibleToUser());
                    info.a.setPackageName(superNode.getPackageName());
                    info.h(superNode.getClassName());
                    info.k(superNode.getContentDescription());
                    info.a.setEnabled(superNode.isEnabled());
                    info.a.setFocused(superNode.isFocused());
                    info.a.setAccessibilityFocused(superNode.isAccessibilityFocused());
                    info.a.setSelected(superNode.isSelected());
                    info.a(superNode.getActions());
                    val group = host as ViewGroup;
                    val n = group.getChildCount();
                    // Children are added only when DrawerLayout.j accepts them; with three
                    // children of which one passes, the node gets one child.
                    for (i in 0 until n) {
                        val childAt = group.getChildAt(i);
                        if (DrawerLayout.j(childAt)) {
                            info.a.addChild(childAt);
                        }
                    }
                }
                // Both paths reach this point, so the node always reports the DrawerLayout class
                // name, is neither focusable nor focused, and loses the two actions held by c_2.e
                // and c_2.f_2.
                info.h("androidx.drawerlayout.widget.DrawerLayout");
                info.a.setFocusable(false);
                info.a.setFocused(false);
                val ACTION_ACCESSIBILITY_FOCUS = c_2.e;
                info.a.removeAction(ACTION_ACCESSIBILITY_FOCUS.a as AccessibilityNodeInfo.AccessibilityAction);
                val ACTION_CLEAR_ACCESSIBILITY_FOCUS = c_2.f_2;
                info.a.removeAction(ACTION_CLEAR_ACCESSIBILITY_FOCUS.a as AccessibilityNodeInfo.AccessibilityAction);
                return;
            }
            1 -> {
                a_4.onInitializeAccessibilityNodeInfo(host, info.a);
                val className = (delegatePrimary as String?);
                // A null class name leaves whatever the fallback set.
                className?.let { info.h(it); }
                (delegateSecondary as Function1<i_2, kotlin.Unit>)(info);
                return
            }
            2 -> {
                // Each view goes to its own setter only when non-null, so either one may be
                // omitted.
                a_4.onInitializeAccessibilityNodeInfo(host, info.a);
                (delegatePrimary as View?)?.let { info.p(it) };
                (delegateSecondary as View?)?.let { info.o(it) };
                return
            }
            3 -> {
                a_4.onInitializeAccessibilityNodeInfo(host, info.a);
                // The node reports itself as a Button, while the content description is set on the
                // BadgedImageView itself from a fragment string resource read through t.
                info.h("android.widget.Button");
                (delegatePrimary as BadgedImageView).setContentDescription((delegateSecondary as MixerHostFragment).t(2132017264));
                return
            }
            else -> {
                // This branch is reached for type 4 and for any other type not matched above.
                val recyclerDelegate = delegatePrimary as p0
                // When recyclerDelegate.d.S() is true or d has no layout manager, the host gets
                // only the platform fill, and neither the layout manager nor any per-host delegate
                // sees the node.
                if (recyclerDelegate.d.S() || recyclerDelegate.d.getLayoutManager() == null) {
                    a_4.onInitializeAccessibilityNodeInfo(host, info.a);
                } else {
                    // The layout manager fills the node first, then the per-host delegate or the
                    // platform call adds to the same info; the !! relies on the null check just
                    // above.
                    recyclerDelegate.d.getLayoutManager()!!.Y(host, info);
                    val delegates = delegateSecondary as WeakHashMap<*, *>
                    val delegate = delegates.get(host) as androidx.core.view.b_2?
                    if (delegate != null) {
                        delegate.d(host, info);
                    } else {
                        a_4.onInitializeAccessibilityNodeInfo(host, info.a);
                    }
                }
                return
            }
        }
    }

    override fun e(host: View, event: AccessibilityEvent) {
        when (this.wrapperType) {
            4 -> {
                val delegates = delegateSecondary as WeakHashMap<*, *>
                val delegate = delegates.get(host) as androidx.core.view.b_2?
                if (delegate != null) {
                    delegate.e(host, event);
                } else {
                    super.e(host, event);
                }
                return
            }
            else -> super.e(host, event)
        }
    }

    override fun f(i: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
        when (this.wrapperType) {
            0 -> {
                // The method returns false, so the child's event is not sent on, only when P is
                // false and j rejects the child; with P false and j true, the event is forwarded.
                return if (!DrawerLayout.P && !DrawerLayout.j(child)) {
                    false;
                } else {
                    a_4.onRequestSendAccessibilityEvent(i, child, event);
                }
            }
            4 -> {
                val delegates = delegateSecondary as WeakHashMap<*, *>
                // The lookup uses the parent i, not the child, because the map is keyed by host
                // views.
                val delegate = delegates.get(i) as androidx.core.view.b_2?
                return delegate?.f(i, child, event)
                    ?: a_4.onRequestSendAccessibilityEvent(i, child, event);
            }
            else -> return super.f(i, child, event)
        }
    }

    public override fun g(host: View, action: Int, args: Bundle?): Boolean {
        when (this.wrapperType) {
            4 -> {
                val recyclerDelegate = delegatePrimary as p0
                // This is the same guard as in d: when there is no layout manager or S() is true,
                // the superclass handles the action.
                if (recyclerDelegate.d.S() || recyclerDelegate.d.getLayoutManager() == null) {
                    return super.g(host, action, args);
                } else {
                    // The result is the delegate's, or the superclass's when no delegate exists
                    // for this host.
                    val delegates = delegateSecondary as WeakHashMap<*, *>
                    val delegate = delegates.get(host) as androidx.core.view.b_2?
                    val performed = delegate?.g(host, action, args)
                        ?: super.g(host, action, args);
                    return if (performed) {
                        true;
                    } else {
                        val scrollState = recyclerDelegate.d.getLayoutManager()!!.b.c;
                        false;
                    }
                }
            }
            else -> return super.g(host, action, args)
        }
    }

    override fun h(host: View, action: Int) {
        when (this.wrapperType) {
            4 -> {
                val delegates = delegateSecondary as WeakHashMap<*, *>
                val delegate = delegates.get(host) as androidx.core.view.b_2?
                if (delegate != null) {
                    delegate.h(host, action);
                } else {
                    super.h(host, action);
                }
                return
            }
            else -> super.h(host, action)
        }
    }

    override fun i(host: View, event: AccessibilityEvent) {
        when (this.wrapperType) {
            4 -> {
                val delegates = delegateSecondary as WeakHashMap<*, *>
                val delegate = delegates.get(host) as androidx.core.view.b_2?
                if (delegate != null) {
                    delegate.i(host, event);
                } else {
                    super.i(host, event);
                }
                return
            }
            else -> super.i(host, event)
        }
    }

}
