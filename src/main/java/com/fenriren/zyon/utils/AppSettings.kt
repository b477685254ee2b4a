package com.fenriren.zyon.utils

import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

/**
 * The program's settings: zyon.properties on the class path (src/main/resources), which ships with
 * the app. A JVM system property of the same name wins over the file, and override wins over both,
 * so a test or the start command can point the app at the stand-in's port. `${key}` inside a value
 * is replaced by that key's value.
 */
object AppSettings {
    private const val FILE = "zyon.properties"
    /**
     * The key is everything up to the first closing brace.
     */
    private val REFERENCE = Regex("""\$\{([^}]+)}""")

    private val file: Properties by lazy {
        // With the file missing, the properties stay empty and lookups fall through to the other
        // sources or "".
        Properties().apply { AppSettings::class.java.classLoader?.getResourceAsStream(FILE)?.use { load(it) } }
    }
    private val overrides = ConcurrentHashMap<String, String>()

    /** The value of [key] with its references resolved, or "" when no source holds it. */
    fun get(key: String): String {
        // Precedence: override, then system property, then file.
        val raw = overrides[key] ?: System.getProperty(key) ?: file.getProperty(key) ?: return ""
        // The value is trimmed first. Each reference is resolved through a full get, so it honours
        // overrides and nested references as well.
        return REFERENCE.replace(raw.trim()) { get(it.groupValues[1]) }
    }

    /** A comma-separated value as a list, blank entries left out. */
    fun list(key: String): List<String> = get(key).split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** Sets [key] for this process; null removes the override. */
    fun override(key: String, value: String?) {
        if (value == null) overrides.remove(key) else overrides[key] = value
    }

    /** Points every address that derives from zyon.base_url at this port of zyon.host. */
    fun setPort(port: Int) = override("zyon.port", port.toString())

    /** Points every address that derives from zyon.base_url at [url] (e.g. "http://127.0.0.1:9000"). */
    fun setBaseUrl(url: String) = override("zyon.base_url", url.trimEnd('/'))

    /** Drops every override. */
    fun reset() = overrides.clear()
}
