/*
 * Re-enables a setting view when run, scheduled by SettingNavigationClickListener after its 1000
 * ms delay. Types 0 and 1 cast the view to SettingNavigationItemView first, so they throw if it is
 * another kind; any other type enables it directly.
 */
package ai.moises.ui.songsettings;

import ai.moises.ui.common.SettingItemView;
import ai.moises.ui.common.SettingNavigationItemView;

public final class SettingEnableRunnable implements Runnable
{
	public final int type;
	public final SettingItemView view;
	
	public SettingEnableRunnable(final SettingItemView view, final int type) {
		this.type = type;
		this.view = view;
	}
	
	@Override
	public final void run() {
		final int type = this.type;
		final SettingItemView view = this.view;
		switch (type) {
			case 0: {
				((SettingNavigationItemView)view).setEnabled(true);
				return;
			}
			case 1: {
				((SettingNavigationItemView)view).setEnabled(true);
				return;
			}
			default: {
				view.setEnabled(true);
				return;
			}
		}
	}
}
