package com.torravio.renlatia.core.data.database.entities

/**
 * One menu, identified by its slug; its entries are the elements joined through DbMenuElementJoin.
 */
data class DbMenuContent(var slug: String = "")
