package ai.moises.ui

import ai.moises.data.model.User
import app.hook.HookDispatcher
import app.hook.ProfileIdentifiedHook
import app.paywall.model.UserIdentifyData
import io.customer.sdk.CustomerIO
import io.customer.sdk.queue.b_2
import io.customer.sdk.queue.taskdata.IdentifyProfileQueueTaskData
import io.customer.sdk.queue.type.QueueTaskType
import io.customer.sdk.repository.preference.e_2
import io.customer.sdk.util.h_2
import taskgroup.ProfileQueueGroup

internal class IdentifyUserCollector : suspend (User?) -> Unit {
    override suspend fun invoke(user: User?) {
        // Users with a null or blank uuid are ignored entirely.
        val uuid = user?.uuid ?: return
        if (uuid.isBlank()) {
            return
        }
        if (user.shouldIdentify) {
            // If uuid, email or emailVerified is null, the call ends without identifying.
            val userData = UserIdentifyData(
                user.uuid ?: return,
                user.email ?: return,
                user.emailVerified ?: return
            )
            val customerIO = CustomerIO.d
                ?: throw IllegalStateException("CustomerIO.Builder::build() must be called before obtaining CustomerIO instance")
            val profileAttributes = mapOf(
                "locale" to userData.locale,
                "email" to userData.email,
                "emailVerified" to userData.emailVerified
            )
            val identifier = userData.identifier
            val component = customerIO.b()
            val logger = component.logger as h_2
            logger.c("identify profile $identifier")
            logger.a("identify profile $identifier, $profileAttributes")
            // A blank identifier is only logged; nothing is queued, stored or dispatched.
            if (identifier.isBlank()) {
                logger.a("Profile cannot be identified: Identifier is blank. Please retry with a valid, non-empty identifier.")
                return
            }
            val source = component.preferences as e_2
            val currentId = source.C1()
            // No stored id means a first identify, and a different stored id means a switch. The
            // same id counts as neither.
            val hasProfileIdChanged = currentId != null && currentId != identifier
            val isFirstTimeIdentifying = currentId == null
            val deviceRepository = component.deviceRepository
            if (currentId != null && hasProfileIdChanged) {
                logger.c("changing profile from id $currentId to $identifier")
                logger.a("deleting device token before identifying new profile")
                // On a switch, the device token is deleted before the new profile is queued.
                deviceRepository.deleteDeviceToken()
            }
            val queue = component.queue as b_2
            val task = queue.a(
                QueueTaskType.IdentifyProfile,
                IdentifyProfileQueueTaskData(identifier, profileAttributes),
                ProfileQueueGroup(identifier).takeIf { isFirstTimeIdentifying || hasProfileIdChanged },
                if (isFirstTimeIdentifying) {
                    null
                } else {
                    // currentId is non-null here because this is not a first identify.
                    listOf(ProfileQueueGroup(currentId!!))
                }
            )
            // If queueing fails, the identifier is not stored and no hook fires.
            if (!task.a) {
                logger.a("failed to add identify task to queue")
                return
            }
            logger.a("storing identifier on device storage $identifier")
            source.U0().edit().putString("identifier", identifier).apply()
            (component.hooks as HookDispatcher).dispatch(ProfileIdentifiedHook(identifier))
            // Re-identifying the same profile stops here, so the token is not registered again.
            if (!isFirstTimeIdentifying && !hasProfileIdChanged) {
                return
            }
            logger.a("first time identified or changing identified profile")
            // A token that cannot be read is treated as missing
            val deviceToken = try {
                source.U0().getString("device_token", null)
            } catch (e: Exception) {
                null
            }
            // The token is registered only when one is stored and readable.
            deviceToken?.let { token ->
                logger.a("automatically registering device token to newly identified profile")
                deviceRepository.registerDeviceToken(token, emptyMap())
            }
        }
    }
}
