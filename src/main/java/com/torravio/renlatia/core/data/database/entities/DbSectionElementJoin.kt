/*
 * Links one section slug to one element slug; every property has a default.
 */
package com.torravio.renlatia.core.data.database.entities

data class DbSectionElementJoin(
    var sectionSlug: String = "",
    var elementSlug: String = ""
)
