/*
 * Kotlin one-argument function that casts its input to String and returns
 * DatabaseHelper.toDisplayTextSecond's result; other input types throw ClassCastException.
 */
package com.fenriren.zyon.database;

import kotlin.jvm.functions.Function1;

public final class DatabaseStringFunctionD implements Function1 {
    public DatabaseStringFunctionD() {}

    @Override
    public final Object invoke(Object obj) {
        return DatabaseHelper.toDisplayTextSecond((String) obj);
    }

    public DatabaseStringFunctionD(int ignored) {}
}
