package bootstrap

import android.content.Context

/** Loads the program's native library (libzyon, src/main/cpp) once, on first use. */
object AppBootstrap {
    init { System.loadLibrary("zyon") }

    fun initialize(context: Context) {}

    /**
     * Both overloads only touch the object, so init loads the library once.
     */
    fun initialize() {}
}
