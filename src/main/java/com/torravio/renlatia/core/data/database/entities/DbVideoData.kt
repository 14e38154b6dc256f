/*
 * Associates an id with a DbVimeoInfo and an expiry that defaults to -1.
 */
package com.torravio.renlatia.core.data.database.entities

data class DbVideoData(
    var id: String = "",
    var element: DbVimeoInfo? = DbVimeoInfo(),
    var expireAt: Long? = -1
)
