/*
 * Subclass of EncryptedPreferences that passes both constructor arguments on unchanged and adds
 * only a mutable static instance field.
 */
package ai.moises.data.sharedpreferences;

import android.content.Context;

public final class AppSharedPreferences3 extends EncryptedPreferences {
    public static AppSharedPreferences3 instance;

    public AppSharedPreferences3(Context context, String str) {
        super(context, str);
    }
}
