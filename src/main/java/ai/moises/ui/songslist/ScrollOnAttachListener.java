/*
 * One-shot attach listener: on the first attach it unregisters itself from targetView, then calls
 * scrollBy(0, 0) on the attached view; detaching does nothing.
 */
package ai.moises.ui.songslist;

import android.view.View;

public final class ScrollOnAttachListener implements View.OnAttachStateChangeListener
{
	public final View targetView;
	
	public ScrollOnAttachListener(final View targetView) {
		this.targetView = targetView;
	}
	
	@Override
	public final void onViewAttachedToWindow(final View view) {
		this.targetView.removeOnAttachStateChangeListener(this);
		view.scrollBy(0, 0);
	}
	
	@Override
	public final void onViewDetachedFromWindow(final View view) {
	}
}
