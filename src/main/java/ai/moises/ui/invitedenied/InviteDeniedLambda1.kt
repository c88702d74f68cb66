package ai.moises.ui.invitedenied

import androidx.compose.material3.B3_2
import androidx.compose.runtime.Composer

internal object InviteDeniedLambda1 : Function2<Composer, Int, Unit> {

	override operator fun invoke(composer: Composer, changed: Int) {
		// Skip when nothing changed and recomposition may be skipped
		if (changed and 0xb == 2) {
			// skipToGroupEnd must run before returning so the composer stays in step with the
			// groups it already recorded.
			if (composer.skipping) {
				composer.skipToGroupEnd()
				return
			}
		}
		B3_2.b(
			com.facebook.appevents.cloudbridge.d_2.F(composer, 2132017794),
			null,
			0L,
			0L,
			null,
			null,
			null,
			0L,
			null,
			null,
			0L,
			0,
			false,
			0,
			0,
			null,
			null,
			composer,
			0,
			0,
			131070
		)
	}
}
