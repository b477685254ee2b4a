/*
 * Kotlin one-argument function that casts its input to String and returns what
 * DatabaseHelper.SeriesBulkSession.toPlaceholder gives; other types throw ClassCastException.
 */
package com.fenriren.zyon.database;

import kotlin.jvm.functions.Function1;

public final class DatabaseStringFunctionCAlias implements Function1 {
    public DatabaseStringFunctionCAlias() {}

    @Override
    public final Object invoke(Object obj) {
        return DatabaseHelper.SeriesBulkSession.toPlaceholder((String) obj);
    }

    public DatabaseStringFunctionCAlias(int ignored) {}
}
