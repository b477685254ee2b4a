package com.fenriren.zyon

/**
 * The subclass captures List<String> as a generic type that survives erasure.
 */
class SeriesListTypeToken : Z7.a_2<List<String>>()
