/*
 * Kotlin one-argument function that casts its input to String and returns what
 * DatabaseHelper.VodBulkSession.mapToPlaceholder gives; other types throw ClassCastException.
 */
package com.fenriren.zyon.database;

import kotlin.jvm.functions.Function1;

public final class DatabaseStringFunctionEAlias implements Function1 {
    public DatabaseStringFunctionEAlias() {}

    @Override
    public final Object invoke(Object obj) {
        return DatabaseHelper.VodBulkSession.mapToPlaceholder((String) obj);
    }

    public DatabaseStringFunctionEAlias(int ignored) {}
}
