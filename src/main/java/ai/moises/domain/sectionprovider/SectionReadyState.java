/*
 * Holds one shared, data-free INSTANCE for the section ready state.
 */
package ai.moises.domain.sectionprovider;

public final class SectionReadyState extends SectionState {
    public static final SectionReadyState INSTANCE = new SectionReadyState();
}
