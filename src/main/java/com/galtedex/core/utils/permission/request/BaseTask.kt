/*
 * A permission task holds the shared PermissionBuilder and a link to the next task. Its explain
 * and forward scopes are built lazily, once per task, so their dialog buttons call back into this
 * same task's requestAgain or finish.
 */
package com.galtedex.core.utils.permission.request

/**
 * 权限请求链上的一个任务；finish 后交给下一个任务，最后一个结束时回调结果
 */
abstract class BaseTask(@JvmField protected val pb: PermissionBuilder) {

    /**
     * Set by PermissionBuilder.request before the first task starts; null marks the last task.
     */
    var next: BaseTask? = null

    private val explainScopeInstance by lazy { ExplainScope(pb, this) }
    private val forwardScopeInstance by lazy { ForwardScope(pb, this) }

    fun getExplainScope(): ExplainScope = explainScopeInstance

    fun getForwardScope(): ForwardScope = forwardScopeInstance

    abstract fun request()

    /** 用户看过解释后再次申请 */
    abstract fun requestAgain(permissions: MutableList<String>)

    fun finish() {
        val nextTask = next
        if (nextTask != null) {
            nextTask.request()
        } else {
            pb.endRequest()
        }
    }
}
