/*
 * Kotlin one-argument function that casts its input to String and returns
 * DatabaseHelper.toDisplayTextAlt's result; other types throw ClassCastException.
 */
package com.fenriren.zyon.database;

import kotlin.jvm.functions.Function1;

public final class DatabaseStringFunctionB implements Function1 {
    public DatabaseStringFunctionB() {}

    @Override
    public final Object invoke(Object obj) {
        return DatabaseHelper.toDisplayTextAlt((String) obj);
    }

    public DatabaseStringFunctionB(int ignored) {}
}
