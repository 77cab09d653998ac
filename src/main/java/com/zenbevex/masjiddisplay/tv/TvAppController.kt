/*
 * Derives the TV's live state from the stored mosque config and per-prayer settings. Each new pair
 * of values is turned once into a runtime config and rendered as a trial snapshot. If either step
 * throws, the state stays a configuration error until the data changes. Otherwise a one-second
 * ticker rebuilds the whole snapshot from the current time, unless the clock guard reports the
 * clock unhealthy.
 */
package com.zenbevex.masjiddisplay.tv

import com.zenbevex.masjiddisplay.database.ConfigRepository
import com.zenbevex.masjiddisplay.database.MosqueConfigEntity
import com.zenbevex.masjiddisplay.database.PrayerSettingEntity
import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem
import com.zenbevex.masjiddisplay.domain.clock.ClockHealth
import com.zenbevex.masjiddisplay.domain.display.DisplayRuntimeConfig
import com.zenbevex.masjiddisplay.domain.display.DisplayStateResolver
import com.zenbevex.masjiddisplay.domain.hijri.IslamicEvents
import com.zenbevex.masjiddisplay.domain.prayer.PrayerCalculationConfig
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName
import com.zenbevex.masjiddisplay.domain.prayer.PrayerTimeCalculator
import com.zenbevex.masjiddisplay.tv.clock.TvClockGuard
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Turns the stored configuration into the display's state: Unconfigured without a config,
 * ConfigurationError for one that cannot be used, ClockInvalid while [clockGuard] distrusts the
 * device clock, else Running with a snapshot refreshed every second.
 */
class TvAppController(
    private val configRepository: ConfigRepository,
    private val clockGuard: TvClockGuard? = null,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
) {
    // combine emits once both repository flows have emitted and again on every change of either;
    // flatMapLatest cancels the previous ticker, so only the newest data drives the display.
    @OptIn(ExperimentalCoroutinesApi::class)
    val state: Flow<TvAppState> =
        combine(configRepository.config, configRepository.prayerSettings) { config, settings -> config to settings }
            .flatMapLatest { (config, settings) ->
                if (config == null) return@flatMapLatest flowOf(TvAppState.Unconfigured)
                // The trial snapshot surfaces a bad zone, time string, method name or uncomputable
                // prayer time here, where it is caught, instead of inside the ticker flow, which
                // this try does not cover.
                val runtime = try {
                    runtimeConfigOf(config, settings).also { snapshotAt(it, nowMillis()) }
                } catch (e: Exception) {
                    // An exception without a message is shown by its toString instead.
                    return@flatMapLatest flowOf(TvAppState.ConfigurationError(e.message ?: e.toString()))
                }
                flow {
                    while (true) {
                        // The time is read again on each tick, so the snapshot follows the clock
                        // across midnight without a config change.
                        emit(stateAt(runtime, nowMillis()))
                        delay(REFRESH_MILLIS)
                    }
                }
            }

    private fun stateAt(config: TvRuntimeConfig, now: Long): TvAppState {
        // Without a guard the clock is always trusted.
        val guard = clockGuard ?: return TvAppState.Running(snapshotAt(config, now))
        // The clock is re-checked in the mosque's zone on each tick; any result but VALID shows
        // ClockInvalid with the guard's last known good time.
        val health = guard.evaluate(now, config.calculation.zone)
        return if (health == ClockHealth.VALID) {
            TvAppState.Running(snapshotAt(config, now))
        } else {
            TvAppState.ClockInvalid(health, now, guard.lastKnownGoodMillis())
        }
    }

    private fun snapshotAt(config: TvRuntimeConfig, nowMillis: Long): TvRuntimeSnapshot {
        // The date is taken in the mosque's zone, not the device's, so today follows local
        // midnight there.
        val now = Instant.ofEpochMilli(nowMillis).atZone(config.calculation.zone)
        val today = now.toLocalDate()
        val schedule = PrayerTimeCalculator.calculate(config.calculation, today)
        val next = schedule.nextAfter(now)
        // After the last time of the day the next one is tomorrow's Subuh.
        val nextTime = next?.let(schedule::timeOf)
            ?: PrayerTimeCalculator.calculate(config.calculation, today.plusDays(1)).timeOf(PrayerName.FAJR)
        // The highlighted row is the next prayer, or Fajr once the day is over, and only it gets a
        // countdown, such as 'dalam 01:02:05' for 3,725 seconds left; its shown time stays
        // today's.
        val prayers = PrayerName.entries.map { prayer ->
            val highlighted = prayer == (next ?: PrayerName.FAJR)
            PrayerBarItem(
                name = prayer.label,
                time = schedule.timeOf(prayer).format(CLOCK),
                isHighlighted = highlighted,
                countdown = if (highlighted) "dalam " + formatCountdown(Duration.between(now, nextTime)) else null,
            )
        }
        // DisplayStateResolver works from the same now and schedule as the prayer bar, so both
        // describe the same moment.
        return TvRuntimeSnapshot(
            now = now,
            schedule = schedule,
            state = DisplayStateResolver.resolve(now, schedule, config.display),
            normalContent = TvNormalContent(
                currentTime = now.format(CLOCK),
                currentSeconds = now.format(SECONDS),
                mosqueName = config.mosqueName,
                location = config.locationLabel,
                gregorianDate = now.format(GREGORIAN_DATE),
                hijriDate = IslamicEvents.formatHijriDate(today, config.hijriAdjustmentDays),
                prayers = prayers,
                informationMessage = config.informationMessage,
                eventBadges = IslamicEvents.badgesFor(today, config.hijriAdjustmentDays, config.ramadanSyawalAdjustmentDays),
                focusBackgroundImageId = config.focusBackgroundImageId,
                focusBackgroundOpacity = config.focusBackgroundOpacity,
            ),
            layoutMode = config.layoutMode,
            iqamahSoundEnabled = config.iqamahSoundEnabled,
        )
    }

    // ZoneId.of and LocalTime.parse throw on an unknown zone or an unparsable Friday time, which
    // the state flow turns into a configuration error.
    private fun runtimeConfigOf(config: MosqueConfigEntity, settings: List<PrayerSettingEntity>): TvRuntimeConfig {
        // Settings match prayers by exact, case-sensitive enum name: unmatched rows are dropped, a
        // repeated prayer keeps its last row, and a prayer without a row gets no offset or iqamah
        // entry.
        val byPrayer = settings.mapNotNull { s -> PrayerName.entries.find { it.name == s.prayerName }?.let { it to s } }.toMap()
        return TvRuntimeConfig(
            mosqueName = config.name,
            locationLabel = config.cityLabel.orEmpty(),
            calculation = PrayerCalculationConfig(
                latitude = config.latitude,
                longitude = config.longitude,
                zone = ZoneId.of(config.timezone),
                method = config.prayerMethod,
                asrMethod = config.asrMethod,
                sunriseOffsetMinutes = config.sunriseOffsetMinutes,
                offsetMinutes = byPrayer.mapValues { it.value.offsetMinutes },
            ),
            display = DisplayRuntimeConfig(
                iqamahMinutes = byPrayer.mapValues { it.value.iqamahMinutes },
                fridayEnabled = config.fridayEnabled,
                fridayStart = LocalTime.parse(config.fridayStart),
                fridayEnd = LocalTime.parse(config.fridayEnd),
            ),
            layoutMode = NormalLayoutMode.fromId(config.normalLayoutMode),
            informationMessage = config.informationMessage,
            hijriAdjustmentDays = config.hijriAdjustmentDays,
            iqamahSoundEnabled = config.iqamahSoundEnabled,
            focusBackground = config.focusBackground.orEmpty(),
            ramadanSyawalAdjustmentDays = config.ramadanSyawalAdjustmentDays,
            focusBackgroundImageId = config.focusBackgroundImageId.orEmpty(),
            focusBackgroundOpacity = config.focusBackgroundOpacity,
        )
    }

    private fun formatCountdown(remaining: Duration): String {
        // Negative durations show as 00:00:00, and hours are not capped, so 100 hours prints
        // 100:00:00.
        val total = remaining.seconds.coerceAtLeast(0)
        return "%02d:%02d:%02d".format(total / 3600, total % 3600 / 60, total % 60)
    }

    private companion object {
        /**
         * One second, matching the seconds shown on the clock.
         */
        const val REFRESH_MILLIS = 1_000L
        val SECONDS: DateTimeFormatter = DateTimeFormatter.ofPattern("ss")
        /**
         * Day and month names are spelled in the id-ID locale.
         */
        val GREGORIAN_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", Locale("id", "ID"))
    }
}
