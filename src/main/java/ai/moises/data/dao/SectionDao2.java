/*
 * Interface that declares no methods.
 */
package ai.moises.data.dao;

public interface SectionDao2 {
}
