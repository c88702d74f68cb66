/*
 * Empty interface that PasswordValidationFragmentBase casts its generated Hilt component to.
 */
package ai.moises.ui.passwordvalidation;

public interface PasswordValidationComponent {
}
