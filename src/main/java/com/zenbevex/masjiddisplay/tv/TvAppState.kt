package com.zenbevex.masjiddisplay.tv

import com.zenbevex.masjiddisplay.domain.clock.ClockHealth

/**
 * Root UI state of the TV display.
 */
sealed interface TvAppState {
    data object Unconfigured : TvAppState

    /**
     * Unlike Unconfigured, this state carries a reason string.
     */
    data class ConfigurationError(val reason: String) : TvAppState

    /** Device clock failed a health check. */
    data class ClockInvalid(
        val reason: ClockHealth,
        val deviceTimeMillis: Long,
        val lastKnownGoodMillis: Long?,
    ) : TvAppState

    /**
     * Only this state carries a TvRuntimeSnapshot.
     */
    data class Running(val snapshot: TvRuntimeSnapshot) : TvAppState
}
