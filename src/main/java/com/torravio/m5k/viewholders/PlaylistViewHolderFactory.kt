/*
 * Builds list view holders, turning PlaylistSimple items into the holder for the playlist kind
 * chosen at construction and passing every other value class to the base factory.
 */
package com.torravio.m5k.viewholders

import android.content.Context
import android.view.ViewGroup

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder
import com.torravio.baserecycleradapter.viewholder.BaseViewHolderFactory

import kaaes.spotify.webapi.android.models.PlaylistSimple

class PlaylistViewHolderFactory(context: Context, private val type: PlaylistType) : BaseViewHolderFactory(context) {

    override fun create(valueClass: Class<*>, parent: ViewGroup): BaseViewHolder<*> {
        // Only an exact class match is handled here; anything else falls through to the
        // superclass.
        return if (valueClass == PlaylistSimple::class.java) {

            // The type is fixed per factory, so every playlist in one list gets the same layout.
            when(type) {
                PlaylistType.RECOMMENDED -> RecommendedPlaylistViewHolder(context, parent)
                PlaylistType.YOURS -> YourPlaylistViewHolder(context, parent)
            }
        } else {
            super.create(valueClass, parent)
        }
    }
}
