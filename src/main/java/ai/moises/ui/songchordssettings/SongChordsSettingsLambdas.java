/*
 * Creates one shared a_2 constant in the static initializer, pairing the singleton INSTANCE with a
 * fixed integer and false.
 */
package ai.moises.ui.songchordssettings;

import androidx.compose.runtime.internal.a_2;

public abstract class SongChordsSettingsLambdas
{
	public static final a_2 lambda1;
	
	static {
		final ComposableSingletons$SongChordsSettingsFragmentKt$lambda_1$1 instance = ComposableSingletons$SongChordsSettingsFragmentKt$lambda_1$1.INSTANCE;
		lambda1 = new a_2(1448528188, instance, false);
	}
}
