/*
 * Kotlin one-argument function that casts its input to String and returns
 * DatabaseHelper.toDisplayTextThird's result; other input types throw ClassCastException.
 */
package com.fenriren.zyon.database;

import kotlin.jvm.functions.Function1;

public final class DatabaseStringFunctionE implements Function1 {
    public DatabaseStringFunctionE() {}

    @Override
    public final Object invoke(Object obj) {
        return DatabaseHelper.toDisplayTextThird((String) obj);
    }

    public DatabaseStringFunctionE(int ignored) {}
}
