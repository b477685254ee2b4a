/*
 * Sends diagnostic messages to Logcat and also appends them to a text file in the app's
 * diagnostics directory. Five level methods all funnel into logInternal, which drops messages
 * containing "VodBulkSession", prints to Logcat with any stack trace, and then appends to the file
 * while ignoring write failures. Writing to the file is synchronized on the object, so lines from
 * different threads do not interleave and the shared date formatter is used by one thread at a
 * time.
 */
package com.fenriren.zyon.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object VodSyncLogger {

    private const val TAG = "VodSyncLogger"
    private const val DIAGNOSTICS_DIR = "diagnostics"
    private const val LOG_FILE_NAME = "vod_sync.log"

    /**
     * SimpleDateFormat is not thread-safe, and it is used only inside the synchronized
     * appendToFile.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun verbose(context: Context, tag: String, message: String) {
        logInternal(context, Log.VERBOSE, tag, message, null)
    }

    fun debug(context: Context, tag: String, message: String) {
        logInternal(context, Log.DEBUG, tag, message, null)
    }

    fun info(context: Context, tag: String, message: String) {
        logInternal(context, Log.INFO, tag, message, null)
    }

    fun warn(context: Context, tag: String, message: String, throwable: Throwable? = null) {
        logInternal(context, Log.WARN, tag, message, throwable)
    }

    fun error(context: Context, tag: String, message: String, throwable: Throwable? = null) {
        logInternal(context, Log.ERROR, tag, message, throwable)
    }

    private fun logInternal(
        context: Context,
        priority: Int,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        // Messages mentioning VodBulkSession are skipped entirely.
        if (message.contains("VodBulkSession")) return
        when {
            // The stack trace is appended after a newline so Logcat shows it under the message at
            // the same priority.
            throwable != null -> Log.println(priority, tag, message + "\n" + Log.getStackTraceString(throwable))
            else -> Log.println(priority, tag, message)
        }

        // File problems never reach the caller, and the Logcat line has already been written by
        // this point.
        try {
            appendToFile(context, priority, tag, message, throwable)
        } catch (error: Exception) {
            // File write failures are ignored.
        }
    }

    @Synchronized
    @Throws(IOException::class)
    private fun appendToFile(
        context: Context,
        priority: Int,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the log then
        // goes to internal storage under the same directory name.
        val dir = context.getExternalFilesDir(DIAGNOSTICS_DIR)
            ?: File(context.filesDir, DIAGNOSTICS_DIR)

        if (!dir.exists()) {
            dir.mkdirs()
        }

        val logFile = File(dir, LOG_FILE_NAME)
        // Opening in append mode keeps earlier lines, and use closes the writer even if a write
        // throws.
        FileWriter(logFile, true).use { writer ->
            writer.append(dateFormat.format(Date()))
                .append(' ')
                .append(levelName(priority))
                .append('/')
                .append(tag)
                .append(": ")
                .append(message.replace('\n', ' '))
                .append('\n')

            if (throwable != null) {
                val stack = Log.getStackTraceString(throwable)
                writer.append(stack)
                    .append('\n')
            }
        }
    }

    /**
     * Levels map to single Logcat-style letters. Any other priority is written as its number, so 9
     * becomes "9".
     */
    private fun levelName(priority: Int): String {
        return when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> priority.toString()
        }
    }
}
