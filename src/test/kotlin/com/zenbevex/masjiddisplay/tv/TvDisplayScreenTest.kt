/*
 * Renders TvDisplayScreen straight from fixed normal content, without the activity or a database.
 * It draws every NormalLayoutMode in the Normal state, checking the mosque name and the first and
 * last prayer times and saving a screenshot for each. It then switches to an iqamah countdown and
 * checks the focus screen's title, prayer, remaining time and iqamah time.
 */
package com.zenbevex.masjiddisplay.tv

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.zenbevex.masjiddisplay.Screenshots
import com.zenbevex.masjiddisplay.withContent
import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem
import com.zenbevex.masjiddisplay.domain.display.DisplayState
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvDisplayScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Fixed strings, so the assertions can look for exact texts such as 04:16 and 19:26.
     */
    private val content = TvNormalContent(
        currentTime = "11:50", currentSeconds = "07", mosqueName = "Masjid Al-Ikhlas", location = "Jakarta Selatan",
        gregorianDate = "Senin, 5 Januari 2026", hijriDate = "16 Rajab 1447 H",
        prayers = listOf(
            PrayerBarItem("SUBUH", "04:16"), PrayerBarItem("SYURUQ", "05:41"),
            PrayerBarItem("DZUHUR", "11:57", isHighlighted = true, countdown = "dalam 00:07:00"),
            PrayerBarItem("ASHAR", "15:23"), PrayerBarItem("MAGHRIB", "18:10"), PrayerBarItem("ISYA", "19:26"),
        ),
        informationMessage = "Kajian Ahad pagi pukul 06.00", eventBadges = listOf("Hari Ini Puasa Sunnah Senin"),
        focusBackgroundImageId = "", focusBackgroundOpacity = 100,
    )

    @Test
    fun showsEveryLayoutInNormalAndTheFocusScreenOtherwise() {
        // State and mode are Compose state, so assigning them recomposes the screen already shown
        // instead of building a new one.
        var state: DisplayState by mutableStateOf(DisplayState.Normal(PrayerName.DHUHR))
        var mode by mutableStateOf(NormalLayoutMode.HorizontalMedia)
        // No focus background and a no-op media renderer, so the layouts draw without any uploaded
        // image.
        withContent({ TvDisplayScreen(state, content, mode, focusBackgroundComposable = null, renderMedia = {}) }) { host ->
            NormalLayoutMode.entries.forEach {
                mode = it
                compose.onNodeWithText("Masjid Al-Ikhlas").assertIsDisplayed()
                compose.onNodeWithText("04:16").assertIsDisplayed()
                compose.onNodeWithText("19:26").assertIsDisplayed()
                Screenshots.save(host.window.decorView, "layout-${it.name}")
            }

            val iqamah = ZonedDateTime.of(2026, 1, 5, 12, 7, 0, 0, ZoneId.of("Asia/Jakarta"))
            // 295 seconds left before the 12:07 iqamah.
            state = DisplayState.IqamahCountdown(PrayerName.DHUHR, iqamah, Duration.ofSeconds(295))
            compose.onNodeWithText("MENUJU IQAMAH").assertIsDisplayed()
            compose.onNodeWithText("DZUHUR").assertIsDisplayed()
            // 295 s shows as minutes and seconds: 4 min 55 s gives 04:55.
            compose.onNodeWithText("04:55").assertIsDisplayed()
            // The iqamah time follows the label; mode here is still the last layout set in the
            // loop.
            compose.onNodeWithText("Iqamah · 12:07").assertIsDisplayed()
            Screenshots.save(host.window.decorView, "focus-iqamah-${mode.name}")
        }
    }
}
