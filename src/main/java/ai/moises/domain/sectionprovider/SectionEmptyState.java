/*
 * Holds one shared, data-free INSTANCE for the empty section state.
 */
package ai.moises.domain.sectionprovider;

public final class SectionEmptyState extends SectionState {
    public static final SectionEmptyState INSTANCE = new SectionEmptyState();
}
