/*
 * Resolves each feature module's service provider through ARouter by path and casts the result to
 * that module's interface. Every getter builds a route from a RouterPath constant (HongDun uses a
 * literal path), calls navigation() and casts. The properties at the end only forward to those
 * getters, so reading one runs the same lookup again. The class keeps no state of its own, so
 * whether repeated calls return the same instance depends on ARouter.
 */
package com.fendarel

import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.api.IAPPBridge
import com.fendarel.api.IDeviceAdd
import com.fendarel.api.IHomeImplProvider
import com.fendarel.api.IMessageProvider
import com.fendarel.api.IMultiWindowPlay
import com.fendarel.api.INetProvider
import com.fendarel.api.IPlay
import com.fendarel.home.IHomeProvider
import com.galtedex.protocol.router.frame.tab.IDHFrameTabHomeProvider
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMessageProvider
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMyProvider
import com.galtedex.protocol.router.frame.tab.IDHFrameTabShoppingMallProvider
import com.galtedex.protocol.router.h5.IH5Provider
import com.galtedex.protocol.router.hongdun.IDHHongDunSpaceProvider
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.pay.IDHPayProvider
import com.galtedex.protocol.router.rn.IRNProvider
import com.galtedex.protocol.router.scene.ISceneProvider

/**
 * Never instantiated for its behaviour; all lookups live in the companion object.
 */
class SMBProviderManager {
    companion object {
        @JvmStatic
        fun getMessageProvider(): IMessageProvider {
            // The cast is to a non-null type, so if no module is registered at this path and
            // navigation() yields null, the cast throws instead of returning null; a provider of
            // the wrong type throws ClassCastException.
            return ARouter.getInstance()
                    .build(RouterPath.MESSAGE_PROVIDER).navigation() as IMessageProvider
        }

        fun getHomeImplProvider(): IHomeImplProvider {
            return ARouter.getInstance()
                    .build(RouterPath.HOME_PROVIDER).navigation() as IHomeImplProvider
        }

        fun getDeviceAddProvider(): IDeviceAdd {
            return ARouter.getInstance()
                    .build(RouterPath.DEVICE_ADD_PROVIDER).navigation() as IDeviceAdd
        }

        /**
         * Used from Java as a static call, like the message provider getter.
         */
        @JvmStatic
        fun getPlayProvider(): IPlay {
            return ARouter.getInstance()
                    .build(RouterPath.DEVICE_PLAY_PROVIDER).navigation() as IPlay
        }

        fun getMultiWindowPlayProvider(): IMultiWindowPlay {
            return ARouter.getInstance()
                .build(RouterPath.DEVICE_MULTI_WINDOW_PLAY_PROVIDER).navigation() as IMultiWindowPlay
        }

        @JvmStatic
        fun getAPPBridgeProvider(): IAPPBridge {
            return ARouter.getInstance()
                    .build(RouterPath.APP_BRIDGE_PROVIDER).navigation() as IAPPBridge
        }

        @JvmStatic
        fun getHomeProvider(): IHomeProvider {
            // Routes to DEVICE_HOME_PROVIDER, not HOME_PROVIDER; the latter belongs to
            // getHomeImplProvider.
            return ARouter.getInstance()
                .build(RouterPath.DEVICE_HOME_PROVIDER).navigation() as IHomeProvider
        }


        @JvmStatic
        fun getUserProvider(): IDHLoginProvider {
            return ARouter.getInstance()
                .build(RouterPath.SERVICE_USER).navigation() as IDHLoginProvider
        }

        fun getPayProvider(): IDHPayProvider {
            return ARouter.getInstance()
                    .build(RouterPath.PAY_PROVIDER).navigation() as IDHPayProvider
        }

        fun getRNProvider(): IRNProvider {
            return ARouter.getInstance()
                    .build(RouterPath.RN_PROVIDER).navigation() as IRNProvider
        }

        fun getH5Provider(): IH5Provider {
            return ARouter.getInstance()
                    .build(RouterPath.H5_PROVIDER).navigation() as IH5Provider
        }

        fun getTabHomeProvider(): IDHFrameTabHomeProvider {
            return ARouter.getInstance()
                .build(RouterPath.SERVICE_TAB_HOME).navigation() as IDHFrameTabHomeProvider
        }

        fun getTabMessageProvider(): IDHFrameTabMessageProvider {
            return ARouter.getInstance()
                .build(RouterPath.SERVICE_TAB_MESSAGE).navigation() as IDHFrameTabMessageProvider
        }

        fun getTabShoppingMallProvider(): IDHFrameTabShoppingMallProvider {
            return ARouter.getInstance()
                .build(RouterPath.SERVICE_TAB_SHOPPING_MALL).navigation() as IDHFrameTabShoppingMallProvider
        }

        fun getTabMyProvider(): IDHFrameTabMyProvider {
            return ARouter.getInstance()
                .build(RouterPath.SERVICE_TAB_MY).navigation() as IDHFrameTabMyProvider
        }

        /**
         * Looks up RouterPath.SERVICE_MODULE_SPACE and returns it as an ISceneProvider.
         */
        fun getGalteDexSpaceProvider(): ISceneProvider {
            return ARouter.getInstance()
                .build(RouterPath.SERVICE_MODULE_SPACE).navigation() as ISceneProvider
        }

        // 可能未集成该模块，此时返回 null
        fun getHongDunSpaceProvider(): IDHHongDunSpaceProvider? {
            // Casting to a nullable type lets a null from navigation() pass through unchanged, so
            // callers must handle a missing module.
            return ARouter.getInstance()
                .build("/moduleHongDun/hongDunSpace").navigation() as IDHHongDunSpaceProvider?
        }

        @JvmStatic
        fun getNetProvider(): INetProvider {
            return ARouter.getInstance()
                .build(RouterPath.REQUEST_PARAMS_PROVIDER).navigation() as INetProvider
        }

        // Kotlin callers read these providers as properties too (SMBProviderManager.userProvider)
        val userProvider: IDHLoginProvider @JvmName("userProvider") get() = getUserProvider()
        val homeProvider: IHomeProvider @JvmName("homeProvider") get() = getHomeProvider()
        val playProvider: IPlay @JvmName("playProvider") get() = getPlayProvider()
        val aPPBridgeProvider: IAPPBridge @JvmName("aPPBridgeProvider") get() = getAPPBridgeProvider()
        val galteDexSpaceProvider: ISceneProvider @JvmName("galteDexSpaceProvider") get() = getGalteDexSpaceProvider()
        /**
         * Nullable like its getter, so reading it may give null.
         */
        val hongDunSpaceProvider: IDHHongDunSpaceProvider? @JvmName("hongDunSpaceProvider") get() = getHongDunSpaceProvider()
        val multiWindowPlayProvider: IMultiWindowPlay @JvmName("multiWindowPlayProvider") get() = getMultiWindowPlayProvider()
        val netProvider: INetProvider @JvmName("netProvider") get() = getNetProvider()
        val rnProvider: IRNProvider @JvmName("rnProvider") get() = getRNProvider()
        /**
         * Same lookup as rnProvider; the two JVM names differ only in letter case, so both can
         * exist.
         */
        val rNProvider: IRNProvider @JvmName("rNProvider") get() = getRNProvider()
        val tabMessageProvider: IDHFrameTabMessageProvider @JvmName("tabMessageProvider") get() = getTabMessageProvider()
        val tabMyProvider: IDHFrameTabMyProvider @JvmName("tabMyProvider") get() = getTabMyProvider()
        val h5Provider: IH5Provider @JvmName("h5Provider") get() = getH5Provider()
        /**
         * Same lookup as h5Provider, under a capitalised name.
         */
        val H5Provider: IH5Provider @JvmName("H5Provider") get() = getH5Provider()
        val APPBridgeProvider: IAPPBridge @JvmName("APPBridgeProvider") get() = getAPPBridgeProvider()
        val HomeProvider: IHomeProvider @JvmName("HomeProvider") get() = getHomeProvider()
        /**
         * Like the other capitalised properties, this only forwards to the matching getter and
         * adds no caching.
         */
        val PlayProvider: IPlay @JvmName("PlayProvider") get() = getPlayProvider()
    }

}
