package ai.moises.ui.home.adapters;

import ai.moises.ui.songslist.TaskItem;

/**
 * Event listener for tasks
 *
 */
public interface TaskItemListener {

    /**
     * Handles the primary action on a task
     *
     * @param element the object to be used in the action
     */
    public void onTaskPrimaryClick(final TaskItem element);

    /**
     * Handles the secondary action on a task
     *
     * @param element the object to be used in the action
     */
    public void onTaskSecondaryClick(final TaskItem element);

}
