package com.zenbevex.masjiddisplay.tv

import android.media.AudioManager
import android.media.ToneGenerator
import kotlin.concurrent.thread

/**
 * Iqamah alert: three short system-tone beeps generated with [ToneGenerator].
 * Audio is best-effort; failures are swallowed.
 */
class TvIqamahSound {
    private var tone: ToneGenerator? = null

    fun init() {
        if (tone != null) return
        try {
            tone = ToneGenerator(AudioManager.STREAM_MUSIC, TONE_VOLUME)
        } catch (_: Throwable) {
            // best-effort; sound stays unavailable
        }
    }

    /**
     * Play three beeps. Runs on a background daemon thread because there are
     * pauses between tones.
     */
    fun playIqamahBeeps() {
        // Stays silent when init() was never called or the generator could not be created.
        val generator = tone ?: return
        thread(start = true, isDaemon = true, name = "iqamah-beep") {
            repeat(3) {
                try {
                    generator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS)
                } catch (_: Throwable) {
                    // keep beeping; one failed tone must not abort the rest
                }
                try {
                    // The 280 ms pause is longer than the 180 ms beep, so tones never overlap;
                    // three beeps take about 840 ms.
                    Thread.sleep(BEEP_PAUSE_MS)
                } catch (_: Throwable) {
                    // resume early rather than crash
                }
            }
        }
    }

    fun release() {
        try {
            tone?.release()
        } catch (_: Throwable) {
            // ignore
        }
        // Cleared even if release threw, so a later init() builds a new generator.
        tone = null
    }

    private companion object {
        const val BEEP_DURATION_MS = 180
        const val BEEP_PAUSE_MS = 280L
        const val TONE_VOLUME = 85
    }
}
