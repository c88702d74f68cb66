/*
 * Lazy initializer for RecorderService's binder; each call creates a new ServiceBinder.
 */
package ai.moises.service

import kotlin.jvm.internal.Lambda

internal object RecorderServiceBinderInitializer : Lambda<ServiceBinder>(0), () -> ServiceBinder {
  override fun invoke(): ServiceBinder = ServiceBinder()
}
