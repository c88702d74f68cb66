/*
 * Declares an empty abstract base class with no members or behavior.
 */
package ai.moises.domain.interactor.sendabtestevent;

public abstract class AbTestEventBase {
}
