/*
 * Holds one shared, data-free INSTANCE for the section loading state.
 */
package ai.moises.domain.sectionprovider;

public final class SectionLoadingState extends SectionState {
    public static final SectionLoadingState INSTANCE = new SectionLoadingState();
}
