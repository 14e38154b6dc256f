package com.torravio.renlatia.core.data.database.entities

/**
 * The content of a section: stored in the content_* columns, layout in content_layout_*.
 */
data class DbContentItem(
    var slug: String? = null,
    var type: String? = null,
    var tags: List<String>? = emptyList(),
    var layout: DbContentItemLayout? = null
)
