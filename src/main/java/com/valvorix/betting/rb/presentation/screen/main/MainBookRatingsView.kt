package com.valvorix.betting.rb.presentation.screen.main

import moxy.MvpView

/**
 * View of a screen that only hosts others; its presenter sends it no commands.
 */
interface MainBookRatingsView : MvpView
