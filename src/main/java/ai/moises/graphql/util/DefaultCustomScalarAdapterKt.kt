/*
 * Re-exports the app's Apollo CustomScalarAdapters as one top-level value, so callers need not
 * import the aliased type.
 */
@file:JvmName("DefaultCustomScalarAdapterKt")

package ai.moises.graphql.util

import app.graphql.adapters.CustomScalarAdapters as AppScalarAdapters
import com.apollographql.apollo3.api.CustomScalarAdapters

val defaultCustomScalarAdapters: CustomScalarAdapters = AppScalarAdapters.customScalarAdapters
