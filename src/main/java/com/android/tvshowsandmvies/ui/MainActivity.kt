/*
 * Entry screen whose Movies and Apps views each start their activity; it then builds viewState
 * through ViewStateFactory.
 */
package com.android.tvshowsandmvies.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.android.trivisiontv.R
import com.android.tvshowsandmvies.ui.apps.InstalledAppActivity
import com.android.tvshowsandmvies.ui.movie.MovieMainActivity

import s3.n_2

/**
 * The launcher screen: a side row with Movies and Apps over the back row.
 */
class MainActivity : Activity() {
    /**
     * Assigned at the end of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewState: n_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The !! fails at once if activity_main has no movies view; the same holds for the apps
        // view below.
        findViewById<View>(R.id.movies)!!.setOnClickListener {
            startActivity(Intent(this, MovieMainActivity::class.java))
        }
        findViewById<View>(R.id.apps)!!.setOnClickListener {
            startActivity(Intent(this, InstalledAppActivity::class.java))
        }
        viewState = ViewStateFactory(this).invoke()
    }
}
