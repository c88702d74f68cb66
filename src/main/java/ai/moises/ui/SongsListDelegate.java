package ai.moises.ui;

import ai.moises.ui.common.TaskStatusTooltip;
import ai.moises.utils.UserPreferencesManager;
import androidx.fragment.app.FragmentActivity;

/**
 * Only keeps the ComponentProvider it is given; it has no other state.
 */
public final class SongsListDelegate {
  public final ComponentProvider provider;

  public SongsListDelegate(ComponentProvider provider) {
    this.provider = provider;
  }

  /** Builds the task status tooltip for the activity, over the module's preferences and notification readers. */
  public TaskStatusTooltip create(FragmentActivity activity) {
    return new TaskStatusTooltip(activity, (UserPreferencesManager) provider.module.userPreferencesManager.get(),
        provider.module.getDatabaseDao());
  }
}
