package com.torravio.renlatia.core.data.database.entities

/**
 * How an element is shown: its text and image.
 */
data class DbElementView(
    var text: String? = null,
    var imageUrl: String? = null,
    var imageThumb: String? = null
)
