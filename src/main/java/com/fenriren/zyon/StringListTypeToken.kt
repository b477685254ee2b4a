package com.fenriren.zyon

import com.google.gson.reflect.TypeToken

// Captures the List<String> type for runtime lookup
class StringListTypeToken : TypeToken<List<String>>()
