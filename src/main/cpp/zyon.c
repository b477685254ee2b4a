/*
 * libzyon: the program's own native library, one JNI function for each `external fun` of its
 * Kotlin classes. tools/build-native.sh compiles it with the machine's gcc into target/native;
 * the loader objects (loader.NativeLoader, nativelib.ModuleInitializer, ...) load it with
 * System.loadLibrary("zyon").
 *
 * Strings cross the boundary as UTF-16 (GetStringChars / NewString) and are handled here as
 * standard UTF-8.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define FN(cls, name) JNICALL Java_com_fenriren_zyon_##cls##_##name

/* ── growable text buffer ─────────────────────────────────────────────────── */

typedef struct { char *p; size_t len, cap; int bad; } buf;

static void put(buf *b, const char *s, size_t n) {
    if (b->bad) return;
    if (b->len + n + 1 > b->cap) {
        size_t cap = b->cap ? b->cap : 64;
        while (b->len + n + 1 > cap) cap *= 2;
        char *p = realloc(b->p, cap);
        if (!p) { b->bad = 1; return; }
        b->p = p; b->cap = cap;
    }
    memcpy(b->p + b->len, s, n);
    b->len += n;
    b->p[b->len] = 0;
}

static void puts_(buf *b, const char *s) { put(b, s, strlen(s)); }

/* Percent-encodes all but RFC 3986's unreserved characters. */
static void put_enc(buf *b, const char *s) {
    static const char hex[] = "0123456789ABCDEF";
    for (; *s; s++) {
        unsigned char c = (unsigned char)*s;
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') ||
            c == '-' || c == '.' || c == '_' || c == '~') {
            put(b, (const char *)&c, 1);
        } else {
            char e[3] = { '%', hex[c >> 4], hex[c & 15] };
            put(b, e, 3);
        }
    }
}

/* ── UTF-16 <-> UTF-8 ─────────────────────────────────────────────────────── */

/* Returns a malloc'd UTF-8 copy of s ("" for null), or NULL with OutOfMemoryError pending. */
static char *utf8(JNIEnv *env, jstring s) {
    buf b = {0};
    put(&b, "", 0);
    if (s) {
        jsize n = (*env)->GetStringLength(env, s);
        const jchar *c = (*env)->GetStringChars(env, s, NULL);
        if (!c) { free(b.p); return NULL; }
        for (jsize i = 0; i < n; i++) {
            unsigned long u = c[i];
            if (u >= 0xD800 && u < 0xDC00 && i + 1 < n && c[i + 1] >= 0xDC00 && c[i + 1] < 0xE000)
                u = 0x10000 + ((u - 0xD800) << 10) + (c[++i] - 0xDC00);
            char o[4];
            int k;
            if (u < 0x80) { o[0] = (char)u; k = 1; }
            else if (u < 0x800) { o[0] = (char)(0xC0 | u >> 6); o[1] = (char)(0x80 | (u & 63)); k = 2; }
            else if (u < 0x10000) {
                o[0] = (char)(0xE0 | u >> 12); o[1] = (char)(0x80 | (u >> 6 & 63));
                o[2] = (char)(0x80 | (u & 63)); k = 3;
            } else {
                o[0] = (char)(0xF0 | u >> 18); o[1] = (char)(0x80 | (u >> 12 & 63));
                o[2] = (char)(0x80 | (u >> 6 & 63)); o[3] = (char)(0x80 | (u & 63)); k = 4;
            }
            put(&b, o, k);
        }
        (*env)->ReleaseStringChars(env, s, c);
    }
    if (b.bad) {
        free(b.p);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "libzyon");
        return NULL;
    }
    return b.p;
}

/* A Java string from UTF-8 text; malformed bytes become U+FFFD. */
static jstring jstr(JNIEnv *env, const char *s) {
    if (!s) return NULL;
    size_t n = strlen(s), k = 0;
    jchar *out = malloc((n + 1) * sizeof(jchar));
    if (!out) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "libzyon");
        return NULL;
    }
    const unsigned char *p = (const unsigned char *)s, *end = p + n;
    while (p < end) {
        unsigned long u = *p;
        int more = u < 0x80 ? 0 : u < 0xC2 ? -1 : u < 0xE0 ? 1 : u < 0xF0 ? 2 : u < 0xF5 ? 3 : -1;
        if (more > 0) u &= 0x3F >> more;
        int ok = more >= 0 && end - p > more;
        for (int i = 1; ok && i <= more; i++) {
            if ((p[i] & 0xC0) != 0x80) ok = 0;
            else u = u << 6 | (p[i] & 63);
        }
        if (!ok) { out[k++] = 0xFFFD; p++; continue; }
        p += more + 1;
        if (u >= 0x10000) {
            out[k++] = (jchar)(0xD800 + ((u - 0x10000) >> 10));
            out[k++] = (jchar)(0xDC00 + ((u - 0x10000) & 0x3FF));
        } else {
            out[k++] = (jchar)u;
        }
    }
    jstring r = (*env)->NewString(env, out, (jsize)k);
    free(out);
    return r;
}

static jstring done(JNIEnv *env, buf *b) {
    jstring r = NULL;
    if (b->bad) (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "libzyon");
    else r = jstr(env, b->p ? b->p : "");
    free(b->p);
    return r;
}

/* ── Xtream-Codes player API URLs ─────────────────────────────────────────── */

/*
 * <server>/player_api.php?username=<u>&password=<p>[&action=<action>][&<key>=<value>]
 * The server is trimmed, loses its trailing slashes and gets http:// when it names no scheme;
 * username, password and value are percent-encoded.
 */
static jstring player_api(JNIEnv *env, jstring server, jstring user, jstring pass,
                          const char *action, const char *key, const char *value) {
    char *s = utf8(env, server), *u = s ? utf8(env, user) : NULL, *p = u ? utf8(env, pass) : NULL;
    if (!p) { free(s); free(u); return NULL; }
    char *start = s, *end = s + strlen(s);
    while (*start == ' ' || *start == '\t' || *start == '\n' || *start == '\r') start++;
    while (end > start && (end[-1] == ' ' || end[-1] == '\t' || end[-1] == '\n' || end[-1] == '\r' || end[-1] == '/')) end--;
    buf b = {0};
    *end = 0;
    if (!strstr(start, "://")) puts_(&b, "http://");
    puts_(&b, start);
    puts_(&b, "/player_api.php?username=");
    put_enc(&b, u);
    puts_(&b, "&password=");
    put_enc(&b, p);
    if (action) { puts_(&b, "&action="); puts_(&b, action); }
    if (key) { puts_(&b, "&"); puts_(&b, key); puts_(&b, "="); put_enc(&b, value); }
    free(s); free(u); free(p);
    return done(env, &b);
}

JNIEXPORT jstring FN(services_AuthService, nativeBuildAuthUrl)(JNIEnv *env, jobject self,
        jstring server, jstring user, jstring pass) {
    return player_api(env, server, user, pass, NULL, NULL, NULL);
}

/* type "live" | "vod" | "series" → get_<type>_categories */
JNIEXPORT jstring FN(services_ContentService, nativeBuildCategoryUrl)(JNIEnv *env, jobject self,
        jstring server, jstring user, jstring pass, jstring type) {
    char *t = utf8(env, type);
    if (!t) return NULL;
    buf a = {0};
    puts_(&a, "get_");
    put_enc(&a, t);
    puts_(&a, "_categories");
    free(t);
    jstring r = a.bad ? NULL : player_api(env, server, user, pass, a.p, NULL, NULL);
    if (a.bad) (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "libzyon");
    free(a.p);
    return r;
}

/* type "live" → get_live_streams, "vod" → get_vod_streams, "series" → get_series */
JNIEXPORT jstring FN(services_ContentService, nativeBuildStreamsUrl)(JNIEnv *env, jobject self,
        jstring server, jstring user, jstring pass, jstring type) {
    char *t = utf8(env, type);
    if (!t) return NULL;
    const char *action = !strcmp(t, "live") ? "get_live_streams" : !strcmp(t, "vod") ? "get_vod_streams"
                       : !strcmp(t, "series") ? "get_series" : NULL;
    free(t);
    if (!action) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "tipo invalido");
        return NULL;
    }
    return player_api(env, server, user, pass, action, NULL, NULL);
}

JNIEXPORT jstring FN(services_ContentService, nativeBuildVodCategoryUrl)(JNIEnv *env, jobject self,
        jstring server, jstring user, jstring pass, jstring categoryId) {
    char *c = utf8(env, categoryId);
    if (!c) return NULL;
    jstring r = player_api(env, server, user, pass, "get_vod_streams", "category_id", c);
    free(c);
    return r;
}

JNIEXPORT jstring FN(services_MovieDetailsService, nativeBuildVodInfoUrl)(JNIEnv *env, jobject self,
        jstring server, jstring user, jstring pass, jstring vodId) {
    char *v = utf8(env, vodId);
    if (!v) return NULL;
    jstring r = player_api(env, server, user, pass, "get_vod_info", "vod_id", v);
    free(v);
    return r;
}

JNIEXPORT jstring FN(services_SeriesDetailsService, nativeBuildSeriesInfoUrl)(JNIEnv *env, jobject self,
        jstring server, jstring user, jstring pass, jlong seriesId) {
    char n[24];
    snprintf(n, sizeof n, "%lld", (long long)seriesId);
    return player_api(env, server, user, pass, "get_series_info", "series_id", n);
}

JNIEXPORT jstring FN(services_EpgService, nativeBuildEpgUrl)(JNIEnv *env, jobject self,
        jstring server, jstring user, jstring pass, jlong streamId) {
    char n[24];
    snprintf(n, sizeof n, "%lld", (long long)streamId);
    return player_api(env, server, user, pass, "get_short_epg", "stream_id", n);
}

/* ── portal URL: credentials and base server ─────────────────────────────── */

static int hexval(char c) {
    return c >= '0' && c <= '9' ? c - '0' : c >= 'a' && c <= 'f' ? c - 'a' + 10 : c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
}

/* The percent-decoded value of query parameter `name` in url, or NULL when it is absent. */
static char *query_param(const char *url, const char *name) {
    const char *q = strchr(url, '?');
    size_t nl = strlen(name);
    while (q) {
        q++;
        const char *end = q + strcspn(q, "&#");
        if ((size_t)(end - q) > nl && !strncmp(q, name, nl) && q[nl] == '=') {
            char *out = malloc(end - q), *o = out;
            if (!out) return NULL;
            for (const char *c = q + nl + 1; c < end; c++) {
                if (*c == '%' && c + 2 < end && hexval(c[1]) >= 0 && hexval(c[2]) >= 0) {
                    *o++ = (char)(hexval(c[1]) << 4 | hexval(c[2]));
                    c += 2;
                } else {
                    *o++ = *c;
                }
            }
            *o = 0;
            return out;
        }
        q = *end == '&' ? end : NULL;
    }
    return NULL;
}

/* [username, password] from the portal URL's query, or null when it has neither. */
JNIEXPORT jobjectArray FN(MainActivity, nativeExtractCredentials)(JNIEnv *env, jobject self, jstring url) {
    char *s = utf8(env, url);
    if (!s) return NULL;
    char *u = query_param(s, "username"), *p = query_param(s, "password");
    free(s);
    jobjectArray r = NULL;
    if (u || p) {
        r = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/String"), NULL);
        jstring ju = r ? jstr(env, u ? u : "") : NULL, jp = ju ? jstr(env, p ? p : "") : NULL;
        if (jp) {
            (*env)->SetObjectArrayElement(env, r, 0, ju);
            (*env)->SetObjectArrayElement(env, r, 1, jp);
        } else {
            r = NULL;
        }
    }
    free(u); free(p);
    return r;
}

/* scheme://host[:port] of the portal URL: path, query and fragment dropped. */
JNIEXPORT jstring FN(MainActivity, nativeGetBaseServerUrl)(JNIEnv *env, jobject self, jstring url) {
    char *s = utf8(env, url);
    if (!s) return NULL;
    char *start = s;
    while (*start == ' ' || *start == '\t') start++;
    char *host = strstr(start, "://");
    host = host ? host + 3 : start;
    host[strcspn(host, "/?# \t\r\n")] = 0;
    jstring r = jstr(env, start);
    free(s);
    return r;
}

/* ── settings-held values ─────────────────────────────────────────────────── */

/*
 * The user agent, Accept-Language and panel API token are not kept here: they are the settings
 * native.* of zyon.properties (utils.AppSettings.get), empty by default so that ServiceClients'
 * own fallbacks apply.
 */
static jstring setting(JNIEnv *env, const char *key) {
    jclass c = (*env)->FindClass(env, "com/fenriren/zyon/utils/AppSettings");
    if (!c) return NULL;
    jfieldID f = (*env)->GetStaticFieldID(env, c, "INSTANCE", "Lcom/fenriren/zyon/utils/AppSettings;");
    jmethodID get = f ? (*env)->GetMethodID(env, c, "get", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    jstring k = get ? (*env)->NewStringUTF(env, key) : NULL;
    if (!k) return NULL;
    return (*env)->CallObjectMethod(env, (*env)->GetStaticObjectField(env, c, f), get, k);
}

JNIEXPORT jstring FN(network_ServiceClients, nativeDefaultUserAgent)(JNIEnv *env, jobject self) {
    return setting(env, "native.user_agent");
}

JNIEXPORT jstring FN(network_ServiceClients, nativeAcceptLanguage)(JNIEnv *env, jobject self) {
    return setting(env, "native.accept_language");
}

JNIEXPORT jstring FN(network_ServiceClients, nativePanelApiToken)(JNIEnv *env, jobject self) {
    return setting(env, "native.panel_api_token");
}

/* ── cache ────────────────────────────────────────────────────────────────── */

static long long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (long long)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* The oldest of the three update times; 0 (no cache) counts only when all three are 0. */
JNIEXPORT jlong FN(services_ContentServiceEnhanced, nativeSelectOldestTimestamp)(JNIEnv *env, jobject self,
        jlong live, jlong vod, jlong series) {
    jlong t[3] = { live, vod, series }, oldest = 0;
    for (int i = 0; i < 3; i++)
        if (t[i] > 0 && (oldest == 0 || t[i] < oldest)) oldest = t[i];
    return oldest;
}

/* Milliseconds left before lastUpdate + hours expires; 0 once expired. */
static long long remaining_ms(jlong lastUpdate, jint hours) {
    if (lastUpdate <= 0) return 0;
    long long left = lastUpdate + (long long)hours * 3600000LL - now_ms();
    return left > 0 ? left : 0;
}

JNIEXPORT jboolean FN(services_CacheConfig, nativeIsCacheExpired)(JNIEnv *env, jobject self,
        jlong lastUpdate, jint hours) {
    return remaining_ms(lastUpdate, hours) == 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlong FN(services_CacheConfig, nativeTimeUntilExpiration)(JNIEnv *env, jobject self,
        jlong lastUpdate, jint hours) {
    return remaining_ms(lastUpdate, hours);
}

/* "2h 05min", "45min"; anything under a minute is "0min". */
JNIEXPORT jstring FN(services_CacheConfig, nativeFormatTimeRemaining)(JNIEnv *env, jobject self, jlong ms) {
    long long min = ms > 0 ? ms / 60000 : 0;
    char s[48];
    if (min >= 60) snprintf(s, sizeof s, "%lldh %02lldmin", min / 60, min % 60);
    else snprintf(s, sizeof s, "%lldmin", min);
    return jstr(env, s);
}

/* ── series ───────────────────────────────────────────────────────────────── */

JNIEXPORT jstring FN(services_SeriesDetailsService, nativeFormatEpisodeCode)(JNIEnv *env, jobject self,
        jint season, jint episode) {
    char s[32];
    snprintf(s, sizeof s, "S%02dE%02d", (int)season, (int)episode);
    return jstr(env, s);
}

/* ── panel ────────────────────────────────────────────────────────────────── */

static void put_json(buf *b, const char *s) {
    put(b, "\"", 1);
    for (; *s; s++) {
        unsigned char c = (unsigned char)*s;
        if (c == '"' || c == '\\') { put(b, "\\", 1); put(b, s, 1); }
        else if (c < 0x20) { char e[8]; snprintf(e, sizeof e, "\\u%04x", c); puts_(b, e); }
        else put(b, s, 1);
    }
    put(b, "\"", 1);
}

/* {"portal_id":…,"username":…,"password":…,"mac_address":…} */
JNIEXPORT jstring FN(services_PanelService, nativeBuildPanelRegistrationData)(JNIEnv *env, jobject self,
        jstring portalId, jstring user, jstring pass, jstring mac) {
    static const char *keys[] = { "{\"portal_id\":", ",\"username\":", ",\"password\":", ",\"mac_address\":" };
    jstring in[] = { portalId, user, pass, mac };
    buf b = {0};
    for (int i = 0; i < 4; i++) {
        char *v = utf8(env, in[i]);
        if (!v) { free(b.p); return NULL; }
        puts_(&b, keys[i]);
        put_json(&b, v);
        free(v);
    }
    puts_(&b, "}");
    return done(env, &b);
}

/* ── player ───────────────────────────────────────────────────────────────── */

/* Where the path's last segment starts its extension ('.'), or its end when it has none. */
static size_t ext_at(const char *url, size_t path_end) {
    for (size_t i = path_end; i > 0; i--) {
        if (url[i - 1] == '/') break;
        if (url[i - 1] == '.') return i - 1;
    }
    return path_end;
}

static int is_vod(const char *url) {
    static const char *exts[] = { ".mp4", ".mkv", ".avi", ".mov", ".m4v", ".wmv", ".flv", ".webm", ".mpg", ".mpeg" };
    size_t path_end = strcspn(url, "?#"), e = ext_at(url, path_end);
    char lower[16] = {0};
    for (size_t i = 0; i < path_end - e && i < sizeof lower - 1; i++)
        lower[i] = (char)(url[e + i] >= 'A' && url[e + i] <= 'Z' ? url[e + i] + 32 : url[e + i]);
    for (size_t i = 0; i < sizeof exts / sizeof *exts; i++)
        if (!strcmp(lower, exts[i])) return 1;
    const char *m = strstr(url, "/movie/"), *s = strstr(url, "/series/");
    return (m && (size_t)(m - url) < path_end) || (s && (size_t)(s - url) < path_end);
}

/* Xtream VOD paths (/movie/, /series/) and files in a VOD container. */
JNIEXPORT jboolean FN(player_PlayerManager, nativeIsVodUrl)(JNIEnv *env, jobject self, jstring url) {
    char *s = utf8(env, url);
    if (!s) return JNI_FALSE;
    jboolean r = is_vod(s) ? JNI_TRUE : JNI_FALSE;
    free(s);
    return r;
}

/*
 * The URL for a connection attempt: attempt 0 plays the URL as given; later attempts ask for the
 * MPEG-TS container (".ts" added to an extensionless stream); with the HLS fallback the stream
 * is asked for as a ".m3u8" playlist instead of ".ts". VOD files are played as given.
 */
JNIEXPORT jstring FN(player_PlayerManager, nativeSelectStreamUrl)(JNIEnv *env, jobject self,
        jstring url, jint attempts, jboolean hls) {
    char *s = utf8(env, url);
    if (!s) return NULL;
    size_t path_end = strcspn(s, "?#"), e = ext_at(s, path_end);
    const char *ext = s + e;
    size_t ext_len = path_end - e;
    int plain = ext_len == 0, ts = ext_len == 3 && !strncmp(ext, ".ts", 3);
    const char *want = NULL;
    if (!is_vod(s)) {
        if (hls && (plain || ts)) want = ".m3u8";
        else if (!hls && attempts > 0 && plain) want = ".ts";
    }
    buf b = {0};
    if (want) {
        put(&b, s, e);
        puts_(&b, want);
        puts_(&b, s + path_end);
    } else {
        puts_(&b, s);
    }
    free(s);
    return done(env, &b);
}

/* ── filters ──────────────────────────────────────────────────────────────── */

/* Lower-cases ASCII and Latin-1 letters (À-Þ) of UTF-8 text in place. */
static void lower(char *s) {
    for (unsigned char *p = (unsigned char *)s; *p; p++) {
        if (*p >= 'A' && *p <= 'Z') *p += 32;
        else if (*p == 0xC3 && p[1] >= 0x80 && p[1] <= 0x9E && p[1] != 0x97) { p[1] += 32; p++; }
    }
}

/* The same blocked words as the global search. */
JNIEXPORT jboolean FN(security_NativeFilters, nativeIsAdultCategory)(JNIEnv *env, jobject self, jstring name) {
    static const char *words[] = { "xxx", "+18", "18+", "porn", "adult", "sexo" };
    char *s = utf8(env, name);
    if (!s) return JNI_FALSE;
    lower(s);
    jboolean r = JNI_FALSE;
    for (size_t i = 0; i < sizeof words / sizeof *words; i++)
        if (strstr(s, words[i])) r = JNI_TRUE;
    free(s);
    return r;
}

/*
 * Each token trimmed and lower-cased; a token that repeats an earlier one becomes "". The
 * result has the input's length.
 */
JNIEXPORT jobjectArray FN(security_NativeFilters, nativeNormalizeTokens)(JNIEnv *env, jobject self, jobjectArray tokens) {
    jsize n = (*env)->GetArrayLength(env, tokens);
    jobjectArray r = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    char **seen = calloc(n ? n : 1, sizeof *seen);
    if (!r || !seen) {
        free(seen);
        if (r) (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "libzyon");
        return NULL;
    }
    for (jsize i = 0; i < n && r; i++) {
        jstring t = (*env)->GetObjectArrayElement(env, tokens, i);
        char *s = utf8(env, t);
        (*env)->DeleteLocalRef(env, t);
        if (!s) { r = NULL; break; }
        char *a = s, *z = s + strlen(s);
        while (*a == ' ' || *a == '\t' || *a == '\n' || *a == '\r') a++;
        while (z > a && (z[-1] == ' ' || z[-1] == '\t' || z[-1] == '\n' || z[-1] == '\r')) z--;
        *z = 0;
        lower(a);
        for (jsize j = 0; j < i; j++)
            if (seen[j] && !strcmp(seen[j], a)) { *a = 0; break; }
        jstring o = jstr(env, a);
        if (!o) { free(s); r = NULL; break; }
        (*env)->SetObjectArrayElement(env, r, i, o);
        (*env)->DeleteLocalRef(env, o);
        seen[i] = s;
        memmove(s, a, strlen(a) + 1);
    }
    for (jsize i = 0; i < n; i++) free(seen[i]);
    free(seen);
    return r;
}
