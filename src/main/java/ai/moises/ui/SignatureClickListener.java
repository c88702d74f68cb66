/*
 * Stores a SwitchingProvider in its component field; it implements no interface and has no
 * methods.
 */
package ai.moises.ui;

public final class SignatureClickListener {
    public final SwitchingProvider component;

    public SignatureClickListener(SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }
}
