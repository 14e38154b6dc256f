/*
 * The preview part of DbElementCache. Every field is nullable and defaults to null.
 */
package com.torravio.renlatia.core.data.database.entities

data class DbElementCachePreview(
    var imageUrl: String? = null,
    var text: String? = null,
    var behaviour: String? = null,
    var imageThumb: String? = null
)
