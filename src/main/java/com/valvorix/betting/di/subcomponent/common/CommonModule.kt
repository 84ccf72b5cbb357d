/*
 * Reuses ActivityModule's bindings for the given activity and declares no provider methods of its
 * own.
 */
package com.valvorix.betting.di.subcomponent.common

import com.valvorix.betting.activity.BaseActivity
import com.valvorix.betting.di.ActivityModule
import dagger.Module

@Module
@CommonScope
class CommonModule(activity: BaseActivity) : ActivityModule(activity)
