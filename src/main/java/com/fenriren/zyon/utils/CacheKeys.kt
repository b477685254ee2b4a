/*
 * Builds cache keys for streams, series and episodes by joining their identifying fields with "|"
 * and hashing the result to a 32-character lowercase MD5 hex string. A change in any field gives a
 * different key. storedHashMatches compares a saved key with one freshly computed. A null field
 * becomes an empty segment, so every key string keeps the same number of separators and fields
 * never shift position.
 */
package com.fenriren.zyon.utils

import java.security.MessageDigest
import java.util.Locale

object CacheKeys {
    private fun md5Hex(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(input.toByteArray(Charsets.UTF_8))
        // Each byte becomes exactly two hex digits; a negative Byte is formatted as unsigned, so
        // -1 gives "ff". Sixteen digest bytes give 32 characters.
        return digest.joinToString("") { b -> "%02x".format(b) }
    }

    fun storedHashMatches(storedHash: String?, currentHash: String): Boolean {
        // A null or empty stored hash never matches, even when currentHash is also empty, so a
        // missing entry always counts as stale.
        if (storedHash.isNullOrEmpty()) return false
        return storedHash == currentHash
    }

    fun streamCacheKey(
        streamId: String,
        tmdbId: Long?,
        title: String?,
        year: String?,
        containerExtension: String?,
    ): String {
        val raw = buildString {
            append(streamId)
            append("|")
            append(tmdbId?.toString() ?: "")
            append("|")
            append(title?.trim() ?: "")
            append("|")
            append(year?.trim() ?: "")
            append("|")
            // Titles and years are trimmed but keep their case, while the extension is also
            // lowercased. For example, "42", null, " Film ", "2020", "MKV" hashes
            // "42||Film|2020|mkv", the same as with "mkv".
            append(containerExtension?.trim()?.lowercase() ?: "")
        }
        return md5Hex(raw)
    }

    fun seriesCacheKey(
        seriesId: String,
        tmdbId: Long?,
        title: String?,
        year: String?,
    ): String {
        val raw = buildString {
            append(seriesId)
            append("|")
            append(tmdbId?.toString() ?: "")
            append("|")
            append(title?.trim() ?: "")
            append("|")
            append(year?.trim() ?: "")
        }
        return md5Hex(raw)
    }

    fun episodeCacheKey(
        episodeId: String,
        seriesId: Long?,
        tmdbId: Long?,
        title: String?,
        seasonNumber: Int?,
        episodeNumber: Int?,
    ): String {
        val raw = buildString {
            append(episodeId)
            append("|")
            append(seriesId?.toString() ?: "")
            append("|")
            append(tmdbId?.toString() ?: "")
            append("|")
            append(title?.trim() ?: "")
            append("|")
            append(seasonNumber?.toString() ?: "")
            append("|")
            append(episodeNumber?.toString() ?: "")
        }
        return md5Hex(raw)
    }
}
