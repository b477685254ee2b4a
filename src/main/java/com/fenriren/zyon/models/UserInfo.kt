package com.fenriren.zyon.models

import com.google.gson.annotations.SerializedName

/** The "user_info" object of the Xtream player_api.php login reply. */
data class UserInfo(
    @SerializedName("username") val username: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("auth") val auth: Int = 0,
    @SerializedName("status") val status: String? = null,
    // Unix seconds as text; null when the account does not expire.
    @SerializedName("exp_date") val expDate: String? = null
)
