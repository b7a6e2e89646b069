package list

import android.content.Context

/**
 * Text given either as a string resource or as plain text.
 */
sealed class TextSource {
    abstract fun resolve(context: Context): CharSequence

    data class ResId(val id: Int) : TextSource() {
        override fun resolve(context: Context): CharSequence = context.getText(id)
    }
}
