/*
 * Builds the Koin module that wires the app's network stack for one BuildApiType. A header
 * interceptor and a silent logging interceptor go into one OkHttpClient. Two named Retrofit
 * instances and an ApolloClient share that client, and the REST and static service interfaces are
 * created from those Retrofits. Base URLs are picked by the api type, and every URL except the
 * static ones carries the network language. Koin resolves each binding on first request, so the
 * chain runs from interceptor to client to adapter to service only when a service is first
 * injected.
 */
package com.valvorix.betting.koin.modules

import android.os.Build
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.subscription.SubscriptionConnectionParams
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import com.valvorix.betting.App
import com.valvorix.betting.BuildConfig
import com.valvorix.betting.config.BuildApiType
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.data.net.StaticApi
import com.valvorix.betting.data.net.source.match.NetworkRestMatchSource
import com.valvorix.betting.data.net.source.match.NetworkRestMatchSourceImpl
import com.valvorix.betting.reciever.ConnectionStateMonitor
import com.valvorix.betting.reciever.ConnectionStateMonitorImpl
import com.valvorix.betting.utils.LocaleUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Top-level vals are initialised once, when this file's class is first loaded, so the language in
 * these URLs is the one active at that moment and stays fixed for the process.
 */
private val PRODUCTION_REST_URL = "https://api.newsfeed.example/betting_insider/${LocaleUtils.getNetworkLanguage()}/"
private val PRODUCTION_GRAPH_QL_URL = "https://oddsapp.example/graphql/${LocaleUtils.getNetworkLanguage()}/"
private val PRODUCTION_GRAPH_QL_WEB_SOCKET_URL = "wss://oddsapp.example/graphql/${LocaleUtils.getNetworkLanguage()}/"
private val STAGE_GRAPH_QL_URL = "https://stage.oddsapp.example/graphql/${LocaleUtils.getNetworkLanguage()}/"
private val STAGE_GRAPH_QL_WEB_SOCKET_URL = "wss://stage.oddsapp.example/graphql/${LocaleUtils.getNetworkLanguage()}/"
private val TEST_REST_URL = "https://rest-api.stage.oddsapp.example/betting_insider/${LocaleUtils.getNetworkLanguage()}/"
private val TEST_GRAPH_QL_WEB_SOCKET_URL = "wss://gw.dev.oddsapp.example/graphql/${LocaleUtils.getNetworkLanguage()}/"
private val TEST_GRAPH_QL_URL = "https://gw.dev.oddsapp.example/graphql/${LocaleUtils.getNetworkLanguage()}/"
// LOCAL: every service under the one base URL; the web socket is the GraphQL URL with ws:// (wss://).
private val LOCAL_REST_URL = "${BuildConfig.BACKEND_URL}betting_insider/${LocaleUtils.getNetworkLanguage()}/"
private val LOCAL_GRAPH_QL_URL = "${BuildConfig.BACKEND_URL}graphql/${LocaleUtils.getNetworkLanguage()}/"
/**
 * Only the first "http" is swapped, which is the scheme when BACKEND_URL starts with it.
 */
private val LOCAL_GRAPH_QL_WEB_SOCKET_URL = LOCAL_GRAPH_QL_URL.replaceFirst("http", "ws")
/**
 * Unlike the other LOCAL URLs, the static base has no language segment.
 */
private val LOCAL_STATIC_URL = "${BuildConfig.BACKEND_URL}static/"

/**
 * apiType is captured by the closures below, so calling this again with another type builds a
 * separate module with other hosts.
 */
fun getNetworkModule(apiType: BuildApiType) = module {

    single<ApiRest> {
        // The qualifier string must match the one on the Retrofit definition exactly; a mismatch
        // fails only when Koin resolves it at runtime.
        provideApi(get(named("rest api retrofit")))
    }

    // The old REST service (data/net/Api) of the old user and match calls, on the same REST base.
    single<Api> { get<Retrofit>(named("rest api retrofit")).create(Api::class.java) }

    single<StaticApi> {
        provideStaticApi(get(named("static api retrofit")))
    }

    single(named("rest api retrofit")) {
        // Both Retrofit singles take the same OkHttpClient single through get(), so they share its
        // interceptors and connection pool.
        provideRestAdapter(get(), apiType)
    }

    single(named("static api retrofit")) {
        provideStaticAdapter(get(), apiType)
    }

    single<OkHttpClient> {
        provideOkHttpClient(get())
    }

    single<Interceptor> {
        // This binding is unqualified, and provideOkHttpClient's get() resolves to it.
        provideHttpInterceptor()
    }

    single<ApolloClient> {
        provideApolloClient(get(), apiType)
    }

    factory<ConnectionStateMonitor> {
        // A factory, so each injection gets a new monitor bound to the application context.
        ConnectionStateMonitorImpl(androidContext())
    }

    single<NetworkRestMatchSource> {
        NetworkRestMatchSourceImpl(get())
    }
}

// Adds session, client and device headers to every request.
fun provideHttpInterceptor(): Interceptor =
    Interceptor { chain ->
        val original = chain.request()
        // header() replaces any value already set under that name. The user is read on every
        // request, so a new session id takes effect without rebuilding the client; with no user
        // the value is "Bearer " and nothing after it.
        chain.proceed(
            original.newBuilder()
                .header("Authorization", "Bearer ${App.instance.user?.sessionId ?: ""}")
                .header(
                    "User-Agent",
                    "com.valvorix.betting/6.5.0.318 Android/${Build.VERSION.RELEASE}/${LocaleUtils.getLanguageWithTag()} ${Build.MODEL}",
                )
                .header("apollographql-client-name", "com.valvorix.betting")
                .header("apollographql-client-version", "6.5.0")
                .header("device-id", App.instance.deviceId)
                .method(original.method, original.body)
                .build()
        )
    }

fun provideOkHttpClient(
    httpInterceptor: Interceptor
): OkHttpClient {
    val builder = OkHttpClient.Builder()
    val interceptor = HttpLoggingInterceptor()
    // With NONE nothing is logged; raise the level to see traffic.
    interceptor.level = HttpLoggingInterceptor.Level.NONE
    // Application interceptors run in the order added, so the logger sees the request before the
    // headers below are added.
    return builder
        .addInterceptor(interceptor)
        .addInterceptor(httpInterceptor)
        .build()
}

fun provideApolloClient(
    client: OkHttpClient,
    buildApiType: BuildApiType
): ApolloClient {
    val subscriptionConnectionParams = SubscriptionConnectionParams(mapOf("Sec-WebSocket-Protocol" to "graphql-ws"))
    // The when has to cover every BuildApiType, so a new value must be mapped here and in the REST
    // and static adapters.
    val (url, webSocket) = with(buildApiType) {
        // with() makes this the api type, so the when matches on it.
        when (this) {
            BuildApiType.PRODUCTION -> PRODUCTION_GRAPH_QL_URL to PRODUCTION_GRAPH_QL_WEB_SOCKET_URL
            BuildApiType.STAGE -> STAGE_GRAPH_QL_URL to STAGE_GRAPH_QL_WEB_SOCKET_URL
            BuildApiType.TEST -> TEST_GRAPH_QL_URL to TEST_GRAPH_QL_WEB_SOCKET_URL
            BuildApiType.LOCAL -> LOCAL_GRAPH_QL_URL to LOCAL_GRAPH_QL_WEB_SOCKET_URL
        }
    }
    return ApolloClient.builder()
        .serverUrl(url)
        .okHttpClient(client)
        .subscriptionConnectionParams(subscriptionConnectionParams)
        .subscriptionTransportFactory(WebSocketSubscriptionTransport.Factory(webSocket, client)).build()
}

fun provideRestAdapter(
    client: OkHttpClient,
    buildApiType: BuildApiType
): Retrofit {
    // STAGE and TEST both use the TEST REST host; PRODUCTION and LOCAL get their own.
    val url = when (buildApiType) {
        // For example, STAGE falls to else and uses TEST_REST_URL.
        BuildApiType.PRODUCTION -> PRODUCTION_REST_URL
        BuildApiType.LOCAL -> LOCAL_REST_URL
        else -> TEST_REST_URL
    }
    // The Rx adapter lets service methods return RxJava 2 types, and Gson converts request and
    // response bodies. Retrofit requires base URLs ending in "/", which these all do.
    return Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

fun provideStaticAdapter(
    client: OkHttpClient,
    buildApiType: BuildApiType
): Retrofit {
    // TEST and STAGE read from the "dev/" folder of the same storage host; LOCAL from its own base.
    val url = when (buildApiType) {
        BuildApiType.PRODUCTION -> "https://storage.oddsapp.example/"
        BuildApiType.LOCAL -> LOCAL_STATIC_URL
        else -> "https://storage.oddsapp.example/dev/"
    }
    return Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

/**
 * create() builds an implementation from the interface's annotations; it is called once because
 * the binding is a single.
 */
fun provideApi(retrofit: Retrofit): ApiRest =
    retrofit.create(ApiRest::class.java)

fun provideStaticApi(retrofit: Retrofit): StaticApi =
    retrofit.create(StaticApi::class.java)
