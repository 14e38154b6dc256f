package com.torravio.renlatia.core.data.database.entities

/**
 * A menu or section entry. elementUrl links to the content it opens; dates holds [start, end]
 * pairs; view is stored in the view_* columns.
 */
data class DbElement(
    var slug: String = "",
    var tags: List<String>? = emptyList(),
    var customProperties: Map<String, String>? = emptyMap(),
    var elementUrl: String? = null,
    var key: String = "",
    var contentVersion: String? = null,
    var name: String? = null,
    var dates: List<List<Long>> = emptyList(),
    var listIndex: Int = 0,
    var view: DbElementView? = DbElementView()
)
