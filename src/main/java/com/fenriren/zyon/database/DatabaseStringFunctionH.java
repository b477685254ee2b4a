/*
 * Kotlin one-argument function that casts its input to String and returns
 * DatabaseHelper.toColumnLabel's result; other types throw ClassCastException.
 */
package com.fenriren.zyon.database;

import kotlin.jvm.functions.Function1;

public final class DatabaseStringFunctionH implements Function1 {
    public DatabaseStringFunctionH() {}

    @Override
    public final Object invoke(Object obj) {
        return DatabaseHelper.toColumnLabel((String) obj);
    }

    public DatabaseStringFunctionH(int ignored) {}
}
