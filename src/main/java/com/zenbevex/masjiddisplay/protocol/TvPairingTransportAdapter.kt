/*
 * Runs the TV's side of pairing as a single rotating session. currentChallenge, polled by the
 * challenges flow, opens the first session and replaces an expired one. complete checks a phone's
 * request against that session; on a PIN match it stores a new credential and rotates the session.
 * A replaced session's id is remembered together with whether it paired, and all of this state
 * changes only inside synchronized methods.
 */
package com.zenbevex.masjiddisplay.protocol

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import java.time.Instant
import java.util.UUID

/**
 * The TV side of pairing. One session is open at a time, with a fresh id and PIN from
 * [generator], valid for [sessionTtlMillis]; an expired or paired session gives way to a new one.
 * A successful pairing issues a [TrustedAdminCredential] that [trustStore] keeps.
 */
class TvPairingTransportAdapter(
    private val generator: PairingMaterialGenerator,
    private val trustStore: TrustedCredentialStore,
    private val sessionTtlMillis: Long = DEFAULT_SESSION_TTL_MILLIS,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
) {
    // The secret is derived from the PIN once per session, while the PIN itself is kept for
    // display.
    private class Session(val id: PairingSessionId, val pin: String, val expiresAtMillis: Long) {
        val secret: PairingSecret = PairingSecret.from(pin)
    }

    private var current: Session? = null

    // The session that was last replaced, and whether it had paired.
    private var retiredId: PairingSessionId? = null
    // Only the one most recently replaced session is remembered, so an id two sessions old gets
    // NoActiveSession.
    private var retiredPaired = false

    /** The challenge to show, checked every second so that a new session shows once the old one ends. */
    val challenges: Flow<PairingChallenge> = flow {
        // Each tick calls currentChallenge, which is what replaces an expired session;
        // distinctUntilChanged passes a value on only when the challenge differs.
        while (true) {
            emit(currentChallenge())
            delay(CHALLENGE_REFRESH_MILLIS)
        }
    }.distinctUntilChanged()

    /** The open session, opening a new one when there is none or it expired. */
    @Synchronized
    fun currentChallenge(): PairingChallenge {
        // A session is live while now is before its expiry; at exactly expiresAtMillis it is
        // replaced.
        val live = current?.takeIf { nowMillis() < it.expiresAtMillis } ?: openNewSession(paired = false)
        return PairingChallenge(live.id, LocalProtocol.CURRENT_VERSION, live.pin)
    }

    /** The open session without its secret, or null when none is open. */
    @Synchronized
    fun open(): OpenPairingResponse? = current
        ?.takeIf { nowMillis() < it.expiresAtMillis }
        ?.let { OpenPairingResponse(it.id, LocalProtocol.CURRENT_VERSION, it.expiresAtMillis) }

    @Synchronized
    fun complete(request: CompletePairingRequest): CompletePairingResponse = when (val result = pair(request)) {
        is PairingResult.Paired -> CompletePairingResponse.Paired(result.credential.credentialId)
        PairingResult.NoActiveSession -> CompletePairingResponse.Rejected(PairingErrorCode.NO_ACTIVE_SESSION)
        PairingResult.SessionExpired -> CompletePairingResponse.Rejected(PairingErrorCode.SESSION_EXPIRED)
        PairingResult.SecretMismatch -> CompletePairingResponse.Rejected(PairingErrorCode.SECRET_MISMATCH)
        PairingResult.ProtocolMismatch -> CompletePairingResponse.Rejected(PairingErrorCode.PROTOCOL_MISMATCH)
        PairingResult.ReplayRejected -> CompletePairingResponse.Rejected(PairingErrorCode.REPLAY_REJECTED)
    }

    fun isCredentialTrusted(credentialId: String): Boolean = trustStore.isTrusted(credentialId)

    private fun pair(request: CompletePairingRequest): PairingResult {
        // The version is checked before the session, so a bad version is reported even for a stale
        // or unknown id.
        if (negotiateProtocol(request.protocolVersion) is ProtocolNegotiation.Rejected) {
            return PairingResult.ProtocolMismatch
        }
        // A resent request for the session that just paired gets ReplayRejected; one for a session
        // replaced unpaired gets SessionExpired.
        if (request.sessionId == retiredId) {
            return if (retiredPaired) PairingResult.ReplayRejected else PairingResult.SessionExpired
        }
        val session = current?.takeIf { it.id == request.sessionId } ?: return PairingResult.NoActiveSession
        val now = nowMillis()
        // The expired session is replaced and retired unpaired here, so retrying the same id also
        // gets SessionExpired.
        if (now >= session.expiresAtMillis) {
            openNewSession(paired = false)
            return PairingResult.SessionExpired
        }
        // A wrong PIN leaves the session open and unchanged.
        if (!session.secret.matches(request.secret)) return PairingResult.SecretMismatch
        val credential = TrustedAdminCredential(UUID.randomUUID().toString(), Instant.ofEpochMilli(now))
        trustStore.trust(credential)
        // Retiring the session as paired makes a repeat of this request ReplayRejected instead of
        // pairing again.
        openNewSession(paired = true)
        return PairingResult.Paired(credential)
    }

    // Expiry counts from opening: with the default TTL, a session opened at 1,000 ms expires at
    // 301,000 ms.
    private fun openNewSession(paired: Boolean): Session {
        current?.let {
            retiredId = it.id
            retiredPaired = paired
        }
        return Session(
            PairingSessionId(generator.nextSessionId()),
            generator.nextPin(),
            nowMillis() + sessionTtlMillis,
        ).also { current = it }
    }

    companion object {
        const val DEFAULT_SESSION_TTL_MILLIS = 5 * 60_000L
        private const val CHALLENGE_REFRESH_MILLIS = 1_000L
    }
}
