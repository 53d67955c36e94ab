package app.enums

import app.coroutines.AppGlobals
import java.io.Serializable

/**
 * Serializable wrapper for [EnumEntries] that serializes just the enum class type and
 * resolves the entries using [java.lang.Class.getEnumConstants] when deserialized.
 */
class EnumEntriesSerializer(entries: Array<out Enum<*>>) : Serializable {
    /**
     * Only the enum class is serialized. It is taken from the array type, so an empty array works
     * too.
     */
    private val enumClass: Class<*> = entries.javaClass.componentType

    @Suppress("UNCHECKED_CAST")
    private fun readResolve(): Any = AppGlobals.enumEntries(enumClass.enumConstants as Array<out Enum<*>>)

    companion object {
        private const val serialVersionUID = 0L
    }
}
