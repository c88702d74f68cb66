/*
 * Declares the user endpoints that ApiService calls: fetching the user, submitting a ticket, and
 * setting or clearing the notification token, which returns no body.
 */
package ai.moises.data

import ai.moises.data.model.FCMTokenSubmission
import ai.moises.data.model.FetchUserResult
import ai.moises.data.model.TicketSubmission
import ai.moises.data.model.TicketSubmissionResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserApi {

    @GET("user")
    suspend fun getUser(): FetchUserResult

    @POST("ticket")
    suspend fun submitTicket(@Body ticketSubmission: TicketSubmission): TicketSubmissionResponse

    @POST("set-fcm-token")
    suspend fun setFcmToken(@Body token: FCMTokenSubmission)
}
