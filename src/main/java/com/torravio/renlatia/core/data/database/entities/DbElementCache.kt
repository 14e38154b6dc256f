package com.torravio.renlatia.core.data.database.entities

/**
 * The full content of one element; preview, render and share are stored in the preview_*,
 * render_* and share_* columns.
 */
data class DbElementCache(
    var key: String = "",
    var slug: String = "",
    var type: String? = null,
    var tags: List<String>? = emptyList(),
    var customProperties: Map<String, String>? = emptyMap(),
    var name: String? = null,
    var updatedAt: Long = 0,
    var listIndex: Int = 0,
    var preview: DbElementCachePreview? = null,
    var render: DbElementCacheRender? = null,
    var share: DbElementCacheShare? = null
)
