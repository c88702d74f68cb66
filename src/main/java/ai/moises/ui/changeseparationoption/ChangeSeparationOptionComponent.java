/*
 * Empty interface that the change-separation base fragment casts its Hilt component to.
 */
package ai.moises.ui.changeseparationoption;

public interface ChangeSeparationOptionComponent {}
