package natives

/** Loads the program's native library (libzyon, src/main/cpp) once, on first use. */
object ModuleInitializer {
    init { System.loadLibrary("zyon") }

    fun ensureLoaded() {}
}
