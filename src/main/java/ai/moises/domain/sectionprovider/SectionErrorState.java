/*
 * Holds one shared, data-free INSTANCE for the section error state.
 */
package ai.moises.domain.sectionprovider;

public final class SectionErrorState extends SectionState {
    public static final SectionErrorState INSTANCE = new SectionErrorState();
}
