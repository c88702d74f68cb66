package ai.moises.ui.screens

import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.ui.chordsnotationsettings.ChordNotationSettingItem
import ai.moises.ui.common.tutorialbanner.TutorialBannerData
import ai.moises.ui.globalchordnotationsetting.ChordNotationSettingsCollector
import ai.moises.ui.mixeronboardingtutorial.HighlightData
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialData
import android.app.Application
import android.graphics.Rect
import android.os.Parcel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenStateTest {

    @Test
    fun chordNotationListSelectsOnlyTheChosenNotation() = runBlocking {
        val emitted = mutableListOf<List<ChordNotationSettingItem>>()
        val collector = ChordNotationSettingsCollector(FlowCollector { emitted += it }, ChordNotation.entries)
        collector.emit(ChordNotation.RealBook)
        collector.emit(null)
        assertEquals(listOf(false, true), emitted[0].map { it.isSelected })
        assertEquals(ChordNotation.entries, emitted[0].map { it.chordNotation })
        // No stored notation: nothing is selected.
        assertEquals(listOf(false, false), emitted[1].map { it.isSelected })
    }

    @Test
    fun mixerTutorialStepSurvivesTheBundle() {
        val step = OnboardingTutorialData(TutorialBannerData(1, 2), HighlightData(Rect(1, 2, 3, 4), 7))
        val noView = OnboardingTutorialData(TutorialBannerData(3, 4), HighlightData(null, null))
        for (data in listOf(step, noView)) {
            val parcel = Parcel.obtain()
            data.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            assertEquals(data, OnboardingTutorialData.CREATOR.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
