package com.zenbevex.masjiddisplay.tv.clock

import android.os.SystemClock
import android.util.Log
import com.zenbevex.masjiddisplay.domain.clock.ClockHealth
import com.zenbevex.masjiddisplay.domain.clock.ClockHealthChecker
import com.zenbevex.masjiddisplay.domain.clock.ClockHealthCheckerConfig
import java.time.ZoneId

/**
 * Pengelola Heartbeat Jam TV.
 *
 * Memantau kesehatan sistem waktu layar, mencatat "momen jam waras terakhir",
 * dan menyediakan status keamanan (seperti `soundAllowed`).
 *
 * @property store Penyimpan waktu waras terakhir.
 */
public class TvClockGuard(
    private val store: ClockHeartbeatStore,
    private val config: ClockGuardConfig = ClockGuardConfig(),
    private val monotonicMillis: () -> Long = { SystemClock.elapsedRealtime() },
    private val logger: (String) -> Unit = { msg -> Log.i(TAG, msg) },
) {
    private var lastWallMillis: Long? = null
    private var lastMonoMillis: Long? = null
    // Starting as VALID means an invalid first result logs a detection, and a valid first result
    // is not treated as a recovery.
    private var lastHealth: ClockHealth = ClockHealth.VALID
    private var lastHeartbeatAt: Long = 0L
    
    // Timestamp saat jam kembali valid setelah gangguan.
    // Dipakai untuk menghitung jeda `soundSettleMs`.
    private var recoveredAt: Long = 0L

    /**
     * Mengevaluasi sistem jam untuk frame saat ini.
     *
     * @param nowMillis Waktu saat ini (Epoch).
     * @param zone Zona waktu saat ini.
     * @return [ClockHealth] status kesehatan waktu.
     */
    public fun evaluate(nowMillis: Long, zone: ZoneId): ClockHealth {
        val monoNow = monotonicMillis()
        // On the first call both deltas are null because there is no previous reading.
        val health = ClockHealthChecker.evaluate(
            nowMillis = nowMillis,
            zone = zone,
            config = ClockHealthCheckerConfig(
                minValidYear = config.minValidYear,
                backwardToleranceMs = config.backwardToleranceMs,
                jumpToleranceMs = config.jumpToleranceMs,
            ),
            lastKnownGoodMillis = store.lastKnownGoodMillis(),
            wallClockDeltaMs = lastWallMillis?.let { nowMillis - it },
            monotonicDeltaMs = lastMonoMillis?.let { monoNow - it },
        )
        
        // Saved even when the result is invalid, so the next deltas measure from this frame, not
        // from the last valid one.
        lastWallMillis = nowMillis
        lastMonoMillis = monoNow

        if (health == ClockHealth.VALID) {
            // Jika tadi invalid dan sekarang valid, catat timestamp pemulihan & kasih log
            if (lastHealth != ClockHealth.VALID) {
                // Restarts the soundSettleMs wait checked in soundAllowed.
                recoveredAt = nowMillis
                logger("recovered: jam kembali valid pada ${nowMillis}")
            }
            // Heartbeat hanya ditulis paling sering sekali per heartbeatIntervalMs
            if (nowMillis - lastHeartbeatAt >= config.heartbeatIntervalMs) {
                // lastHeartbeatAt starts at 0, so the first valid result always writes. With a
                // 60000 interval and a write at 1,000,000, the next write comes at 1,060,000 or
                // later.
                store.recordHeartbeat(nowMillis)
                lastHeartbeatAt = nowMillis
            }
        } else if (lastHealth == ClockHealth.VALID) {
            // Jika tadinya valid, catat log saat jam menjadi invalid
            logger("invalid detected: $health at ${nowMillis}")
        }
        
        lastHealth = health
        return health
    }

    /**
     * Kembalikan status kesehatan jam evaluasi terakhir.
     */
    public fun currentHealth(): ClockHealth = lastHealth

    /**
     * Waktu waras terakhir yang tersimpan di perangkat.
     */
    public fun lastKnownGoodMillis(): Long? = store.lastKnownGoodMillis()

    /**
     * Apakah pemutaran suara diizinkan dalam situasi ini?
     * 
     * Suara mutlak MATI selagi status waktu tidak VALID.
     * Ketika pulih, ada penundaan (`soundSettleMs`) sebelum suara boleh diputar.
     */
    public fun soundAllowed(nowMillis: Long): Boolean {
        if (lastHealth != ClockHealth.VALID) return false
        // recoveredAt stays 0 until a first recovery. Example: settle 10000, recovered at
        // 5,000,000, so sound is allowed from 5,010,000.
        return nowMillis - recoveredAt >= config.soundSettleMs
    }

    private companion object {
        const val TAG = "ClockGuard"
    }
}
