package com.fenriren.zyon.database;

import C8.l_2;

public final class DatabaseStringFunctionA implements l_2 {
    public DatabaseStringFunctionA() {}

    @Override
    public final Object g(Object obj) {
        // Casts to String before delegating; other types throw ClassCastException.
        return DatabaseHelper.toDisplayText((String) obj);
    }

    public DatabaseStringFunctionA(int ignored) {}
}
