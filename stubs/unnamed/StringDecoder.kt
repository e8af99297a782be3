// Stand-in: the real decoder of the project's hidden strings is not part of this code. This one returns its
// argument unchanged, so every hidden string is an opaque token and an emptied one stays "".
package unnamed

object StringDecoder {
    fun decode(text: String): String = text

    fun a(text: String): String = text
}
