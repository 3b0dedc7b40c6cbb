package com.common.module.model

/**
 * The server-ad payload, read and written with Gson. Only the first entry of data is read.
 */
data class AdDataResponse(
    val isError: Boolean = false,
    val changeStatus: ChangeStatus? = null,
    val data: List<AdCategory>? = null
)

/**
 * One category of server ads; its ads are kept as sent and stored again with the response.
 */
data class AdCategory(
    val adsOfThisCategory: List<Any>? = null
)
