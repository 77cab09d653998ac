/*
 * Shows the pairing card centered on a full-screen background. The QR bitmap is built from the
 * payload once and rebuilt only when the payload changes. When the generator returns null the
 * image is left out, and the PIN and address remain on the card. The address line passes the host
 * through httpAuthorityHost before appending a colon and the port.
 */
package com.zenbevex.masjiddisplay.designsystem.tv

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbevex.masjiddisplay.designsystem.MasjidDisplayColors
import com.zenbevex.masjiddisplay.designsystem.qr.QrCodeGenerator
import com.zenbevex.masjiddisplay.protocol.httpAuthorityHost

/**
 * Pairing card for the admin phone: the QR code of [qrPayload], the PIN to type when the QR
 * cannot be scanned, and the address the phone connects to.
 */
@Composable
fun TvPairingQrCard(
    qrPayload: String,
    fallbackSecret: String,
    host: String,
    port: Int,
) {
    // Keyed on qrPayload, so recompositions reuse the bitmap and only a new payload regenerates
    // it.
    val qr = remember(qrPayload) { QrCodeGenerator.generateQrBitmap(qrPayload) }
    Box(
        modifier = Modifier.fillMaxSize().background(MasjidDisplayColors.background),
        contentAlignment = Alignment.Center,
    ) {
        // The Surface wraps its content, so the card is only as large as the column inside it.
        Surface(shape = RoundedCornerShape(24.dp), color = MasjidDisplayColors.surface) {
            Column(
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 28.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = "Hubungkan Aplikasi Admin",
                    color = MasjidDisplayColors.textPrimary,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                )
                // A null bitmap skips the image entirely; the texts below still show.
                if (qr != null) {
                    // The code's own quiet zone is one module, so it sits on a white pad; nearest-neighbour
                    // scaling keeps the modules sharp.
                    Image(
                        bitmap = qr,
                        contentDescription = "Kode QR pairing",
                        filterQuality = FilterQuality.None,
                        modifier = Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(12.dp).size(200.dp),
                    )
                }
                Text(
                    text = "Pindai kode QR, atau masukkan PIN:",
                    color = MasjidDisplayColors.textPrimary,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )
                // The PIN is shown exactly as passed in; the wide letter spacing keeps its
                // characters apart for reading across a room.
                Text(
                    text = fallbackSecret,
                    color = MasjidDisplayColors.Accent,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 8.sp,
                )
                // For example, port 8080 ends the line with ":8080" after whatever
                // httpAuthorityHost returns for the host.
                Text(
                    text = "${httpAuthorityHost(host)}:$port",
                    color = MasjidDisplayColors.textPrimary,
                    fontSize = 18.sp,
                )
            }
        }
    }
}
