// Stand-in for the pre-1.0 kotlinx.coroutines.experimental API (gone with Kotlin 1.3's
// kotlin.coroutines.experimental); not that library. Only what the app calls, over the current
// kotlinx.coroutines: CommonPool is the default background dispatcher, async starts a coroutine
// not bound to any scope (as the old top-level async did) and returns its Deferred.
package kotlinx.coroutines.experimental

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async as scopeAsync

val CommonPool: CoroutineDispatcher = Dispatchers.Default

@OptIn(DelicateCoroutinesApi::class)
fun <T> async(context: CoroutineContext = CommonPool, block: suspend CoroutineScope.() -> T): Deferred<T> =
    GlobalScope.scopeAsync(context, block = block)
