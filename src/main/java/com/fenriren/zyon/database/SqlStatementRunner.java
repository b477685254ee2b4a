/*
 * Runs four SQL statements on the given database in the fixed order groups, series, episodes, EPG
 * entries; if one execSQL throws, the later statements do not run.
 */
package com.fenriren.zyon.database;

import android.database.sqlite.SQLiteDatabase;

public final class SqlStatementRunner {
    public static void executeAll(SQLiteDatabase db,
                                  String ddlGroups, String ddlSeries,
                                  String ddlEpisodes, String ddlEpgEntries) {
        db.execSQL(ddlGroups);
        db.execSQL(ddlSeries);
        db.execSQL(ddlEpisodes);
        db.execSQL(ddlEpgEntries);
    }
}
