package ai.moises.domain.processor.deeplinkprocessor

/** The name some callers use for [Success]. */
typealias DeepLinkSuccess = Success
