package com.zenbevex.masjiddisplay.designsystem.theme

/**
 * All TV display themes available in the app.
 *
 * [id] is the backend string identifier (e.g. "HORIZONTAL_MEDIA").
 * [displayName] is the human-readable theme name.
 * [family] is the structural layout family of the theme.
 * [description] explains the visual style.
 *
 * Legacy aliases: "HORIZONTAL" → HORIZONTAL_CLASSIC, "SIDEBAR" → SIDEBAR_CLASSIC.
 */
enum class TvTheme(
    val id: String,
    val displayName: String,
    val family: TvLayoutFamily,
    val description: String,
    val isDark: Boolean = false
) {
    // ── Classic themes (backward-compatible IDs) ──────────────────────────────
    HORIZONTAL_CLASSIC(
        id = "HORIZONTAL_MEDIA",
        displayName = "Classic Horizontal",
        family = TvLayoutFamily.HORIZONTAL,
        description = "Tata letak horizontal standar dengan media di tengah dan jadwal sholat di bawah."
    ),
    /**
     * Its id differs from its enum name, and both resolve, e.g. "sidebar_media" and
     * "SIDEBAR_CLASSIC".
     */
    SIDEBAR_CLASSIC(
        id = "SIDEBAR_MEDIA",
        displayName = "Classic Sidebar",
        family = TvLayoutFamily.LEFT_SIDEBAR,
        description = "Tata letak sidebar kiri standar dengan media di samping kanan."
    ),

    // ── Modern themes ─────────────────────────────────────────────────────────
    SIDEBAR_MODERN(
        id = "SIDEBAR_MODERN",
        displayName = "Modern Slate Sidebar",
        family = TvLayoutFamily.LEFT_SIDEBAR,
        description = "Sidebar elegan modern dengan aksen slate & gold, event badge popup, dan tipografi tajam."
    ),
    PRISM_HORIZON(
        id = "PRISM_HORIZON",
        displayName = "Prism Horizon",
        family = TvLayoutFamily.HORIZONTAL,
        description = "Header minimalis netral dengan dock kartu sholat multi-warna pastel di bawah."
    ),
    PRISM_SIDEBAR(
        id = "PRISM_SIDEBAR",
        displayName = "Prism Sidebar",
        family = TvLayoutFamily.LEFT_SIDEBAR,
        description = "Sidebar pilar kiri dengan baris kartu sholat multi-warna pastel dan header netral."
    ),
    /**
     * This is the only entry with isDark = true; all others take the false default.
     */
    ROYAL_OBSIDIAN(
        id = "ROYAL_OBSIDIAN",
        displayName = "Royal Obsidian",
        family = TvLayoutFamily.HORIZONTAL,
        description = "Tema gelap mewah (dark obsidian glassmorphism) dengan aksen emas champagne kontras tinggi.",
        isDark = true
    ),
    OTTOMAN_SAGE(
        id = "OTTOMAN_SAGE",
        displayName = "Ottoman Sage",
        family = TvLayoutFamily.HORIZONTAL,
        description = "Kemegahan arsitektur Utsmani dengan warna alabaster pearl, hijau sage tua, dan aksen sandstone bronze."
    ),
    ANDALUSIAN_TERRACOTTA(
        id = "ANDALUSIAN_TERRACOTTA",
        displayName = "Andalusian Terracotta",
        family = TvLayoutFamily.LEFT_SIDEBAR,
        description = "Nuansa hangat Alhambra & Cordoba dengan terracotta orange, warm ivory, dan aksen sandstone gold."
    ),
    EMERALD_PAVILION(
        id = "EMERALD_PAVILION",
        displayName = "Emerald Pavilion",
        family = TvLayoutFamily.RIGHT_SIDEBAR,
        description = "Sidebar pilar di sisi kanan dengan tema hijau zamrud, aksen emas, dan header masjid di kiri atas."
    );

    /**
     * fromId compares without case against each entry's id and enum name, in declaration order,
     * and takes the first hit. Every id and name must therefore stay distinct from the ids and
     * names of other entries. Renaming either changes which stored backend strings resolve.
     */
    companion object {
        /**
         * This is returned for null, blank and unrecognised ids, so fromId never throws and an
         * unknown backend value shows this theme.
         */
        val DEFAULT: TvTheme = HORIZONTAL_CLASSIC

        /**
         * Resolves a backend theme ID string to a [TvTheme].
         * Supports both new IDs ("HORIZONTAL_MEDIA") and legacy aliases ("HORIZONTAL").
         */
        fun fromId(id: String?): TvTheme {
            // Null, empty and whitespace-only ids return the default before any matching.
            if (id.isNullOrBlank()) return DEFAULT
            // Match by ID or enum name
            entries.find { it.id.equals(id, ignoreCase = true) || it.name.equals(id, ignoreCase = true) }?.let { return it }
            // Legacy aliases
            return when (id.uppercase()) {
                "HORIZONTAL", "HORIZONTAL_MEDIA" -> HORIZONTAL_CLASSIC
                "SIDEBAR", "SIDEBAR_MEDIA" -> SIDEBAR_CLASSIC
                else -> DEFAULT
            }
        }
    }
}
