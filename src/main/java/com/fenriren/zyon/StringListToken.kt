/*
 * Gives Gson the full List<String> type, which erasure hides, for deserializing string lists.
 */
package com.fenriren.zyon

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<List<String>>()
