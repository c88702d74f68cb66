package ai.moises.data.dao

import resources.ResourceProvider

/** The app language screen's source of strings (the "system" row's label); the codes are [localization.SupportedLanguages]. */
class GetAppLanguagesUseCase(val stringProvider: ResourceProvider)
