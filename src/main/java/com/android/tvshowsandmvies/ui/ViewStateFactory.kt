/*
 * Creates a default n_2 with n_2.a_2 and passes it to ViewStateConfigurator in a t3.c_2 wrapper.
 * It then returns a new n_2 built from base's nine fields, read after that call.
 */
package com.android.tvshowsandmvies.ui

import s3.n_2

class ViewStateFactory constructor(private val activity: MainActivity) : Function0<n_2> {
    override fun invoke(): n_2 {
        val base = n_2.a_2()
        ViewStateConfigurator(activity).invoke(t3.c_2(base))
        val backRowViewState = base.h
        val sideRowViewState = base.i
        return n_2(
            base.a,
            base.b,
            base.c,
            base.d,
            base.e,
            base.f,
            base.g,
            backRowViewState,
            sideRowViewState
        )
    }
}
