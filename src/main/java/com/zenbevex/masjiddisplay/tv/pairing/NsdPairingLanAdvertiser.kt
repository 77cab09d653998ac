/*
 * Registers the pairing server as a DNS-SD service under the given name, with a TXT attribute
 * carrying the local protocol version, and unregisters it on stop. The listener field is both the
 * registration handle and the started flag. Start does nothing while it is set, and stop clears
 * it, so start, stop, start registers afresh. Registration results are only logged and are not
 * reported back to the caller.
 */
package com.zenbevex.masjiddisplay.tv.pairing

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import com.zenbevex.masjiddisplay.protocol.LocalDiscoveryContract
import com.zenbevex.masjiddisplay.protocol.LocalProtocol

/** Announces the pairing server on the LAN through Android's network service discovery. */
class NsdPairingLanAdvertiser(
    context: Context,
    private val serviceName: String,
) : PairingLanAdvertiser {
    private val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
    private var listener: NsdManager.RegistrationListener? = null

    override fun start(port: Int) {
        // A second start, even with a different port, keeps the first registration.
        if (listener != null) return
        val info = NsdServiceInfo().apply {
            serviceName = this@NsdPairingLanAdvertiser.serviceName
            serviceType = LocalDiscoveryContract.SERVICE_TYPE
            this.port = port
            setAttribute(LocalDiscoveryContract.TXT_PROTOCOL_VERSION, LocalProtocol.CURRENT_VERSION.toString())
        }
        val registration = object : NsdManager.RegistrationListener {
            override fun onServiceRegistered(info: NsdServiceInfo) {
                Log.i(TAG, "registered ${info.serviceName}")
            }
            override fun onRegistrationFailed(info: NsdServiceInfo, errorCode: Int) {
                Log.w(TAG, "registration failed: $errorCode")
            }
            override fun onServiceUnregistered(info: NsdServiceInfo) {
                Log.i(TAG, "unregistered ${info.serviceName}")
            }
            override fun onUnregistrationFailed(info: NsdServiceInfo, errorCode: Int) {
                Log.w(TAG, "unregistration failed: $errorCode")
            }
        }
        nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, registration)
        // The listener is kept so that stop can give unregisterService the same listener object
        // that registerService received, as NsdManager requires.
        listener = registration
    }

    override fun stop() {
        // Calling stop before any start, or twice, does nothing because listener is then null.
        listener?.let { nsdManager.unregisterService(it) }
        listener = null
    }

    private companion object {
        const val TAG = "PairingNsd"
    }
}
