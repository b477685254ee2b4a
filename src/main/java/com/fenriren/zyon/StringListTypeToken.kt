package com.fenriren.zyon

// Captures the List<String> type for runtime lookup
class StringListTypeToken : Z7.a_2<List<String>>()
