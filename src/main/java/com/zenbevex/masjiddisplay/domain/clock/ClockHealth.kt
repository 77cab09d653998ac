/*
 * Possible outcomes of a clock check: valid, or which of three checks failed.
 */
package com.zenbevex.masjiddisplay.domain.clock

enum class ClockHealth {
    VALID,
    INVALID_ABSOLUTE,
    INVALID_BACKWARD,
    INVALID_JUMP,
}
