/*
 * Kotlin one-argument function that casts its input to VodStream and returns
 * DatabaseHelper.describeVodForDisplay's result; any other input type throws ClassCastException.
 */
package com.fenriren.zyon.database;

import kotlin.jvm.functions.Function1;

import com.fenriren.zyon.models.VodStream;

public final class VodStreamDatabaseFunction implements Function1 {
    public VodStreamDatabaseFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return DatabaseHelper.describeVodForDisplay((VodStream) obj);
    }

    public VodStreamDatabaseFunction(int ignored) {}
}
