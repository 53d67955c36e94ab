/*
 * Holders for the ad configuration read from JSON by Gson. Every field is nullable, so a missing
 * key stays null instead of failing the read.
 */
package com.callato.ads.bean

/** The ad configuration: whether ads show, and the ad slots by type (an AdType id) and tag. */
class Config(val show: Boolean?, val data: List<Data?>?) {
    /** One ad slot; showCount caps its shows a day (none when null). */
    class Data(
        val id: String?,
        val type: String?,
        val tag: String?,
        val show: Boolean?,
        val showCount: Int?,
        val width: Int?,
        val height: Int?,
    ) {
        /**
         * Width and height are left out of the text.
         */
        override fun toString() = "Data(id=$id, type=$type, tag=$tag, show=$show, showCount=$showCount)"
    }
}
