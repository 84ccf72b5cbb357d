/*
 * Single callback contract that receives a list of event models.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.EventModel

interface GoalListView {
    fun onGoalList(events: List<EventModel>)
}
