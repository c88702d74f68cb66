/*
 * Interface with no methods, used only as a type.
 */
package ai.moises.domain.interactor.defaultseparationoption;

public interface DefaultSeparationOption {
}
