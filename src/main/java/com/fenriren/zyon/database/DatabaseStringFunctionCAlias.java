package com.fenriren.zyon.database;

import C8.l_2;

public final class DatabaseStringFunctionCAlias implements l_2 {
    public DatabaseStringFunctionCAlias() {}

    @Override
    public final Object g(Object obj) {
        // Maps a String through SeriesBulkSession.toPlaceholder; non-String input throws at the
        // cast.
        return DatabaseHelper.SeriesBulkSession.toPlaceholder((String) obj);
    }

    public DatabaseStringFunctionCAlias(int ignored) {}
}
