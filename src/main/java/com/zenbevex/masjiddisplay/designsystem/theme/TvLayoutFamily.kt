package com.zenbevex.masjiddisplay.designsystem.theme

/** Structural layout family controlling widget placement. */
enum class TvLayoutFamily(val displayName: String) {
    HORIZONTAL("Horizontal"),
    LEFT_SIDEBAR("Sidebar Kiri"),
    /**
     * Only EMERALD_PAVILION in TvTheme uses this family.
     */
    RIGHT_SIDEBAR("Sidebar Kanan")
}
