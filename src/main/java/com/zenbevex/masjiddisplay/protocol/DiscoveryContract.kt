package com.zenbevex.masjiddisplay.protocol

/** Returns the host for a URL authority, bracketing IPv6 literals. */
fun httpAuthorityHost(hostAddress: String): String =
    if ((hostAddress.startsWith("[") && hostAddress.endsWith("]")) || ':' !in hostAddress) {
        // Bracketed literals and colon-free hosts, such as IPv4 or names, pass through unchanged.
        hostAddress
    } else {
        "[$hostAddress]"
    }
