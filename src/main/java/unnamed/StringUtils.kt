/*
 * Null-tolerant checks: isBlank, unlike isEmpty, is also true for whitespace-only text.
 */
package unnamed

object StringUtils {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
