package ai.moises.extension

import ai.moises.R
import ai.moises.data.model.ShareSource
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.os.Build
import androidx.core.content.ContextCompat
import share.InviteShareReceiver

/** The broadcast the share chooser sends back with the chosen app; [InviteShareReceiver] takes it. */
private const val SHARE_RESULT_ACTION = "ai.moises.action.SHARE_RESULT"

/** Puts [text] on the clipboard under [label]. */
fun Context.copyToClipboard(text: String, label: String) {
    val clipboard = getSystemService(ClipboardManager::class.java) ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

/**
 * Shares the invite text through the system chooser; the chosen app comes back as a broadcast to an
 * [InviteShareReceiver] (registered here, it unregisters itself), which reports it for [shareSource].
 */
fun Context.shareViaBroadcast(shareSource: ShareSource) {
    ContextCompat.registerReceiver(this, InviteShareReceiver(), IntentFilter(SHARE_RESULT_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
    val result = Intent(SHARE_RESULT_ACTION).setPackage(packageName).putExtra("SHARE_SOURCE", shareSource.name)
    // The chooser fills in the chosen component, so the intent must stay mutable from Android 12.
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    val callback = PendingIntent.getBroadcast(this, shareSource.ordinal, result, flags)
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friends_share_message))
    val chooser = Intent.createChooser(send, getString(R.string.share_with), callback.intentSender)
    startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Shares [text] (with [subject]) through the system chooser; [callback], when given, learns the chosen app. */
fun shareText(context: Context, text: String, subject: String, callback: IntentSender?) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, subject)
    val chooser = Intent.createChooser(send, context.getString(R.string.share_with), callback)
    context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
