package kotlin.internal.gLaM;

/**
 * Holder of hidden strings. Each value equals its own field name. Written in Java: Kotlin declares
 * nothing in the kotlin package.
 */
public final class hSVRgcf {
    public static final String YvAluKFDPfUyHC = "YvAluKFDPfUyHC";
    public static final String iiuToN = "iiuToN";

    private hSVRgcf() {
    }
}
