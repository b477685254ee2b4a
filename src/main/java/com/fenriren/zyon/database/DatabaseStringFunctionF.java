/*
 * Kotlin one-argument function that casts its input to String and returns
 * DatabaseHelper.toDisplayTextFourth's result; other input types throw ClassCastException.
 */
package com.fenriren.zyon.database;

import kotlin.jvm.functions.Function1;

public final class DatabaseStringFunctionF implements Function1 {
    public DatabaseStringFunctionF() {}

    @Override
    public final Object invoke(Object obj) {
        return DatabaseHelper.toDisplayTextFourth((String) obj);
    }

    public DatabaseStringFunctionF(int ignored) {}
}
