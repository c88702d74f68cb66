package ai.moises.ui.invitedenied

import androidx.compose.runtime.Composer

internal object InviteDeniedLambda3 : Function2<Composer, Int, Unit> {

	override operator fun invoke(composer: Composer, changed: Int) {
		// Skip when nothing changed and recomposition may be skipped
		if (changed and 0xb == 2) {
			if (composer.skipping) {
				composer.skipToGroupEnd()
				return
			}
		}
		// Uses the same ids as Lambda2, so the boolean and the trailing ints are the only
		// differences.
		InviteDeniedScreen(
			InviteDeniedUiState(
				com.facebook.appevents.cloudbridge.d_2.F(composer, 2132018242),
				com.facebook.appevents.cloudbridge.d_2.F(composer, 2132018243)
			),
			true,
			null,
			null,
			composer,
			48,
			12
		)
	}
}
