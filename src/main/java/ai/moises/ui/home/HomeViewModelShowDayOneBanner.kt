/*
 * Shows a countdown banner with the largest offered discount, refilling its description with each
 * remaining-time value and clearing it to null once that value reaches zero.
 */
package ai.moises.ui.home

import ai.moises.R
import ai.moises.extension.StringUtils
import ai.moises.extension.collectUntilWithCondition
import ai.moises.extension.formatHoursMinutesSeconds

suspend fun HomeViewModel.showDayOneBanner() {
    val offerValue = getMaxOfferingDiscount()
    val dayOneOfferDescription = resourcesProvider.getText(R.string.dayOne_banner_description).toString()
    val dayOneOfferBanner =
        StringUtils.replaceInjectableCopy(dayOneOfferDescription, arrayOf(offerValue))
    dayOneOfferRemainingTime().collectUntilWithCondition(
        condition = { it == 0L },
        action = { dayOneBannerDescription.setValue(null) },
        emit = {
            dayOneBannerDescription.setValue(
            StringUtils.replaceBraces(
                dayOneOfferBanner,
                formatHoursMinutesSeconds(it))
        )
        }
    )
}
