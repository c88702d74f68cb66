package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.MixerActivityEvent
import ai.moises.exception.PlayerNotReadyException
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay

/**
 * Aguarda até que o player esteja pronto para receber comandos.
 * Se após 5 segundos o player ainda não estiver pronto, registra
 * [PlayerNotReadyException] no Crashlytics e um evento de timeout.
 */
internal suspend fun MixerHostViewModel.observeReadyState() {
    val engine = (mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine
    // Se já está pronto, encerra a observação
    if (engine.isPlaying()) {
        // cancel() does not return from here; if this runs inside readyStateJob, the cancellation
        // takes effect at the delay below.
        readyStateJob.cancel()
    }
    // Aguarda 5 segundos e verifica se isPlaying virou true
    delay(5000)
    // The engine is read again so the check uses whatever engine the operator holds after the
    // wait.
    val engineAfter = (mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine
    if (!engineAfter.isPlaying()) {
        FirebaseCrashlytics.getInstance().recordException(PlayerNotReadyException())
        // The 5 matches the seconds waited above.
        val event = MixerActivityEvent(
            "player_not_ready_timeout",
            5
        )
        AnalyticsManager.register(event)
    }
    readyStateJob.cancel()
}
