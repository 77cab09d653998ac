/*
 * Maps each Normal-state layout to its theme, and resolves a stored theme id to a mode through
 * TvTheme.fromId.
 */
package com.zenbevex.masjiddisplay.tv

import com.zenbevex.masjiddisplay.designsystem.theme.TvTheme

/** The layout of the Normal state, one per [TvTheme]. */
enum class NormalLayoutMode(val theme: TvTheme) {
    /**
     * Each theme that TvTheme.fromId can return needs an entry here, since fromId uses first,
     * which throws when none matches.
     */
    HorizontalMedia(TvTheme.HORIZONTAL_CLASSIC),
    SidebarMedia(TvTheme.SIDEBAR_CLASSIC),
    SidebarModern(TvTheme.SIDEBAR_MODERN),
    PrismHorizon(TvTheme.PRISM_HORIZON),
    PrismSidebar(TvTheme.PRISM_SIDEBAR),
    RoyalObsidian(TvTheme.ROYAL_OBSIDIAN),
    OttomanSage(TvTheme.OTTOMAN_SAGE),
    AndalusianTerracotta(TvTheme.ANDALUSIAN_TERRACOTTA),
    EmeraldPavilion(TvTheme.EMERALD_PAVILION);

    companion object {
        /** The mode of a stored theme id; unknown ids fall back to the default theme's. */
        fun fromId(id: String?): NormalLayoutMode = TvTheme.fromId(id).let { theme -> entries.first { it.theme == theme } }
    }
}
