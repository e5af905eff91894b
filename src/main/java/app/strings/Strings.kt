/*
 * Joins two strings, the first followed directly by the second.
 */
package app.strings

object Strings {
    @JvmStatic
    fun concat(first: String, second: String) = first + second
}
