package com.zenbevex.masjiddisplay.tv.clock

/**
 * Jangkar aman (last-known-good wall time) antar restart.
 */
interface ClockHeartbeatStore {

    /** Wall-time terakhir yang dicatat sebagai valid, atau null. */
    fun lastKnownGoodMillis(): Long?

    /** Catat heartbeat baru. */
    fun recordHeartbeat(nowMillis: Long)
}
