/*
 * Pairs a key with content, element caches keyed by string, an optional version and an expiry.
 */
package com.torravio.renlatia.core.data.database.entities

data class DbSectionContentData(
    var key: String = "",
    var content: DbContentItem? = DbContentItem(),
    var elementsCache: Map<String, DbElementCache>? = emptyMap(),
    var version: String? = null,
    var expireAt: Long? = -1
)
