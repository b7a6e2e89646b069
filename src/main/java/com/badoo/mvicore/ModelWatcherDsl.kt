package com.badoo.mvicore

/**
 * DSL marker that keeps nested model watcher blocks from resolving to functions
 * of outer scopes.
 */
@DslMarker
annotation class ModelWatcherDsl
