/*
 * Delivers each new value at most once per observer by wrapping every observer in a proxy that
 * checks a shared version counter. Setters bump the counter, each new proxy starts from the newest
 * version already delivered, and a map from original observers to proxies lets removal calls and
 * owner destruction find the right proxy.
 */
package com.ralrevel.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/***
@brief: 非粘性LiveData，通过版本号控制数据分发，每个新版本的值只回调一次。
 */
open class NonStickyLiveData<T> : MutableLiveData<T> {
    /**
     * Keyed by the caller's observer, so registering the same observer again reuses its proxy and
     * removal can find it.
     */
    private val observersMap = mutableMapOf<Observer<in T>, NonStickyLiveData<T>.NonStickyObserver<T>>()

    /**
     * Bumped before super so that the synchronous dispatch inside setValue already sees the new
     * version.
     */
    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun postValue(value: T) {
        version++
        super.postValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Lifecycle proxies also observe the owner itself, so they drop their own map entry when
        // it is destroyed.
        val wrapObserver = observersMap.getOrPut(observer) {
            LifecycleExternalObserver(owner = owner, liveData = this, observer = observer).also {
                observersMap[observer] = it
                owner.lifecycle.addObserver(it)
            }
        }
        super.observe(owner, wrapObserver)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapObserver = observersMap.getOrPut(observer) {
            NonStickyObserver(observer).also {
                observersMap[observer] = it
            }
        }
        super.observeForever(wrapObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val findObserver = observersMap.remove(observer)
        if (findObserver != null) {
            super.removeObserver(findObserver)
        } else {
            super.removeObserver(observer)
        }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        //先移除绑定这个owner的所有代理observer
        observersMap.asSequence().filter {
            it.value.isAttachTo(owner)
        }.map { it.key }.toList().forEach {
            observersMap.remove(it)
        }
        super.removeObservers(owner)
    }

    open inner class NonStickyObserver<T>(val observer: Observer<in T>?) : Observer<T> {
        /**
         * Example: a value is set at version 0 and not yet delivered, so lastVersion is -1 and
         * this proxy still receives it; once it is delivered, lastVersion is 0 and later proxies
         * skip that value.
         */
        private var observerVersion = lastVersion

        override fun onChanged(t: T) {
            if (version > observerVersion) {
                observer?.onChanged(t)
                // Each observer tracks its own delivered version; lastVersion on the LiveData
                // records the newest delivered version for observers registered later.
                observerVersion = version
                lastVersion = version
            }
        }

        open fun isAttachTo(owner: LifecycleOwner): Boolean = false
    }

    private val VERSION_START = -1
    private var version = VERSION_START
    private var lastVersion = VERSION_START

    init {
        // Covers the value constructor, which stores its initial value without calling setValue,
        // so that value counts as version 0.
        if (value != null) {
            version += 1
        }
    }

    constructor() : super()

    constructor(value: T) : super(value)

    inner class LifecycleExternalObserver<T>(observer: Observer<in T>, private val liveData: NonStickyLiveData<T>, val owner: LifecycleOwner) :
        NonStickyObserver<T>(observer), DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            liveData.observersMap.remove(observer)
            owner.lifecycle.removeObserver(this)
        }

        override fun isAttachTo(owner: LifecycleOwner): Boolean {
            return owner == this.owner
        }
    }
}
