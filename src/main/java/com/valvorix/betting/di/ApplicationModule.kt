/*
 * Dagger module that exposes the App as the Context and uses it to build one PreferenceUtils and
 * one Picasso, all singleton-scoped.
 */
package com.valvorix.betting.di

import android.content.Context

import com.squareup.picasso.Picasso
import com.valvorix.betting.App
import com.valvorix.betting.utils.PreferenceUtils

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(private val app: App) {
    /**
     * The two providers below take Context, so they receive this same App instance.
     */
    @Provides
    @Singleton
    fun provideApplicationContext(): Context = app

    @Provides
    @Singleton
    fun providePreferenceUtils(context: Context): PreferenceUtils = PreferenceUtils(context)

    @Provides
    @Singleton
    fun providePicasso(context: Context): Picasso = Picasso.Builder(context).build()
}
