package com.zenbevex.masjiddisplay.database;

public final class R {
    private R() {
    }
}
