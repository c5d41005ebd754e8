/*
 * Response shapes for categories; childCategory may be null, and catName labels the side-list
 * rows.
 */
package com.android.tvshowsandmvies.models.movies

class NewModel {
    data class Category(
        val categoryName: String,
        val childCategory: List<ChildCategory>?,
    )

    data class ChildCategory(
        val catId: String,
        val catName: String,
    )
}
