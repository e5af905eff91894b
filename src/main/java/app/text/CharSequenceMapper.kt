package app.text

/** Maps a text to another by [transform]. */
class CharSequenceMapper(private val transform: (CharSequence) -> CharSequence) {
    fun map(text: CharSequence): CharSequence = transform(text)
}
