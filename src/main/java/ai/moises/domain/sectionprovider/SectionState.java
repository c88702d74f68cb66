/*
 * Base class with no members; the Empty, Error, Loading and Ready section states extend it.
 */
package ai.moises.domain.sectionprovider;

public abstract class SectionState {
}
