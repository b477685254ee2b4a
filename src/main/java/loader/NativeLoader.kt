package loader

import android.content.Context

/** Loads the program's native library (libzyon, src/main/cpp) once, on first use. */
object NativeLoader {
    init { System.loadLibrary("zyon") }

    fun load(context: Context) {}
}
