package ai.moises.data

import ai.moises.data.model.FCMTokenSubmission
import ai.moises.data.model.FetchUserResult
import ai.moises.data.model.TicketSubmission
import ai.moises.data.model.TicketSubmissionResponse

/**
 * ApiService builds this on the v3 base URL, with AuthInterceptor added to its client.
 */
interface UserApi {

    @Pd.f("user")
    suspend fun getUser(): FetchUserResult

    @Pd.o_2("ticket")
    suspend fun submitTicket(@Pd.a_2 ticketSubmission: TicketSubmission): TicketSubmissionResponse

    /**
     * Returns nothing; removeNotificationToken sends a null token here.
     */
    @Pd.o_2("set-fcm-token")
    suspend fun setFcmToken(@Pd.a_2 token: FCMTokenSubmission)
}
