package com.valvorix.betting.main

/**
 * Opens the rating screen with default arguments and does not request the next event.
 */
class SubscribeTopUsersShowRatingFragment(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        // Both arguments take their default values
        activity.showRatingFragment()
    }
}
