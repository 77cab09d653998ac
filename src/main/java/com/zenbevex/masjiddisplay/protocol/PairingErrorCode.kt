/*
 * Reasons a pairing completion is rejected, written by name on the wire.
 */
package com.zenbevex.masjiddisplay.protocol

enum class PairingErrorCode {
    MALFORMED_REQUEST,
    NO_ACTIVE_SESSION,
    SESSION_EXPIRED,
    SECRET_MISMATCH,
    PROTOCOL_MISMATCH,
    REPLAY_REJECTED,
}
