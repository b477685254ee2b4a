/*
 * Kind of a global search hit: live stream, VOD or series.
 */
package com.fenriren.zyon.models

enum class SearchResultType { LIVE, VOD, SERIES }
