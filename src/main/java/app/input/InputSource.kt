/*
 * Wraps an Int as an input kind with constants touch (1) and keyboard (2); toString prints "Error"
 * for any other value.
 */
package app.input

@JvmInline
value class InputSource(val value: Int) {
    override fun toString(): String =
        if (this == touch) {
            "Touch"
        } else {
            if (this == keyboard) {
                "Keyboard"
            } else {
                "Error"
            }
        }

    companion object {
        val touch = InputSource(1)
        val keyboard = InputSource(2)
    }
}
