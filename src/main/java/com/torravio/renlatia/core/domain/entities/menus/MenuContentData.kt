package com.torravio.renlatia.core.domain.entities.menus

import com.torravio.renlatia.core.data.database.entities.DbElement

/**
 * The menus, by slug, each with its entries in order.
 */
data class MenuContentData(var menus: Map<String, List<DbElement>> = emptyMap())
