/*
 * Builds a table at class load, indexed by AuthStrategyQualifier ordinal, that numbers Google,
 * Facebook, Twitter, EmailSingIn and EmailSignUp 1 to 5 in that order, so Facebook's slot holds 2;
 * other slots keep the default 0. Each assignment has its own try, so a constant missing at run
 * time raises a NoSuchFieldError that is swallowed, leaving its slot at 0 instead of failing class
 * loading.
 */
package ai.moises.auth.authstrategy;

public abstract class AuthStrategyMapping {
    public static final int[] $SwitchMap$ai$moises$auth$authstrategy$AuthStrategyQualifier;

    static {
        int[] ordinals = new int[AuthStrategyQualifier.values().length];
        try {
            ordinals[AuthStrategyQualifier.Google.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthStrategyQualifier.Facebook.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthStrategyQualifier.Twitter.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthStrategyQualifier.EmailSingIn.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthStrategyQualifier.EmailSignUp.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$auth$authstrategy$AuthStrategyQualifier = ordinals;
    }
}
