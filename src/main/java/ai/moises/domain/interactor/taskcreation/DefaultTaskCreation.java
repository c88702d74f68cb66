/*
 * Exposes a ready-made INSTANCE of an empty TaskCreationBase subclass.
 */
package ai.moises.domain.interactor.taskcreation;

public final class DefaultTaskCreation extends TaskCreationBase {

    public static final DefaultTaskCreation INSTANCE = new DefaultTaskCreation();
}
