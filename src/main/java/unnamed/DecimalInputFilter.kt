package unnamed

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/** Refuses any edit that would leave more than [integerDigits] digits before the point or [decimalDigits] after it. */
class DecimalInputFilter(integerDigits: Int, decimalDigits: Int) : InputFilter {
    /**
     * With 4 and 2, "1750.25", "." and "" match, while "17505" and "1750.255" do not.
     */
    private val pattern = Regex("\\d{0,$integerDigits}(\\.\\d{0,$decimalDigits})?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The text is judged as it would read after the edit, so pastes count too.
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end))
        // null keeps the edit as typed. "" puts nothing in place of the inserted text.
        return if (pattern.matches(result)) null else ""
    }

    companion object {
        fun limit(editText: EditText, integerDigits: Int, decimalDigits: Int) {
            // This replaces every filter already on the field, a length limit included.
            editText.filters = arrayOf(DecimalInputFilter(integerDigits, decimalDigits))
        }
    }
}
