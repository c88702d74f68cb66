/*
 * Handles menu item selection and window insets for a NavigationView. A selected item and the
 * handler's nav controller are passed to CursorQueryHelper.navigateTo. If that returns true,
 * either the parent layout or the bottom sheet behavior is called. Insets are copied into a Rect
 * on the view and used to set padding on its presenter's view.
 */
package app.animation2

import android.graphics.Rect
import android.view.MenuItem
import android.view.View
import androidx.core.view.G0_2
import androidx.core.view.GravityCompat
import androidx.core.view.c0
import androidx.core.view.y_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.E_2
import app.graphics.EdgeInsets
import app.menu.MenuModel
import app.menu.MenuModelCallback
import app.navigation.NavigationItemHandler
import app.ui.CursorQueryHelper
import app.view.OpenableLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView

class NavigationViewListener(
	val navigationView: NavigationView,
) : MenuModelCallback, y_2 {
	override fun onModeChanged(callback: MenuModel?) {}

	override fun onItemSelected(v: MenuModel?, item: MenuItem): Boolean {
		// With no value in s, the selection is not handled and false is returned.
		navigationView.s?.let {
			val handler = it as NavigationItemHandler
			val navController = handler.navController as E_2
			val navigationView = handler.navigationView as NavigationView
			val options = CursorQueryHelper.navigateTo(item, navController)
			// Only a successful navigation acts on the container; a failed one returns false and
			// leaves it alone.
			if (options) {
				val parent = navigationView.parent
				if (parent is OpenableLayout) {
					val layout = parent as DrawerLayout
					// A missing view at START gravity throws IllegalArgumentException rather than
					// passing null on.
					layout.b(
						layout.d(GravityCompat.START)
							?: throw IllegalArgumentException(
								"No drawer view found with gravity " +
								DrawerLayout.i(GravityCompat.START)
							),
						true,
					)
				} else {
					// Used when the parent is not an OpenableLayout; passes STATE_HIDDEN to the
					// behavior found for the view, if any.
					CursorQueryHelper.findBottomSheetBehavior(navigationView)?.J(
						BottomSheetBehavior.STATE_HIDDEN
					)
				}
			}
			return options
		}
        return false
	}

	// Stores the system window insets and hands them on to the menu presenter.
	override fun y(v: View, insets: G0_2): G0_2 {
		// The Rect is created once and reused on later inset passes.
		if (navigationView.b == null)
			navigationView.b = Rect()
		navigationView.b.set(insets.b(), insets.d(), insets.c(), insets.a())
		with (navigationView.p) {
			val top = insets.d()

			// Top padding is recomputed only when the top inset changes; it stays zero while b has
			// children or H is false.
			if (J != top) {
				J = top
				a.setPadding(
					0,
					if (
						b.getChildCount() > 0 ||
						!H
					) 0 else J,
					0,
					a.paddingBottom,
				)
			}

			// Bottom padding is reset on every pass, keeping the current top padding.
			a.setPadding(
				0,
				a.paddingTop,
				0,
				insets.a(),
			)
			c0.b(b, insets)
		}
		// Drawing is turned off when the insets' k() equals EdgeInsets.NONE or when
		// navigationView.a is null.
		navigationView.setWillNotDraw(
			insets.a.k() == EdgeInsets.NONE || navigationView.a == null
		)
		navigationView.postInvalidateOnAnimation()

		return insets.a.c()
	}
}
