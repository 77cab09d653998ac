/*
 * Runs the TV side of the masjid display. MainActivity builds the Room database, the repositories,
 * the clock guard and the pairing adapter. It starts one HTTP server whose pairing handler gets
 * media handling as its fallback, announces the server's port on the LAN, and tracks the LAN host
 * address through a connectivity callback. TvRuntimeRoot collects the controller's app state and
 * renders one of four things: the pairing QR screen, a configuration error, a clock-invalid screen
 * or the running display. A debug overlay can override the display state and layout mode, and an
 * info button toggles a pairing overlay whose open flag lives in the activity.
 */
package com.zenbevex.masjiddisplay.tv

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.room.Room
import coil.compose.AsyncImage
import com.zenbevex.masjiddisplay.R
import com.zenbevex.masjiddisplay.database.ConfigRepository
import com.zenbevex.masjiddisplay.database.MasjidDisplayDatabase
import com.zenbevex.masjiddisplay.designsystem.MasjidDisplayColors
import com.zenbevex.masjiddisplay.designsystem.tv.TvPairingQrCard
import com.zenbevex.masjiddisplay.domain.display.DisplayState
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName
import com.zenbevex.masjiddisplay.protocol.PairingChallenge
import com.zenbevex.masjiddisplay.protocol.SecurePairingMaterialGenerator
import com.zenbevex.masjiddisplay.protocol.TvPairingTransportAdapter
import com.zenbevex.masjiddisplay.protocol.httpAuthorityHost
import com.zenbevex.masjiddisplay.tv.clock.ClockInvalidScreen
import com.zenbevex.masjiddisplay.tv.clock.SharedPrefsClockHeartbeatStore
import com.zenbevex.masjiddisplay.tv.clock.TvClockGuard
import com.zenbevex.masjiddisplay.tv.debug.TvDebugOverlay
import com.zenbevex.masjiddisplay.tv.debug.TvForceState
import com.zenbevex.masjiddisplay.tv.media.MediaRepository
import com.zenbevex.masjiddisplay.tv.media.TvMediaHttpHandler
import com.zenbevex.masjiddisplay.tv.media.TvMediaSlideshow
import com.zenbevex.masjiddisplay.tv.pairing.NsdPairingLanAdvertiser
import com.zenbevex.masjiddisplay.tv.pairing.PairingHttpHandler
import com.zenbevex.masjiddisplay.tv.pairing.PairingHttpServer
import com.zenbevex.masjiddisplay.tv.pairing.PairingLanAdvertiser
import com.zenbevex.masjiddisplay.tv.pairing.SharedPrefsTrustedCredentialStore
import com.zenbevex.masjiddisplay.tv.pairing.TvOnDemandPairingOverlay
import java.io.File
import java.net.Inet4Address
import java.net.URLEncoder
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Top-level TV composable. challenge, host and port feed the pairing screens, and showPairing and
 * onClick come from the activity. When clockGuard is null, the iqamah sound check treats sound as
 * allowed.
 */
@Composable
private fun TvRuntimeRoot(
    challenge: PairingChallenge?,
    host: String?,
    port: Int,
    showPairing: Boolean,
    onClick: () -> Unit,
    configRepository: ConfigRepository,
    mediaRepository: MediaRepository,
    clockGuard: TvClockGuard?,
) {
    val context = LocalContext.current
    // Only configRepository is a remember key, so a different clockGuard on its own keeps the
    // existing controller. Recompositions reuse one instance.
    val controller = remember(configRepository) { TvAppController(configRepository, clockGuard) }
    // Unconfigured is shown until the flow first emits, so the first frame is the pairing or
    // network-waiting screen.
    val state by controller.state.collectAsState(initial = TvAppState.Unconfigured)
    // The list starts empty, so the focus background lookup below yields null until media rows
    // arrive.
    val mediaItems by mediaRepository.activeMediaItems.collectAsState(initial = emptyList())
    
    // Created and initialised once on first composition with no key. The DisposableEffect(Unit)
    // below releases it only when this root leaves composition.
    val iqamahSound = remember { TvIqamahSound().apply { init() } }
    DisposableEffect(Unit) {
        onDispose { iqamahSound.release() }
    }

    var wasIqamah by remember { mutableStateOf(false) }
    // Null whenever the app is not Running, which counts as "not iqamah" in the effect below.
    val currentDisplayState = (state as? TvAppState.Running)?.snapshot?.state
    // Defaults to false outside Running. If the state drops out of Running mid-countdown, the
    // falling edge is seen but no beep plays.
    val iqamahEnabled = (state as? TvAppState.Running)?.snapshot?.iqamahSoundEnabled ?: false

    // Beep once when the iqamah countdown ends, if sound is enabled and the clock allows it
    LaunchedEffect(currentDisplayState) {
        val isIqamahNow = currentDisplayState is DisplayState.IqamahCountdown
        // Worked cases: a null clockGuard gives null != false, which is true, so sound is allowed;
        // soundAllowed returning false blocks it; any non-Running state gives false.
        val allowed = if (state is TvAppState.Running) clockGuard?.soundAllowed(System.currentTimeMillis()) != false else false
        
        if (wasIqamah && !isIqamahNow && iqamahEnabled && allowed) {
            iqamahSound.playIqamahBeeps()
        }
        // Updated after the check so each transition is seen once. The effect reruns only when
        // currentDisplayState changes.
        wasIqamah = isIqamahNow
    }

    // Developer Debug Overlay States
    var debugEnabled by remember { mutableStateOf(false) }
    // AUTO passes the snapshot's real display state through unchanged.
    var forcedMasjidState by remember { mutableStateOf(TvForceState.AUTO) }
    // Null means the snapshot's own layout mode is used.
    var forcedLayoutMode by remember { mutableStateOf<NormalLayoutMode?>(null) }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when (val s = state) {
            TvAppState.Unconfigured -> UnconfiguredScreen(
                challenge = challenge,
                host = host,
                port = port,
            )

            is TvAppState.ConfigurationError -> ConfigurationErrorScreen(s.reason)
            is TvAppState.ClockInvalid -> ClockInvalidScreen(
                reason = s.reason,
                currentDeviceWallTimeMillis = s.deviceTimeMillis,
                lastKnownGoodMillis = s.lastKnownGoodMillis,
                onOpenDateSettings = remember(context) {
                    {
                        // NEW_TASK is added so the settings screen can start whatever kind of
                        // Context LocalContext supplies.
                        context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    }
                },
            )

            is TvAppState.Running -> {
                // Reference time for the forced debug states
                val now = ZonedDateTime.now()
                
                val baseSnapshot = s.snapshot
                // Every forced state uses DHUHR with offsets from now. For example, APPROACHING
                // targets five minutes ahead and IQAMAH eight. Forcing IQAMAH changes only what is
                // drawn, because the beep effect watches the real snapshot state, so the debug
                // override never triggers the beeps.
                val builtOverrideDisplayState = when (forcedMasjidState) {
                    TvForceState.AUTO -> baseSnapshot.state
                    TvForceState.PRAYER -> DisplayState.Prayer(PrayerName.DHUHR)
                    TvForceState.APPROACHING -> DisplayState.ApproachingPrayer(PrayerName.DHUHR, now.plusMinutes(5), Duration.ofMinutes(5))
                    TvForceState.ADHAN -> DisplayState.Adhan(PrayerName.DHUHR, now)
                    TvForceState.IQAMAH -> DisplayState.IqamahCountdown(PrayerName.DHUHR, now.plusMinutes(8), Duration.ofMinutes(8))
                    TvForceState.FRIDAY -> DisplayState.Friday
                    TvForceState.NORMAL -> DisplayState.Normal(PrayerName.DHUHR)
                    TvForceState.NOTICE -> DisplayState.Information
                }
                
                // The debug layout choice wins over the configured one only while it is non-null.
                val activeLayoutMode = forcedLayoutMode ?: baseSnapshot.layoutMode
                
                val focusImageId = baseSnapshot.normalContent.focusBackgroundImageId
                // Recomputed only when the id or the media list changes. A blank id, or an id with
                // no matching media item, gives null and therefore no custom background.
                val focusImagePath = remember(focusImageId, mediaItems) {
                    if (focusImageId.isBlank()) null else {
                        mediaItems.find { it.id == focusImageId }?.file
                    }
                }
                
                // Stays null when no file was found, so TvDisplayScreen receives no background
                // composable. Otherwise the image is cropped to fill the screen.
                val bgContent: (@Composable BoxScope.() -> Unit)? = focusImagePath?.let { path ->
                    {
                        AsyncImage(
                            model = path,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                
                // The slideshow is passed as a lambda so TvDisplayScreen decides where media
                // appears and which scale to use, while the items come from this root's collected
                // list.
                TvDisplayScreen(
                    state = builtOverrideDisplayState,
                    normalContent = baseSnapshot.normalContent,
                    layoutMode = activeLayoutMode,
                    focusBackgroundComposable = bgContent,
                    renderMedia = { fit ->
                        TvMediaSlideshow(
                            mediaItems = mediaItems,
                            scale = fit
                        )
                    }
                )
            }
        }
        
        // Drawn after the main content inside the Box, so it sits above every screen, including
        // the unconfigured and error ones.
        TvDebugOverlay(
            enabled = debugEnabled,
            forcedState = forcedMasjidState,
            layoutMode = forcedLayoutMode,
            onToggleDebug = { debugEnabled = !debugEnabled },
            onForceStateChange = { forcedMasjidState = it },
            onLayoutModeChange = {
                forcedLayoutMode = when (forcedLayoutMode) {
                    // The layout cycle goes null, then nine named modes in order, then back to
                    // null. Starting from auto, the tenth press restores the configured layout.
                    null -> NormalLayoutMode.HorizontalMedia
                    NormalLayoutMode.HorizontalMedia -> NormalLayoutMode.SidebarMedia
                    NormalLayoutMode.SidebarMedia -> NormalLayoutMode.SidebarModern
                    NormalLayoutMode.SidebarModern -> NormalLayoutMode.PrismHorizon
                    NormalLayoutMode.PrismHorizon -> NormalLayoutMode.PrismSidebar
                    NormalLayoutMode.PrismSidebar -> NormalLayoutMode.RoyalObsidian
                    NormalLayoutMode.RoyalObsidian -> NormalLayoutMode.OttomanSage
                    NormalLayoutMode.OttomanSage -> NormalLayoutMode.AndalusianTerracotta
                    NormalLayoutMode.AndalusianTerracotta -> NormalLayoutMode.EmeraldPavilion
                    NormalLayoutMode.EmeraldPavilion -> null
                }
            },
            modifier = Modifier.align(Alignment.TopEnd)
        )
        // Semi-transparent button in the bottom-right corner. It calls the activity's toggle,
        // which opens or closes the pairing overlay.
        IconButton(
            onClick = onClick,
            modifier = Modifier.align(Alignment.BottomEnd)
                .padding(16.dp)
                .size(36.dp)
                .background(Color.Black.copy(alpha = 0.35f), CircleShape),
        ) {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = "Pairing info",
                tint = Color.White.copy(alpha = 0.5f),
                modifier = Modifier.size(20.dp)
            )
        }
        // Placed last so it covers the debug overlay and the button. Its own close action is the
        // same toggle.
        if (showPairing) {
            TvOnDemandPairingOverlay(challenge, host, port, onClick)
        }
    }
}

/**
 * With no host, the TV only shows a waiting message, since a QR code without an address could not
 * be reached. Otherwise it shows the pairing QR card.
 */
@Composable
internal fun UnconfiguredScreen(challenge: PairingChallenge?, host: String?, port: Int) {
    if (host == null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MasjidDisplayColors.background),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Menunggu koneksi jaringan…\nPastikan TV terhubung ke Wi-Fi atau Hotspot.",
                color = MasjidDisplayColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
        // The early return means nothing pairing-related is built while there is no LAN address.
        return
    }

    // Six dashes stand in as the shown secret until a challenge arrives.
    val secretOrFallback = challenge?.secretForQrOrFallback ?: "------"

    val deepLink = if (challenge == null) secretOrFallback else {
        val encodedHost = URLEncoder.encode(httpAuthorityHost(host), "UTF-8")
        val encodedSession = URLEncoder.encode(challenge.sessionId.value, "UTF-8")
        val encodedSecret = URLEncoder.encode(challenge.secretForQrOrFallback, "UTF-8")
        "masjiddisplay://pair?v=${challenge.protocolVersion}&host=$encodedHost&port=$port&session=$encodedSession&secret=$encodedSecret"
    }

    TvPairingQrCard(
        qrPayload = deepLink,
        fallbackSecret = secretOrFallback,
        host = host,
        port = port
    )
}

/**
 * Full-screen message in the error colour, with the controller's reason on a second line under a
 * fixed heading.
 */
@Composable
private fun ConfigurationErrorScreen(reason: String?) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MasjidDisplayColors.background),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "Konfigurasi display perlu diperiksa\n$reason",
            color = MasjidDisplayColors.error,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * The TV app: opens the database, starts the pairing and media HTTP server and its LAN
 * announcement, and shows [TvRuntimeRoot]. The info button opens and closes the pairing overlay.
 */
class MainActivity : ComponentActivity() {
    /**
     * Readable from outside but assigned only in onCreate. Reading it before onCreate throws the
     * lateinit exception.
     */
    lateinit var database: MasjidDisplayDatabase
        private set
    /**
     * Kept in fields so onDestroy can stop the server and the advertiser. The safe calls cover a
     * destroy before they were created.
     */
    private var server: PairingHttpServer? = null
    private var advertiser: PairingLanAdvertiser? = null
    /**
     * Lazy, so the system service is fetched on first use, after the activity's context is
     * attached.
     */
    private val connectivity by lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** The port the HTTP server listens on, or -1 before it started. */
    val httpPort: Int get() = server?.listeningPort ?: -1

    /**
     * Order matters here: the server must be started before the advertiser reads listeningPort.
     * The requested port comes from the launching intent, with 8765 as the default, but the port
     * actually bound is what gets advertised and shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        database = Room.databaseBuilder(applicationContext, MasjidDisplayDatabase::class.java, MasjidDisplayDatabase.FILE_NAME).build()
        val mediaDir = File(filesDir, MEDIA_DIR)
        val configRepository = ConfigRepository(database.mosqueConfigDao())
        val mediaRepository = MediaRepository(database.mediaItemDao(), mediaDir)
        val clockGuard = TvClockGuard(SharedPrefsClockHeartbeatStore(this))
        val pairing = TvPairingTransportAdapter(SecurePairingMaterialGenerator(), SharedPrefsTrustedCredentialStore(this))
        // The media handler shares the pairing adapter's trust check, so media requests are judged
        // against the credentials that the pairing adapter's store holds.
        val media = TvMediaHttpHandler(mediaDir, database.mediaItemDao(), pairing::isCredentialTrusted)
        val handler = PairingHttpHandler(pairing, fallback = media::handle)
        val server = PairingHttpServer(intent.getIntExtra(EXTRA_HTTP_PORT, DEFAULT_HTTP_PORT), handler::handle)
            .also { it.start() }
        this.server = server
        // The advertised service name is the app's label string.
        advertiser = NsdPairingLanAdvertiser(this, getString(R.string.app_name)).also { it.start(server.listeningPort) }
        // The pairing card follows the LAN address as the network comes up, changes or goes.
        var host by mutableStateOf(lanHostAddress())
        // Connectivity callbacks arrive off the main thread, so host, which is Compose state read
        // by setContent, is updated through runOnUiThread. Both link changes and network loss
        // re-read the active network rather than using the network passed in.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) =
                runOnUiThread { host = lanHostAddress() }

            override fun onLost(network: Network) = runOnUiThread { host = lanHostAddress() }
        }.also { connectivity.registerNetworkCallback(NetworkRequest.Builder().build(), it) }
        setContent {
            // Null until the pairing adapter emits its first challenge, so the QR card shows the
            // dashes placeholder at first.
            val challenge by pairing.challenges.collectAsState(initial = null)
            // The overlay flag lives here, so the same lambda both opens the overlay from the info
            // button and closes it from within it.
            var showPairing by remember { mutableStateOf(false) }
            TvRuntimeRoot(
                challenge = challenge,
                host = host,
                port = server.listeningPort,
                showPairing = showPairing,
                onClick = { showPairing = !showPairing },
                configRepository = configRepository,
                mediaRepository = mediaRepository,
                clockGuard = clockGuard,
            )
        }
    }

    /**
     * Teardown runs in reverse order of setup. The callback goes first so no host update runs
     * against a stopped server.
     */
    override fun onDestroy() {
        networkCallback?.let(connectivity::unregisterNetworkCallback)
        advertiser?.stop()
        server?.stop()
        super.onDestroy()
    }

    /** The TV's address on the LAN of the active network, IPv4 first; null without a network. */
    private fun lanHostAddress(): String? {
        // Looks only at the active network; a missing network or missing link properties gives an
        // empty list and a null result. Loopback and link-local addresses are dropped because
        // other LAN devices cannot use them.
        val addresses = connectivity.activeNetwork?.let(connectivity::getLinkProperties)?.linkAddresses.orEmpty()
            .map { it.address }
            .filterNot { it.isLoopbackAddress || it.isLinkLocalAddress }
        // Prefers IPv4, then any remaining address. Text after '%' (an IPv6 scope suffix such as
        // "%wlan0") is cut off so the host fits into the QR link.
        return (addresses.firstOrNull { it is Inet4Address } ?: addresses.firstOrNull())?.hostAddress?.substringBefore('%')
    }

    companion object {
        /**
         * Intent extra key that lets a launcher choose the HTTP port.
         */
        const val EXTRA_HTTP_PORT = "http_port"
        const val DEFAULT_HTTP_PORT = 8765
        const val MEDIA_DIR = "media"
    }
}

