/*
 * Part of DbElementCacheRender. It is inactive by default, with a nullable type and DbCidKeyData
 * keys.
 */
package com.torravio.renlatia.core.data.database.entities

data class DbFederatedAuthorizationData(
    var active: Boolean = false,
    var type: String? = null,
    var keys: DbCidKeyData? = null
)
