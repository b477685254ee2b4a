/*
 * Gson type token that keeps the List<String> type for deserialization.
 */
package com.fenriren.zyon

import com.google.gson.reflect.TypeToken

class SeriesListTypeToken : TypeToken<List<String>>()
