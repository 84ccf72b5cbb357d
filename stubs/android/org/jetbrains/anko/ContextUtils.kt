// Stand-in for Anko (org.jetbrains.anko); not the library.
// Only the member the app calls: layoutInflater.
package org.jetbrains.anko

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
