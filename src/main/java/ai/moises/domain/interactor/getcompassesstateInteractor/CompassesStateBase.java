/*
 * Declares abstract accessors for a nullable position and timestamp, plus primitive start and end
 * milliseconds.
 */
package ai.moises.domain.interactor.getcompassesstateInteractor;

public abstract class CompassesStateBase {
    public abstract Integer getPosition();

    public abstract Long getTimestamp();

    public abstract long getStartMillis();

    public abstract long getEndMillis();
}
