package com.torravio.renlatia.core.domain.entities.contentdata

import com.torravio.renlatia.core.data.database.entities.DbElement
import com.torravio.renlatia.core.data.database.entities.DbSectionContentData

/**
 * One section: its content and layout, and the elements it shows, in order.
 */
data class ContentData(
    var section: DbSectionContentData? = null,
    var elements: List<DbElement> = emptyList()
)
