/*
 * Plain holders for the metronome's beat, rhythm patterns, timbres and count-in voices. Only Voice
 * has behaviour. Its identity is its uId, and its position is looked up in TimbreRepository's
 * voice list each time it is read. position is -1 when the voice is not in that list.
 */
package com.callato.beat.metronome.bean

import app.metronome.preset.TimbreRepository

/**
 * The beat: its note value (1, 2, 4, 8 or 16) and the rhythm pattern (a BeatDate's uid and data)
 * that each note of the bar plays.
 */
data class BeatBean(var id: Int, var dataUid: String, var data: Array<Int>)

/** A rhythm pattern of the beat dialog's grid: 1 sounds, 0 rests, in equal parts of one note. */
class BeatDate(val uid: String, val name: String, val data: Array<Int>) {
    /** The pattern's picture; the same for every note value. */
    @Suppress("UNUSED_PARAMETER")
    fun getGlidePath(noteValue: Int): String = "file:///android_asset/beat/$uid.png"
}

/** A timbre: the asset paths of its sounds for the note levels 1, 2 and 3. */
class Timbre(val uId: String, val name: String, val sounds: List<String>)

/** A count-in voice: the asset path of its sound, played on the bar's first beat. */
class Voice(val uId: String, val name: String, val path: String) {
    /** Place in the voice list. */
    val position: Int get() = TimbreRepository.getVoices().indexOfFirst { it.uId == uId }

    /**
     * Voices are equal by uId alone, so two voices with different names or paths still match.
     */
    override fun equals(other: Any?) = other is Voice && other.uId == uId

    /**
     * Hashes the same uId that equals compares, so equal voices hash alike in sets and maps.
     */
    override fun hashCode() = uId.hashCode()
}
