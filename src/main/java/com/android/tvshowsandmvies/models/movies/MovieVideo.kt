/*
 * One video as Gson parses it; title is shown and searched.
 */
package com.android.tvshowsandmvies.models.movies

data class MovieVideo(
    val title: String,
)
