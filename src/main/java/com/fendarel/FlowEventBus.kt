/*
 * Routes events between posters and observers through shared flows kept in maps keyed by a string,
 * normally the event's simple class name. getFlow finds or lazily creates the flow for a key, post
 * emits into it from a main-thread coroutine, and each observe variant launches a collector that
 * filters by type and, when bound to a lifecycle, delivers only once the owner reaches a minimum
 * state. Sticky flows replay their latest event to new collectors, while ordinary flows replay
 * nothing. Flows for string keys of any value type live in a separate map.
 */
package com.fendarel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * flow实现的eventBus 可单点分发 可支持多点监听
 */
object FlowEventBus {

    /**
     * flow events
     */
    private val flowEvents = ConcurrentHashMap<String, MutableSharedFlow<Event>>()

    /**
     * sticky flow events
     */
    private val stickyEvents = ConcurrentHashMap<String, MutableSharedFlow<Event>>()

    /**
     * 获取事件所在的flow
     * @param key 事件key
     * @param isSticky 是否sticky event
     */
    fun getFlow(key: String, isSticky: Boolean = false): MutableSharedFlow<Event> {
        // Sticky and ordinary flows for the same key are separate, so an event posted as sticky
        // reaches only observers that asked for sticky.
        val flows = if (isSticky) stickyEvents else flowEvents
        var flow: MutableSharedFlow<Event>? = flows[key]
        // 如果取不到，就生成
        if (flow == null) {
            // A replay of 1 keeps the latest sticky event for later collectors; with 0, an event
            // posted while nobody collects is lost.
            flow = MutableSharedFlow(replay = if (isSticky) 1 else 0)
            // If another thread stored a flow first, putIfAbsent returns that one, so concurrent
            // callers share a single flow and the new one is dropped.
            flow = flows.putIfAbsent(key, flow) ?: flow
        }
        return flow!!
    }

    /**
     * 事件发射
     * @param event 发射的事件
     * @param isSticky 是否sticky event
     */
    fun post(event: Event, isSticky: Boolean = false) {
        // The launch keeps post non-suspending, and emit runs on the main thread.
        MainScope().launch {
            // Matching is by simple class name only, so observers must ask for a type with the
            // same simple name.
            val key: String = event::class.java.simpleName
            val flow = getFlow(key, isSticky)
            flow.emit(event)
        }
    }

    /**
     * 监听永远接收事件
     * @param dispatcher 分发调度器 默认main
     * @param onReceived 事件处理
     */
    inline fun <reified T : Event> observeForever(
            dispatcher: CoroutineDispatcher = Dispatchers.Main,
            noinline onReceived: (t: T) -> Unit
    ) {
        // This collector is not tied to any lifecycle and no Job is returned to stop it.
        MainScope().launch(dispatcher) {
            val key: String = T::class.java.simpleName
            // Only the ordinary flow is read, so sticky events never replay here.
            val flow = getFlow(key)
            flow.collect {
                if (it is T) {
                    onReceived(it)
                }
            }
        }
    }

    /**
     * 监听事件
     * @param lifecycleOwner
     * @param minState 需要绑定的最小生命周期
     * @param dispatcher 分发调度器 默认main
     * @param isSticky 是否sticky event
     * @param onReceived 事件处理
     */
    inline fun <reified T : Any> observe(
            lifecycleOwner: LifecycleOwner,
            minState: Lifecycle.State = Lifecycle.State.CREATED,
            dispatcher: CoroutineDispatcher = Dispatchers.Main,
            isSticky: Boolean = false,
            noinline onReceived: (t: T) -> Unit
    ): Job {
        return lifecycleOwner.lifecycleScope.launch(dispatcher) {
            val key: String = T::class.java.simpleName
            val flow = getFlow(key, isSticky)
            flow.collect {
                // Each received event waits here until the lifecycle is at least minState before
                // the handler runs.
                lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                    if (it is T) {
                        onReceived(it)
                    }
                }
            }
        }
    }

    /**
     * key events: any value type, dispatched by key instead of class name
     */
    val keyEvents = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    /**
     * 按key监听事件
     * @param key 事件key
     * @param onReceived 事件处理
     */
    inline fun <reified T> observe(
            lifecycleOwner: LifecycleOwner,
            key: String,
            noinline onReceived: (t: T) -> Unit
    ): Job {
        return lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // getOrPut creates a flow with no replay, so only values emitted after collection
            // starts arrive.
            keyEvents.getOrPut(key) { MutableSharedFlow() }.collect {
                if (it is T) {
                    onReceived(it)
                }
            }
        }
    }

    /**
     * 监听与 event 同类名的事件，onReceive 抛出的异常交给 onError
     * @param sticky 是否sticky event
     * @param removeStickyOnReceive 收到sticky event后是否将其清除
     */
    fun <T : Any> observeWithLifecycle(
            event: Event,
            lifecycleOwner: LifecycleOwner,
            minState: Lifecycle.State = Lifecycle.State.CREATED,
            sticky: Boolean = false,
            removeStickyOnReceive: Boolean = false,
            onReceive: (t: T) -> Unit,
            onError: (e: Throwable) -> Unit = {}
    ): Job {
        // The flow is resolved before launching, from the runtime class of the given event.
        val flow = getFlow(event::class.java.simpleName, sticky)
        return lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            flow.collect {
                lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                    // T is erased, so a wrong type fails at the cast; runCatching routes that and
                    // any handler exception to onError.
                    @Suppress("UNCHECKED_CAST")
                    runCatching { onReceive(it as T) }.onFailure(onError)
                    if (sticky && removeStickyOnReceive) {
                        // Clearing the replay cache stops later observers from receiving this
                        // sticky event again.
                        flow.resetReplayCache()
                    }
                }
            }
        }
    }
}
