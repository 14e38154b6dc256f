package com.torravio.renlatia.core.data.database.entities

/**
 * pattern is stored as JSON text in content_layout_pattern.
 */
data class DbContentItemLayout(
    var name: String? = null,
    var pattern: List<DbContentItemPattern>? = null,
    var type: String? = null
)
