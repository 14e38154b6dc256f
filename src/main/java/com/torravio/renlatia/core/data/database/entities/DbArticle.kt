package com.torravio.renlatia.core.data.database.entities

/**
 * One block of an article (header, text, image, button, video...): its type and its values.
 */
data class DbArticle(
    var type: String? = null,
    var render: Map<String, String>? = null
)
