package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView

/**
 * The protected constructor allows creation only from inside this class.
 */
class InfoHolder protected constructor() : RecyclerView.ViewHolder(null) {}
