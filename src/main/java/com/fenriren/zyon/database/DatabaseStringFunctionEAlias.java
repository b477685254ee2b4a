package com.fenriren.zyon.database;

import C8.l_2;

public final class DatabaseStringFunctionEAlias implements l_2 {
    public DatabaseStringFunctionEAlias() {}

    @Override
    public final Object g(Object obj) {
        // Maps a String through VodBulkSession.mapToPlaceholder; non-String input throws at the
        // cast.
        return DatabaseHelper.VodBulkSession.mapToPlaceholder((String) obj);
    }

    public DatabaseStringFunctionEAlias(int ignored) {}
}
