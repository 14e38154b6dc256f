/*
 * The share part of DbElementCache: a nullable url and text.
 */
package com.torravio.renlatia.core.data.database.entities

data class DbElementCacheShare(
    var url: String? = null,
    var text: String? = null
)
