package com.valvorix.betting.rb.presentation.screen.main;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

// Saved state
public class MainBookRatingsView$$State extends MvpViewState<MainBookRatingsView> implements MainBookRatingsView
{
}
