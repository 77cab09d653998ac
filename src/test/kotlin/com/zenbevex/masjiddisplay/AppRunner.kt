/*
 * Starts MainActivity with an HTTP port extra and gives Robolectric's network a real IPv4 address
 * of this machine. It then drives the main looper in 50 ms steps for app.seconds, so the app's
 * server, timers and UI run against the wall clock. Along the way it prints any NSD registration
 * found under the app name and saves a screenshot each time app.shotSeconds have passed. At the
 * end it pauses, stops and destroys the activity.
 */
package com.zenbevex.masjiddisplay

import android.content.Context
import android.content.Intent
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.masjiddisplay.protocol.LocalDiscoveryContract
import com.zenbevex.masjiddisplay.tv.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Runs the app under Robolectric (not a *Test class, so `mvn test` skips it):
 *   mvn -q test -Dtest=AppRunner -Dapp.seconds=60 -Dapp.port=8765
 * MainActivity's HTTP server answers on app.port meanwhile; a screenshot of the TV screen is
 * written to target/screenshots/ every app.shotSeconds (5) seconds.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AppRunner {
    @Test
    fun run() {
        val seconds = System.getProperty("app.seconds", "60").toLong()
        val port = System.getProperty("app.port", MainActivity.DEFAULT_HTTP_PORT.toString()).toInt()
        // The interval is kept in nanoseconds so it compares directly with System.nanoTime. The
        // default of 5 becomes 5,000,000,000.
        val shotEvery = System.getProperty("app.shotSeconds", "5").toLong() * 1_000_000_000L
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, MainActivity::class.java).putExtra(MainActivity.EXTRA_HTTP_PORT, port)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        // Robolectric's network has no address: give it this machine's, as the TV's Wi-Fi would.
        val lan = java.net.NetworkInterface.getNetworkInterfaces().toList().filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }.firstOrNull { it is java.net.Inet4Address }
        setLanAddress(lan?.hostAddress)
        println("AppRunner: MainActivity up, HTTP on port ${activity.httpPort} for ${seconds}s")
        val nsd = shadowOf(context.getSystemService(NsdManager::class.java))
        // The registration is printed only if the shadow returns a listener and service info for
        // this probe; otherwise the let chain yields null and nothing is printed.
        val probe = NsdServiceInfo().apply {
            serviceName = context.getString(R.string.app_name)
            serviceType = LocalDiscoveryContract.SERVICE_TYPE
        }
        nsd.getRegistrationListener(probe)?.let { nsd.getRegisteredServiceInfo(it) }?.let {
            println("AppRunner: NSD service '${it.serviceName}' ${it.serviceType} port ${it.port} registered")
        }
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.nanoTime() + seconds * 1_000_000_000L
        var nextShot = 0L
        var shot = 0
        while (System.nanoTime() < end) {
            // idleFor advances Robolectric's clock by 50 ms and runs whatever is due. The sleep
            // lets the same real time pass, so the HTTP server's threads and the screenshot timer
            // keep pace.
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            // nextShot starts at 0, so the first screenshot is taken on the first pass. Shots are
            // named run-00, run-01 and so on.
            if (System.nanoTime() >= nextShot) {
                println("AppRunner: screenshot ${Screenshots.save(activity.window.decorView, "run-%02d".format(shot++))}")
                nextShot = System.nanoTime() + shotEvery
            }
        }
        // Tearing the activity down and then idling the looper lets its stop and destroy work run
        // before the test returns.
        controller.pause().stop().destroy()
        looper.idle()
        println("AppRunner: stopped")
    }
}
