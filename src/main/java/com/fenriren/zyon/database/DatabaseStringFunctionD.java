package com.fenriren.zyon.database;

import C8.l_2;

public final class DatabaseStringFunctionD implements l_2 {
    public DatabaseStringFunctionD() {}

    @Override
    public final Object g(Object obj) {
        // Delegates to DatabaseHelper.toDisplayTextSecond; non-String input fails at the cast.
        return DatabaseHelper.toDisplayTextSecond((String) obj);
    }

    public DatabaseStringFunctionD(int ignored) {}
}
