/*
 * Names the two playlist kinds that the view-holder factory maps to separate item layouts.
 */
package com.torravio.m5k.viewholders

enum class PlaylistType {
    RECOMMENDED,
    YOURS
}
