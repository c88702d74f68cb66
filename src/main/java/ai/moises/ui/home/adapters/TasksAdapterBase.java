/*
 * Abstract base that takes on TaskItemListener but leaves both click handlers to subclasses.
 */
package ai.moises.ui.home.adapters;

public abstract class TasksAdapterBase implements TaskItemListener {
}
