/*
 * Binds a Spotify PlaylistSimple to a list item showing a thumbnail, the playlist name and a
 * formatted song count. Subclasses supply only the layout resource, so the same binding logic
 * serves every playlist layout that holds these view ids.
 */
package com.torravio.m5k.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder
import com.torravio.m5k.R
import com.torravio.m5k.extensions.load

import kaaes.spotify.webapi.android.models.PlaylistSimple

open class PlaylistViewHolder(private val context: Context,
                         layout: Int,
                         parent: ViewGroup) : BaseViewHolder<PlaylistSimple>(context, parent, layout) {

    /**
     * Each view is nullable, so a layout lacking one of these ids still binds and that field is
     * skipped.
     */
    private val thumbnail: ImageView? = itemView.findViewById(R.id.imagePlaylist)
    private val title: TextView? = itemView.findViewById(R.id.textTitle)
    private val songsCount: TextView? = itemView.findViewById(R.id.textNumberOfSongs)

    override fun bindTo(data: PlaylistSimple, position: Int) {

        // A null images list leaves the thumbnail untouched on this bind.
        data.images?.let { images ->
            when {
                // No images shows the logged-out icon; otherwise the first image's URL is loaded
                // with the logged-in icon also passed.
                images.isEmpty() ->
                    thumbnail?.load(R.drawable.icon_spotify_loggedout, ctx = context)

                else ->
                    thumbnail?.load(images[0].url, R.drawable.icon_spotify_loggedin, context)
            }
        }

        title?.text = data.name
        // The songs string is used as a format pattern filled with the track total, such as 12.
        songsCount?.text = String.format(context.resources.getString(R.string.songs), data.tracks.total)
    }
}
