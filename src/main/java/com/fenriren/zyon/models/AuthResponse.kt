/*
 * Holds the login reply, whose user_info and server_info JSON keys Gson maps to fields.
 */
package com.fenriren.zyon.models

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("user_info") val userInfo: UserInfo,
    @SerializedName("server_info") val serverInfo: ServerInfo
)
