package com.fenriren.zyon.database

import com.google.gson.reflect.TypeToken
import com.fenriren.zyon.models.VodStream

/**
 * Type token for deserializing a list of VodStream
 */
class VodStreamListType : TypeToken<List<VodStream>>()
