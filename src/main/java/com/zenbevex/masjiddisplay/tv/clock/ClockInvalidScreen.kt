/*
 * Shows a full-screen warning card when the device clock is judged invalid, explaining why and
 * offering a button that calls back to the caller to open date/time settings. The caller passes
 * the health reason, the wall time the device reads now, and the optional last-known-good time.
 * Both times go through the same Indonesian-locale formatter. The screen holds no state of its
 * own, so each redraw depends only on these parameters.
 */
package com.zenbevex.masjiddisplay.tv.clock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbevex.masjiddisplay.designsystem.MasjidDisplayColors
import com.zenbevex.masjiddisplay.domain.clock.ClockHealth

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * State layar kritis saat jam perangkat terbukti basi/tidak valid — aman
 * (shelter/fail-closed): jadwal harian & suara adzan dinonaktifkan sampai
 * operator memperbaiki waktu.
 *
 * Pesan dalam Bahasa Indonesia. Menyediakan tombol untuk membuka
 * pengaturan tanggal/waktu perangkat.
 */
@Composable
fun ClockInvalidScreen(
    reason: ClockHealth,
    currentDeviceWallTimeMillis: Long,
    lastKnownGoodMillis: Long?,
    onOpenDateSettings: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Formatted once per composition from the device's current reading, which may itself be the
    // bad time; it is shown so the operator can see what the clock says.
    val deviceTime = formatDeviceTime(currentDeviceWallTimeMillis)

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF0D0F14)),
        contentAlignment = Alignment.Center,
    ) {
        Surface(
            modifier = Modifier.padding(24.dp),
            shape = RoundedCornerShape(24.dp),
            color = Color(0xFF171A22),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 48.dp, vertical = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.Warning,
                    contentDescription = null,
                    modifier = Modifier.size(72.dp),
                    tint = Color(0xFFF2B13C),
                )

                Text(
                    text = "WAKTU PERANGKAT TIDAK VALID",
                    color = Color(0xFFF2B13C),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )

                // The reason becomes one Indonesian sentence. For VALID the text is empty, so this
                // Text shows nothing but still takes a slot in the column's 16dp spacing.
                Text(
                    text = reason.toIndonesian(),
                    color = Color(0xFFE8EAEF),
                    fontSize = 22.sp,
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = buildString {
                        append("Jam & tanggal perangkat terbaca:\n")
                        append(deviceTime)
                        // The "last valid" part is added only when an anchor exists. With null,
                        // the text is just the header line followed by the formatted device time,
                        // with no blank line after it.
                        if (lastKnownGoodMillis != null) {
                            append("\n\nTerakhir valid: ")
                            append(formatDateTime(lastKnownGoodMillis))
                        }
                    },
                    color = Color(0xFFB7BCC7),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = "Kemungkinan besar jam ter-reset akibat mati listrik.\n" +
                        "Atur kembali Jam & Tanggal melalui Remote, atau aktifkan\n" +
                        "\"Tanggal & waktu otomatis\" agar tersinkron via jaringan.",
                    color = Color(0xFFB7BCC7),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The button only invokes the callback; launching the settings screen, and
                // anything that happens after it, is up to the caller.
                Button(
                    onClick = onOpenDateSettings,
                    modifier = Modifier.height(64.dp),
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFF2B13C),
                    ),
                ) {
                    Text(
                        text = "Buka Pengaturan Tanggal/Waktu",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }

                // Uses the design system's error colour, while every other colour on this screen
                // is a hard-coded hex value.
                Text(
                    text = "Jadwal sholat & suara otomatis dinonaktifkan sampai jam diperbaiki.",
                    color = MasjidDisplayColors.error,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
private fun formatDeviceTime(millis: Long): String = formatDateTime(millis)

/**
 * Because this when is an expression, it must cover every ClockHealth case, so any new case needs
 * its own message here before the code compiles.
 */
private fun ClockHealth.toIndonesian(): String = when (this) {
    ClockHealth.INVALID_ABSOLUTE -> "Jam perangkat ter-reset ke tanggal pabrik (mati listrik)."
    ClockHealth.INVALID_BACKWARD -> "Jam perangkat mundur dari waktu terakhir yang valid."
    ClockHealth.INVALID_JUMP -> "Jam perangkat melompat tidak wajar."
    ClockHealth.VALID -> ""
}

/**
 * Builds a fresh SimpleDateFormat on each call, using the Indonesian locale and the default time
 * zone, so day and month names are in Indonesian and hours use the 24-hour HH field.
 */
private fun formatDateTime(millis: Long): String =
    SimpleDateFormat("EEEE, dd MMMM yyyy HH:mm:ss", Locale("id", "ID")).format(Date(millis))
