/*
 * Enum of four ad kinds, each holding a string id identical to its constant name.
 */
package com.callato.ads.bean;

import app.enums.EnumEntriesList;

import app.coroutines.AppGlobals;

public enum AdType {
    splash("splash"),
    banner("banner"),
    cp("cp"),
    video("video");

    /**
     * Built once at class load, after all four constants exist.
     */
    private static final EnumEntriesList<AdType> ENTRIES = AppGlobals.entriesOf(values());
    private final String id;

    AdType(String adType) {
        id = adType;
    }

    public static EnumEntriesList<AdType> getEntries() {
        return ENTRIES;
    }

    public final String getId() {
        return id;
    }
}
