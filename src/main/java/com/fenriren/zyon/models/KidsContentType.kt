/*
 * Tells whether a kids content item is a movie or a series.
 */
package com.fenriren.zyon.models

enum class KidsContentType { MOVIE, SERIES }
