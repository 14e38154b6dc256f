/*
 * Holds one nullable siteName. DbFederatedAuthorizationData keeps it as its keys.
 */
package com.torravio.renlatia.core.data.database.entities

data class DbCidKeyData(var siteName: String? = null)
