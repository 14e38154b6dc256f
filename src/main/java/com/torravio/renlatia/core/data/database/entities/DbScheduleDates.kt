/*
 * Holds a slug with nullable start and end Longs, each defaulting to -1.
 */
package com.torravio.renlatia.core.data.database.entities

data class DbScheduleDates(
    var slug: String = "",
    var dateStart: Long? = -1,
    var dateEnd: Long? = -1
)
