/*
 * Open base that holds the RxAppCompatActivity for activity-level modules to extend.
 */
package com.valvorix.betting.di

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

open class ActivityModule(val activity: RxAppCompatActivity)
