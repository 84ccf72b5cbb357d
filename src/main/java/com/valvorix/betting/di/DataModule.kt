/*
 * Builds the network stack. An interceptor stamps each request with the user's session token and a
 * User-Agent, and an OkHttpClient chains logging with that interceptor. A singleton Retrofit wraps
 * the client with RxJava2 call adapters and Gson conversion, and Api is generated from it. Dagger
 * resolves these in reverse order: Api needs Retrofit, Retrofit needs the client, and the client
 * needs the Interceptor. The token is read from App.instance on every request, so a login or
 * logout takes effect without rebuilding the client.
 */
package com.valvorix.betting.di

import android.os.Build

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.valvorix.betting.App
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.utils.LocaleUtils

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class DataModule {

    // Adds the session token and a client description to every request.
    @Provides
    fun provideHttpInterceptor(): Interceptor {
        return object: Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                // This is read per call rather than captured once, so it reflects whichever user
                // is current when the request is sent.
                val sessionId = App.instance.user?.sessionId ?: ""

                val request = original.newBuilder()
                .header("Authorization", "Bearer " + sessionId)
                .header("User-Agent", "com.valvorix.betting/1.0.2.19 Android/"
                        + Build.VERSION.RELEASE
                        + "/" + LocaleUtils.getLanguageWithTag()
                        + " " +  Build.MODEL)
                .method(original.method, original.body)
                .build()
                return chain.proceed(request)
            }
        }
    }

    /**
     * This provider has no scope, so each injection builds a fresh client. The singleton Retrofit
     * keeps only the one it received first.
     */
    @Provides
    fun provideOkHttpClient(httpInterceptor: Interceptor): OkHttpClient {
        val builder = OkHttpClient().newBuilder()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // The logging interceptor is added first, so it runs before the header interceptor and
        // logs the request as it was before those headers were set.
        return builder.addInterceptor(loggingInterceptor)
                .addInterceptor(httpInterceptor)
                .build()
    }

    @Provides
    @Singleton
    fun provideRestAdapter(client: OkHttpClient): Retrofit {
        // Relative paths declared in Api resolve against this base URL, which ends in a slash.
        return Retrofit.Builder()
                .baseUrl("https://api.sports-service.example/app/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    @Provides
    @Singleton
    fun providesApi(retrofit: Retrofit): Api = retrofit.create(Api::class.java)

}
