package com.torravio.renlatia.core.data.database.entities

/**
 * The size of one grid cell, in rows and columns.
 */
data class DbContentItemPattern(
    var row: Int = 1,
    var column: Int = 1
)
