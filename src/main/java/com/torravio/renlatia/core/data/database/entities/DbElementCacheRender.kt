package com.torravio.renlatia.core.data.database.entities

/**
 * elements is stored as JSON text in render_elements.
 */
data class DbElementCacheRender(
    var contentUrl: String? = null,
    var url: String? = null,
    var title: String? = null,
    var elements: List<DbArticle>? = null,
    var schemeUri: String? = null,
    var source: String? = null,
    var format: String? = null,
    var federatedAuth: DbFederatedAuthorizationData? = null
)
