package com.fenriren.zyon.database;

import C8.l_2;

public final class DatabaseStringFunctionE implements l_2 {
    public DatabaseStringFunctionE() {}

    @Override
    public final Object g(Object obj) {
        // Delegates to DatabaseHelper.toDisplayTextThird; non-String input fails at the cast.
        return DatabaseHelper.toDisplayTextThird((String) obj);
    }

    public DatabaseStringFunctionE(int ignored) {}
}
