package com.galtedex.core.utils.permission.request

/**
 * 权限请求链上的一个任务；finish 后交给下一个任务，最后一个结束时回调结果
 */
abstract class BaseTask(@JvmField protected val pb: PermissionBuilder) {

    var next: BaseTask? = null

    private val explainScope by lazy { ExplainScope(pb, this) }
    private val forwardScope by lazy { ForwardScope(pb, this) }

    fun getExplainScope(): ExplainScope = explainScope

    fun getForwardScope(): ForwardScope = forwardScope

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
