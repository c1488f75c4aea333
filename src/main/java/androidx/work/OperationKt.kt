/*
 * Suspends until the operation's result future completes, then returns its SUCCESS state.
 */
package androidx.work

public suspend inline fun Operation.await(): Operation.State.SUCCESS = result.await()
