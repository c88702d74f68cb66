/*
 * Carries one HTTP result as status, a body of any type, error text and any thrown error.
 */
package app.http

data class HttpResponse(
	val status: Int,
	val body: Any?,
	val errorBody: String?,
	val error: Throwable?,
)
