/*
 * Handles taps on a settings navigation row: type 0 sends the "count_in_button_result" fragment
 * result and every other type sends "trim_button_result", each with an empty bundle.
 */
package ai.moises.ui.songsettings;

import ai.moises.ui.common.SettingNavigationItemView;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

public final class SettingNavigationClickListener implements View.OnClickListener
{
	public final int type;
	public final SettingNavigationItemView itemView;
	public final SongSettingsFragment fragment;
	
	public SettingNavigationClickListener(final SettingNavigationItemView itemView, final SongSettingsFragment fragment, final int type) {
		this.type = type;
		this.itemView = itemView;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(final View view) {
		final int type = this.type;
		final SettingNavigationItemView itemView = this.itemView;
		final SongSettingsFragment fragment = this.fragment;
		switch (type) {
			case 0: {
				// Disabling the row and re-enabling it through SettingEnableRunnable 1000 ms later
				// drops repeat taps in that window, so one tap yields one result.
				itemView.setEnabled(false);
				itemView.postDelayed(new SettingEnableRunnable(itemView, 0), 1000L);
				final Bundle bundle = BundleKt.bundleOf();
				fragment.sendFragmentResult(bundle, "count_in_button_result");
				return;
			}
			// Anything but 0 lands here, so a listener made with type 7 also sends the trim
			// result.
			default: {
				itemView.setEnabled(false);
				itemView.postDelayed(new SettingEnableRunnable(itemView, 1), 1000L);
				final Bundle bundle = BundleKt.bundleOf();
				fragment.sendFragmentResult(bundle, "trim_button_result");
				return;
			}
		}
	}
}
