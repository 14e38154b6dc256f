/*
 * Playlist holder bound to the user's own playlist item layout, with inherited binding.
 */
package com.torravio.m5k.viewholders

import android.content.Context
import android.view.ViewGroup

import com.torravio.m5k.R

class YourPlaylistViewHolder(context: Context,
                             parent: ViewGroup) : PlaylistViewHolder(context, R.layout.item_your_playlist, parent)
