/*
 * Exposes ViewPager2's first child, cast to RecyclerView, as a property.
 */
package com.valvorix.betting.ui

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

val ViewPager2.recyclerView: RecyclerView
    get() = get(0) as RecyclerView
