/*
 * Kotlin one-argument function that casts its input to String and returns
 * DatabaseHelper.toDisplayText's result; other types throw ClassCastException.
 */
package com.fenriren.zyon.database;

import kotlin.jvm.functions.Function1;

public final class DatabaseStringFunctionA implements Function1 {
    public DatabaseStringFunctionA() {}

    @Override
    public final Object invoke(Object obj) {
        return DatabaseHelper.toDisplayText((String) obj);
    }

    public DatabaseStringFunctionA(int ignored) {}
}
