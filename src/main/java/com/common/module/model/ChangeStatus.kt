package com.common.module.model

/**
 * Cross-promotion content shown by the demo screen and the in-house banner. buttonText may hold a
 * title and a button label separated by "##".
 */
data class ChangeStatus(
    val appLogo: String? = null,
    val description: String? = null,
    val buttonText: String? = null,
    val playStoreUrl: String? = null
)
