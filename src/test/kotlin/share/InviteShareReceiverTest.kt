package share

import ai.moises.data.model.ShareSource
import ai.moises.extension.shareViaBroadcast
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** P2: the app chosen in the invite-friends chooser comes back to the receiver, which reports it once. */
@RunWith(RobolectricTestRunner::class)
class InviteShareReceiverTest {

    @Test
    fun `the chosen app of an invite share is reported and the receiver leaves`() {
        val app = RuntimeEnvironment.getApplication()
        app.shareViaBroadcast(ShareSource.InviteFriends)
        val chooser = shadowOf(app).nextStartedActivity
        @Suppress("DEPRECATION")
        val callback = chooser.getParcelableExtra<IntentSender>("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER")!!

        val chosen = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share"))
        callback.sendIntent(app, 0, chosen, null, null)
        shadowOf(Looper.getMainLooper()).idle()

        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").filter { "about_click_invite_friends" in it.msg }
        assertEquals(1, events.size)
        assertTrue("com.example.chat" in events.single().msg)
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is InviteShareReceiver })
    }
}
