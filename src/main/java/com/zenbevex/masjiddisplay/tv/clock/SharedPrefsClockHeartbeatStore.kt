/*
 * Persists the last known good clock time in private shared preferences under one long key.
 * recordHeartbeat overwrites that key, and lastKnownGoodMillis reads it back.
 */
package com.zenbevex.masjiddisplay.tv.clock

import android.content.Context
import android.content.SharedPreferences

/** Implementasi real untuk TV memakai [SharedPreferences]. */
public class SharedPrefsClockHeartbeatStore(context: Context) : ClockHeartbeatStore {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key reads as the default 0, and any value of zero or below returns null, so no
     * good time is known yet.
     */
    override fun lastKnownGoodMillis(): Long? =
        prefs.getLong(KEY_LAST_KNOWN_GOOD, 0L).takeIf { it > 0L }

    override fun recordHeartbeat(nowMillis: Long) {
        prefs.edit().putLong(KEY_LAST_KNOWN_GOOD, nowMillis).apply()
    }

    private companion object {
        const val PREFS_NAME = "clock_guard"
        const val KEY_LAST_KNOWN_GOOD = "last_known_good_millis"
    }
}
