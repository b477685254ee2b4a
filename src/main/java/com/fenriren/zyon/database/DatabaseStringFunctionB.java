package com.fenriren.zyon.database;

import C8.l_2;

public final class DatabaseStringFunctionB implements l_2 {
    public DatabaseStringFunctionB() {}

    @Override
    public final Object g(Object obj) {
        // Delegates to DatabaseHelper.toDisplayTextAlt; non-String input fails at the cast.
        return DatabaseHelper.toDisplayTextAlt((String) obj);
    }

    public DatabaseStringFunctionB(int ignored) {}
}
