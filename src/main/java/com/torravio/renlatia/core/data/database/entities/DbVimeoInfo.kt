/*
 * Holds two nullable paths, video and thumbnail, each with a default value.
 */
package com.torravio.renlatia.core.data.database.entities

data class DbVimeoInfo(var videoPath: String? = "", var thumbPath: String? = "")
