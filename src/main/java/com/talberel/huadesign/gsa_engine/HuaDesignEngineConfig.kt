/*
 * Holds the engine in one lazily created, synchronized shared instance; assigning customEngine
 * replaces the default engine.
 */
package com.talberel.huadesign.gsa_engine

/**
 * 引擎配置
 */
class HuaDesignEngineConfig {


    /**
     * 自定义一些扩展引擎
     */
    var customEngine: IHuaDesignEngine = DefaultHuaDesignEngine()

    companion object {
        val getInstance: HuaDesignEngineConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HuaDesignEngineConfig() }
    }
}
