// Stand-in for kotlinx.coroutines.experimental (kotlinx-coroutines 0.x, whose
// kotlin.coroutines.experimental base is gone from today's stdlib): the two members the old code
// calls (fragment/SocialFragment), on today's kotlinx.coroutines.
package kotlinx.coroutines.experimental

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async as scopeAsync
import kotlin.coroutines.CoroutineContext

/** The shared pool for background work: today's default dispatcher. */
val CommonPool: CoroutineContext = Dispatchers.Default

/** Starts [block] in [context], not tied to any scope, and gives its result as a Deferred. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T> async(context: CoroutineContext, block: suspend CoroutineScope.() -> T): Deferred<T> =
    GlobalScope.scopeAsync(context, block = block)
