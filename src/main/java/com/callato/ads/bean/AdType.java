package com.callato.ads.bean;

import enums.EntryList;

import app.coroutines.AppGlobals;

public enum AdType {
    splash("splash"),
    banner("banner"),
    cp("cp"),
    video("video");

    /**
     * Entries are built once from values(), in declaration order.
     */
    private static final EntryList $ENTRIES = AppGlobals.entriesOf(values());
    private final String id;

    /**
     * Each constant's id equals its own name.
     */
    AdType(String adType) {
        id = adType;
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }

    public final String getId() {
        return id;
    }
}
