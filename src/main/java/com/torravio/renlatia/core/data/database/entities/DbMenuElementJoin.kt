package com.torravio.renlatia.core.data.database.entities

/**
 * Pairs one menu slug with one element slug.
 */
data class DbMenuElementJoin(
    var menuSlug: String = "",
    var elementSlug: String = ""
)
