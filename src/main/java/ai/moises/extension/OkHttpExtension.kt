/*
 * Returns a new client sharing this client's settings plus one added
 * RequestInitializerInterceptor.
 */
package ai.moises.extension

import ai.moises.api.graphql.RequestInitializerInterceptor
import okhttp3.OkHttpClient

fun OkHttpClient.newBuilderWithClientHeaders(): OkHttpClient =
  newBuilder()
    .addInterceptor(RequestInitializerInterceptor({}, 1))
    .build()
