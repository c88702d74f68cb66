/*
 * Creates two shared a_2 constants once, when the class initializes, so every reader gets the same
 * two objects instead of building new ones.
 */
package ai.moises.ui.songchordsnotationsetting;

import androidx.compose.runtime.internal.a_2;

public abstract class SongChordsNotationSettingsLambdas
{
	public static final a_2 lambda1;
	public static final a_2 lambda2;
	
	static {
		// Each value pairs a singleton INSTANCE with its own fixed integer and a false flag.
		final ComposableSingletons$SongChordsNotationSettingsFragmentKt$lambda_1$1 instance = ComposableSingletons$SongChordsNotationSettingsFragmentKt$lambda_1$1.INSTANCE;
		lambda1 = new a_2(1486020381, instance, false);
		final ComposableSingletons$SongChordsNotationSettingsFragmentKt$lambda_2$1 instance2 = ComposableSingletons$SongChordsNotationSettingsFragmentKt$lambda_2$1.INSTANCE;
		lambda2 = new a_2(228463991, instance2, false);
	}
}
