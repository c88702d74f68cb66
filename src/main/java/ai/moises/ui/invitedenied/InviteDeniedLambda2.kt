package ai.moises.ui.invitedenied

import androidx.compose.runtime.Composer

internal object InviteDeniedLambda2 : Function2<Composer, Int, Unit> {

	override operator fun invoke(composer: Composer, changed: Int) {
		// Skip when nothing changed and recomposition may be skipped
		if (changed and 0xb == 2) {
			if (composer.skipping) {
				composer.skipToGroupEnd()
				return
			}
		}
		// Fixed state with the flag false; the Lambda3 object passes true with the same two ids.
		InviteDeniedScreen(
			InviteDeniedUiState(
				com.facebook.appevents.cloudbridge.d_2.F(composer, 2132018242),
				com.facebook.appevents.cloudbridge.d_2.F(composer, 2132018243)
			),
			false,
			null,
			null,
			composer,
			0,
			14
		)
	}
}
