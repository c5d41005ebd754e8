/*
 * Immutable holder of eleven String fields; as a data class it gets value-based equals, hashCode,
 * copy and toString.
 */
package com.android.tvshowsandmvies.models.webplayermodel

data class WebPlayerModel(
    val index: String,
    val title: String,
    val stream: String,
    val main_category: String,
    val child_category: String,
    val id: String,
    val sub_child_category: String,
    val device_id: String,
    val mac_address: String,
    val auth: String,
    val page: String,
)
