package com.fenriren.zyon.database;

import C8.l_2;

public final class DatabaseStringFunctionF implements l_2 {
    public DatabaseStringFunctionF() {}

    @Override
    public final Object g(Object obj) {
        // Delegates to DatabaseHelper.toDisplayTextFourth; non-String input fails at the cast.
        return DatabaseHelper.toDisplayTextFourth((String) obj);
    }

    public DatabaseStringFunctionF(int ignored) {}
}
