/*
 * Stores the collaborators every cell-window delegate needs and builds empty CellWindow views from
 * them for a RecyclerView adapter. init must run before generateCellWindow, because the factory
 * call passes the stored context, resource, config, player, manager, event and gesture fields
 * straight through, and they stay null until init sets them. generateCellWindow also records the
 * parent ViewGroup. switchPlayWindowMode later hands that parent to each registered listener, but
 * only when the mode really changes. Subclasses add their view holders to
 * onPlayWindowModeChangeListeners so that each holder can resize its own cell on a mode switch.
 */
package com.android.dhsdk.play.windowcomponent.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;
import com.android.dhsdk.play.windowcomponent.adapter.delegate.AdapterDelegate;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * * @description 窗格代理抽象类 {@link androidx.recyclerview.widget.RecyclerView}
 */
public abstract class AbsCellWindowDelegate extends AdapterDelegate<List<PlayerWindowInfo>> {
    protected  Context context;
    protected  PlayWindowResource resource;
    protected  IPlayGlobalConfigGet playGlobalConfigGet;
    protected  IMediaPlayInner mediaPlay;
    protected  IPlayWindowInner playWindowManager;
    protected  IWindowEvent windowEvent;
    protected  WindowGestureManager windowGestureManager;
    protected  PlayWindowMode playWindowMode;
    /**
     * Set only by generateCellWindow, so it is null until the first cell has been created;
     * listeners receive it as the container whose size they measure.
     */
    protected ViewGroup parent;
    /**
     * Listeners are called in the order they were added, and each one gets the same parent, new
     * mode and old mode.
     */
    protected List<OnPlayWindowModeChangeListener> onPlayWindowModeChangeListeners = new ArrayList<>();

    /**
     * 初始化
     *
     * @param context
     * @param resource
     * @param playGlobalConfigGet
     * @param mediaPlay
     * @param playWindowManager
     * @param windowEvent
     * @param windowGestureManager
     * @param playWindowMode
     */
    protected void init(Context context, PlayWindowResource resource, IPlayGlobalConfigGet playGlobalConfigGet, IMediaPlayInner mediaPlay, IPlayWindowInner playWindowManager, IWindowEvent windowEvent, WindowGestureManager windowGestureManager, PlayWindowMode playWindowMode) {
        // Only stores references and does no other work; call it before any view holder is
        // created.
        this.context = context;
        this.resource = resource;
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.mediaPlay = mediaPlay;
        this.playWindowManager = playWindowManager;
        this.windowEvent = windowEvent;
        this.windowGestureManager = windowGestureManager;
        this.playWindowMode = playWindowMode;
    }

    /**
     * The base binding does nothing, so a subclass can call super here without side effects.
     */
    @Override
    protected void onBindViewHolder(final List<PlayerWindowInfo> listInfos, final int position, final RecyclerView.ViewHolder holder, final List<Object> payloads) {
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * 获取 cellWindow
     *
     * @param group
     * @return
     */
    protected CellWindow generateCellWindow(ViewGroup group) {
        // Each call overwrites the stored parent with the latest group, so mode-change callbacks
        // always get the most recent container.
        parent = group;
        return CellWindow.EMPTY(context, resource, playGlobalConfigGet, mediaPlay, playWindowManager, windowEvent,
                windowGestureManager);
    }

    /**
     * 切换模式
     *
     * @param mode 模式
     */
    protected void switchPlayWindowMode(PlayWindowMode mode) {
        // A call with the mode already stored does nothing, so listeners only hear about real
        // changes. The field is updated before the loop, so a listener that reads it already sees
        // the new mode.
        PlayWindowMode oldMode = playWindowMode;
        if (oldMode != mode) {
            playWindowMode = mode;
            for (OnPlayWindowModeChangeListener listener : onPlayWindowModeChangeListeners) {
                listener.onPlayWindowModeChange(parent, mode, oldMode);
            }
        }
    }

    /**
     * 窗格 模式切换 回调
     */
    public interface OnPlayWindowModeChangeListener {
        /**
         * 监听
         *
         * @param playWindowMode
         * @param oldMode
         */
        void onPlayWindowModeChange(ViewGroup parent, PlayWindowMode playWindowMode, PlayWindowMode oldMode);
    }
}
