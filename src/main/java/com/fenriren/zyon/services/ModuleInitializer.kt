package com.fenriren.zyon.services

import android.content.Context

/** Loads the program's native library (libzyon, src/main/cpp) once, on first use. */
object ModuleInitializer {
    init { System.loadLibrary("zyon") }

    /**
     * Does nothing itself; calling it runs the init block once.
     */
    fun initialize(context: Context) {}
}
