/*
 * Converts a NewLineModel into a LineModel, keeping only type and name.
 */
@file:JvmName("NewLineModelKt")

package com.valvorix.betting.match.domain.model

import com.valvorix.betting.model.LineModel

fun NewLineModel.toOldLineModel(): LineModel = LineModel(type, name)
