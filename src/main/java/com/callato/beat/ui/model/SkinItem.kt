package com.callato.beat.ui.model

import app.binding.AdConfig

/** A knob skin: its index (stored as BpmSkin), preview icon, knob and knob background images. */
data class SkinItem(
    val index: Int,
    val icon: Int,
    @JvmField val buttonImageId: Int,
    @JvmField val buttonShadowId: Int,
    val color: String? = null,
    val adConfig: AdConfig? = null,
)
