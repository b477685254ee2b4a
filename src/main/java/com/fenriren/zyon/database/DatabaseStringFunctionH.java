package com.fenriren.zyon.database;

import C8.l_2;

public final class DatabaseStringFunctionH implements l_2 {
    public DatabaseStringFunctionH() {}

    @Override
    public final Object g(Object obj) {
        // Casts to String before delegating; a non-String argument throws ClassCastException.
        return DatabaseHelper.toColumnLabel((String) obj);
    }

    public DatabaseStringFunctionH(int ignored) {}
}
