package com.fenriren.zyon.database;

import C8.l_2;

import com.fenriren.zyon.models.VodStream;

public final class VodStreamDatabaseFunction implements l_2 {
    public VodStreamDatabaseFunction() {}

    @Override
    public final Object g(Object obj) {
        // The argument must be a VodStream or null; any other type throws ClassCastException here.
        return DatabaseHelper.describeVodForDisplay((VodStream) obj);
    }

    public VodStreamDatabaseFunction(int ignored) {}
}
