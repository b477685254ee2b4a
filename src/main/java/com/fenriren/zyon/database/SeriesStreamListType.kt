package com.fenriren.zyon.database

import com.google.gson.reflect.TypeToken
import com.fenriren.zyon.models.SeriesStream

/**
 * Type token for deserializing a list of SeriesStream
 */
class SeriesStreamListType : TypeToken<List<SeriesStream>>()
