package ai.moises.data.datamapper

import ai.moises.data.model.DeleteAccountReason
import com.google.common.reflect.TypeToken

/**
 * Captures the generic type of [ai.moises.data.model.DeleteAccountReason].
 */
class DeleteAccountReasonTypeToken : TypeToken<DeleteAccountReason>()
