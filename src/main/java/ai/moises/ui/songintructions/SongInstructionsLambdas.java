/*
 * Builds four a_2 constants once during class initialization, each pairing one singleton INSTANCE
 * with its own fixed integer and a false flag.
 */
package ai.moises.ui.songintructions;

import androidx.compose.runtime.internal.a_2;

public abstract class SongInstructionsLambdas
{
	public static final a_2 lambda1;
	public static final a_2 lambda2;
	public static final a_2 lambda3;
	public static final a_2 lambda4;
	
	static {
		// Each INSTANCE is read just before its wrapper is built, and each final field is set
		// exactly once here, so all readers share these four objects.
		final ComposableSingletons$SongInstructionsScreenKt$lambda_1$1 instance = ComposableSingletons$SongInstructionsScreenKt$lambda_1$1.INSTANCE;
		lambda1 = new a_2(797648302, instance, false);
		final ComposableSingletons$SongInstructionsScreenKt$lambda_2$1 instance2 = ComposableSingletons$SongInstructionsScreenKt$lambda_2$1.INSTANCE;
		lambda2 = new a_2(1061304377, instance2, false);
		final ComposableSingletons$SongInstructionsScreenKt$lambda_3$1 instance3 = ComposableSingletons$SongInstructionsScreenKt$lambda_3$1.INSTANCE;
		lambda3 = new a_2(-1214452216, instance3, false);
		final ComposableSingletons$SongInstructionsScreenKt$lambda_4$1 instance4 = ComposableSingletons$SongInstructionsScreenKt$lambda_4$1.INSTANCE;
		lambda4 = new a_2(-985421194, instance4, false);
	}
}
