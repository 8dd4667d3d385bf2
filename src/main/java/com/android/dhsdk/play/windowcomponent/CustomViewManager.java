/*
 * Keeps the overlay views of a multi-window video player at three levels: the whole play window,
 * each cell window, and each cell's main and child video surfaces. It builds them from registered
 * generators and relays player and window events to them. A request to add a view by type and key
 * is matched to the first generator that accepts it and recorded in customViewInfoSet, then one
 * instance is built for each cell window that already exists (a single one at play-window level).
 * onCellWindowCreated, onChildCellPlayWindowAdded and onPlayWindowInitialized build the instances
 * still missing for windows that appear later. Instances sit in three ConcurrentHashMaps whose
 * cell and surface keys embed the owning window's hashCode, so lookup, removal and per-window
 * listing all rebuild the same key strings. Most IWindowEvent and IMediaPlayEvent callbacks fan
 * out to the play, cell and surface maps in that order, handing the call to each view that
 * implements the matching interface.
 */
package com.android.dhsdk.play.windowcomponent;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.customview.CellSelectedBorderCustomView;
import com.android.dhsdk.play.customview.DefaultIndicatorView;
import com.android.dhsdk.play.customview.DefaultStatusCustomView;
import com.android.dhsdk.play.customview.ICustomViewGenerator;
import com.android.dhsdk.play.customview.LoadingCustomView;
import com.android.dhsdk.play.customview.PlayFailedCustomView;
import com.android.dhsdk.play.customview.SimpleCustomBaseView;
import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PageWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements IWindowEvent and IMediaPlayEvent only to relay those callbacks to the views it holds.
 * Its own state is the registry (three view maps, the recorded type/key pairs and the generator
 * list) plus the style values that the built-in generator reads each time it builds a view.
 * Because of that, most style setters change both the built-in views that already exist and the
 * ones generated later.
 */
public class CustomViewManager implements IWindowEvent, IMediaPlayEvent {

    /**
     * In play window's custom view map.
     * key 为自定义View的唯一标识，每个窗口内部不能重复。
     */
    private final Map<String, CustomBaseView> playCustomViewsMap = new ConcurrentHashMap<>();

    /**
     * In cell window's custom view map.
     * key 为自定义View的唯一标识+CellWindow事例的HashCode值，因为每个窗口内部ID可能是一样的。
     */
    private final Map<String, CustomBaseView> cellCustomViewsMap = new ConcurrentHashMap<>();

    /**
     * In surface window's custom view map.
     * key 为自定义View的唯一标识+CellPlayWindow事例的HashCode值，因为每个窗口内部ID可能是一样的。
     */
    private final Map<String, CustomBaseView> surfaceCustomViewsMap = new ConcurrentHashMap<>();

    /**
     * 因为自定义View为延迟实例化，所以记录外界添加的自定义View型号和Key。
     * 当然，内置的默认自定义View也会装载到此结构。
     */
    private final Set<CustomViewInfo> customViewInfoSet = new HashSet<>();

    /**
     * 自定义View的生成器记录结构
     */
    private final List<ICustomViewGenerator> customViewGenerators = new ArrayList<>();

    /**
     * Read on every add: when isAddCustomViewWhenShow() is true, a new view is only recorded in a
     * map and is not attached to any window by this class. It also supplies the flags that decide
     * which built-in views the constructor registers, and it is passed into each generated loading
     * and play-failed view.
     */
    private final IPlayGlobalConfigGet playGlobalConfigGet;
    /**
     * Host of all cell windows. When null, addPlayCustomView, the generator-based adds and the
     * removeXxxCustomView methods return at once, and the built-in generator returns null, so no
     * built-in view is created.
     */
    private final PlayWindow playWindow;

    // 边框宽度
    private float cellWindowBorderWidth = -1;
    // 边框颜色资源ID
    private int cellWindowBorderColorId = 0;
    // 传给默认loading视图：surface视图创建时是否显示loading
    private boolean showLoadingWhenViewAdded = false;

    // 开启按钮图片
    private Bitmap openBitmap;

    // 播放失败时候的刷新按钮图标
    private Bitmap refreshBitmap;

    // 播放失败时候的帮助按钮文字
    private String helpStr;

    /**
     * Custom resource read from the play window in the constructor. It stays null when no play
     * window is given, and it is handed unchanged to each new LoadingCustomView.
     */
    private PlayWindowResource resource;

    /**
     * Stores the collaborators and copies the border colour and width from the window's custom
     * resource so that the built-in border view starts with them. It then registers the built-in
     * generator and the default views. Every field must be set before
     * createDefaultCustomViewAndGenerator runs, because the default views it adds are generated at
     * once for any cell windows that already exist, and the generator reads these fields.
     */
    public CustomViewManager(PlayWindow playWindow,
                             PlayerWindowManager playerWindowManager,
                             IPlayGlobalConfigGet playGlobalConfigGet,
                             PlayerScreenshotManager playerScreenshotManager
    ) {
        this.playWindow = playWindow;
        this.playerWindowManager = playerWindowManager;
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.playerScreenshotManager = playerScreenshotManager;
        // Without a play window the border fields keep their sentinels, -1 for width and 0 for
        // colour, which the built-in generator treats as "leave the view's own default".
        if(playWindow != null){
             // getCustomResource() is dereferenced right away, so a non-null play window must also
             // supply a non-null resource.
             this.resource = playWindow.getCustomResource();
             this.cellWindowBorderColorId = resource.getCellWindowBorderColor();
             this.cellWindowBorderWidth = resource.getCellWindowBorderWidth();
        }

        // Runs last so that the generator sees the border values read above. It may already create
        // views, since adding a default view generates instances for every cell window the play
        // window reports as created.
        createDefaultCustomViewAndGenerator();
    }

    /**
     * 添加一个自定义View生成器
     *
     * @param generator 自定义View生成器
     */
    public void addCustomViewGenerator(ICustomViewGenerator generator) {
        // The duplicate check uses the generator's equals. Insertion order is the order in which
        // addCustomView(type, key) tries the generators, so the built-in generator registered in
        // the constructor is always consulted before any generator added later.
        if (!customViewGenerators.contains(generator)) {
            customViewGenerators.add(generator);
        }
    }

    /**
     * 通过自定义View的唯一标识和类型来添加一个自定义View到播放窗口
     *
     * @param customViewType 自定义View的类型
     * @param key            自定义View的唯一标识
     */
    public void addCustomView(CustomViewType customViewType, String key) {
        DHPlayerLog.debug("Window addCustomView customViewType=" + customViewType + " key=" + key);

        // Picks the first generator whose match() accepts the pair; later generators are not
        // asked, even if they would match too. Example: when the built-in generator comes first
        // and a user generator also matches IN_CELL_WINDOW with custom_view_default_status, the
        // built-in one builds the view.
        boolean matched = false;
        ICustomViewGenerator useGenerator = null;
        for (ICustomViewGenerator generator : customViewGenerators) {
            if (generator.match(customViewType, key)) {
                matched = true;
                useGenerator = generator;
                break;
            }
        }

        // With no matching generator nothing is recorded in customViewInfoSet, so cell windows
        // created later will not receive this view either.
        if (!matched) {
            DHPlayerLog.error("addCustomView Cannot find useful generator! key=" + key);
            return;
        }

        // Dispatches by level. A type other than these three falls through silently, even after a
        // successful match.
        if (customViewType == CustomViewType.IN_PLAY_WINDOW) {
            addPlayCustomView(useGenerator, customViewType, key);
        } else if (customViewType == CustomViewType.IN_CELL_WINDOW) {
            addCellCustomView(useGenerator, customViewType, key);
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW) {
            addSurfaceCustomView(useGenerator, customViewType, key);
        }
    }

    /**
     * 添加一个自定义View实例到指定窗口
     *
     * @param customView 自定义View实例
     */
    public void addCustomView(int winIndex, CustomBaseView customView) {
        // Adds a view the caller built rather than generating one. Because a view can be attached
        // to only one window, this path targets the single window chosen by winIndex, and winIndex
        // is ignored for IN_PLAY_WINDOW. The type and key come from the view itself; if either is
        // missing the call does nothing.
        CustomViewType customViewType = customView.getCustomViewType();
        String key = customView.getKey();
        if (customViewType == null || TextUtils.isEmpty(key)) {
            return;
        }

        if (customViewType == CustomViewType.IN_PLAY_WINDOW) {
            addPlayCustomView(customView);
        } else if (customViewType == CustomViewType.IN_CELL_WINDOW) {
            // An unknown winIndex yields no cell window, and the view is then neither stored nor
            // attached.
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                addCellCustomView(cellWindow, customView);
            }
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW) {
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                if (cellWindow.getCellPlayWin() != null) {
                    addSurfaceCustomView(cellWindow.getCellPlayWin(), customView);
                } else if (cellWindow.getChildCellPlayWin() != null) {
                    // A single instance can have only one parent. It goes to the main surface, or
                    // to the child surface when there is no main one, and is then flagged as child.
                    customView.setChild(true);
                    addSurfaceCustomView(cellWindow.getChildCellPlayWin(), customView);
                }
            }
        }
    }

    /**
     * 通过自定义View的唯一标识和类型来移除一个自定义View到播放窗口
     *
     * @param customViewType 自定义View的类型
     * @param key            自定义View的唯一标识
     */
    public void removeCustomView(int winIndex, CustomViewType customViewType, String key) {
        // Removes from one window only and leaves customViewInfoSet untouched. A cell window
        // created afterwards therefore still receives a fresh instance of this type and key;
        // removeCustomView(type, key) is the call that stops that.
        if (customViewType == CustomViewType.IN_PLAY_WINDOW) {
            removePlayCustomView(key);
        } else if (customViewType == CustomViewType.IN_CELL_WINDOW) {
            // An unknown winIndex yields no cell window, and nothing is removed.
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                removeCellCustomView(cellWindow, key);
            }
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW) {
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                // Both surfaces are tried, unlike addCustomView(int, CustomBaseView), which places
                // the view on one of them. A view put on either surface is therefore found here.
                if (cellWindow.getCellPlayWin() != null) {
                    removeSurfaceCustomView(cellWindow.getCellPlayWin(), key);
                }
                if (cellWindow.getChildCellPlayWin() != null) {
                    removeSurfaceCustomView(cellWindow.getChildCellPlayWin(), key);
                }
            }
        }
    }

    /**
     * 移除一个自定义View到播放窗口
     *
     * @param type 自定义View的类型
     * @param key  自定义View的唯一标识
     */
    public void removeCustomView(CustomViewType type, String key) {
        // Dropping the record first stops onCellWindowCreated, onChildCellPlayWindowAdded and
        // onPlayWindowInitialized from rebuilding the view. CustomViewInfo equality is by type and
        // key, so the new object passed here finds the stored one.
        this.customViewInfoSet.remove(new CustomViewInfo(type, key));
        // Cell and surface removal rebuild the key for each cell window the play window reports as
        // created, and remove only the entries keyed to those windows.
        if (type == CustomViewType.IN_PLAY_WINDOW) {
            removePlayCustomView(key);
        } else if (type == CustomViewType.IN_CELL_WINDOW) {
            removeCellCustomView(key);
        } else if (type == CustomViewType.IN_SURFACE_WINDOW) {
            removeSurfaceCustomView(key);
        }
    }

    /**
     * 通过自定义View的唯一标识来获得自定义View
     *
     * @param key 自定义View的唯一标识
     * @return 自定义View
     */
    public CustomBaseView getPlayCustomView(String key) {
        // Play-window keys are stored raw, with no window prefix, since there is one play window
        // per manager.
        return this.playCustomViewsMap.get(key);
    }

    /**
     * 通过自定义View的唯一标识来获得自定义View
     *
     * @param customViewType 自定义View的类型
     * @param key            自定义View的唯一标识
     * @return 自定义View
     */
    public CustomBaseView getCustomView(CellWindow cellWindow, CustomViewType customViewType, String key, boolean isChildCellPlayWin) {
        // IN_PLAY_WINDOW is not handled here and yields null; getPlayCustomView covers that level.
        if (customViewType == CustomViewType.IN_CELL_WINDOW) {
            return this.cellCustomViewsMap.get(getCellCustomViewKey(cellWindow, key));
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW) {
            // isChildCellPlayWin picks which surface's key is built. If that surface is absent the
            // result is null; there is no fallback to the other surface.
            CellPlayWindow surfaceCellWindow = isChildCellPlayWin ?
                    cellWindow.getChildCellPlayWin() : cellWindow.getCellPlayWin();
            if (surfaceCellWindow != null) {
                return this.surfaceCustomViewsMap.get(getSurfaceCustomViewKey(surfaceCellWindow, key));
            }
        }
        return null;
    }

    /**
     * 通过自定义View的类型来获得自定义View集合
     *
     * @param customViewType 自定义View的类型
     * @return 自定义View集合
     */
    public List<CustomBaseView> getCustomViews(CustomViewType customViewType) {
        if (customViewType == CustomViewType.IN_PLAY_WINDOW) {
            // Each branch returns a new list copied from the map's current values, so a caller may
            // change it without touching the registry. An unknown type gets an immutable empty
            // list.
            return new ArrayList<>(playCustomViewsMap.values());
        } else if (customViewType == CustomViewType.IN_CELL_WINDOW) {
            return new ArrayList<>(cellCustomViewsMap.values());
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW) {
            return new ArrayList<>(surfaceCustomViewsMap.values());
        }
        return Collections.emptyList();
    }

    /**
     * 通过自定义View的窗口索引获取CellWindow然后获得加入到内部的自定义View集合。
     *
     * @param winIndex 窗口索引
     * @return 自定义View集合
     */
    public List<CustomBaseView> getCustomViews(int winIndex) {
        // An unknown winIndex returns an immutable empty list, so callers must not add to the
        // result.
        CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
        if (cellWindow != null) {
            return getCustomViews(cellWindow);
        }
        return Collections.emptyList();
    }

    /**
     * 通过自定义View的窗口索引和内部画面索引获取CellPlayWindow然后获得加入到内部的自定义View集合，
     * 此处能获得具体小画面的自定义View。
     *
     * @param winIndex          窗口索引
     * @param handleWindowIndex 小画面索引
     * @return 自定义View集合
     */
    public List<CustomBaseView> getCustomViews(int winIndex, int handleWindowIndex) {
        // Looks up one surface inside a cell window by its handle index and lists only the views
        // keyed to that surface, leaving out the cell-level ones.
        CellPlayWindow handlePlayWindow = playWindow.getCellPlayWindowByWinIndex(winIndex, handleWindowIndex);
        if (handlePlayWindow != null) {
            return getCustomViews(handlePlayWindow);
        }
        return Collections.emptyList();
    }

    /**
     * 通过CellWindow实例获得加入到内部相关的自定义View集合
     *
     * @param cellWindow {@link CellWindow}
     * @return 自定义View集合
     */
    public List<CustomBaseView> getCustomViews(CellWindow cellWindow) {
        // Collects the cell-level and surface-level views of this window into a new list;
        // play-window views are never included.
        List<CustomBaseView> customViews = new ArrayList<>();

        // Matches keys by prefix on "cell-" plus the window hash and "-". The key layout is
        // described at getCellCustomViewKey.
        for (Map.Entry<String, CustomBaseView> entry : this.cellCustomViewsMap.entrySet()) {
            // The trailing dash matters. For a window with hashCode 12 the prefix is "cell-12-",
            // so an entry "cell-123-x" that belongs to another window does not match.
            if (entry.getKey().startsWith("cell-" + cellWindow.hashCode() + "-")) {
                customViews.add(entry.getValue());
            }
        }

        // Surface views are gathered only when the main surface exists; the child surface's
        // entries are picked up in the same pass. A cell window that has only a child surface
        // contributes its cell-level views alone.
        CellPlayWindow cellPlayWin = cellWindow.getCellPlayWin();
        CellPlayWindow childCellPlayWin = cellWindow.getChildCellPlayWin();
        if (cellPlayWin != null) {
            for (Map.Entry<String, CustomBaseView> entry : this.surfaceCustomViewsMap.entrySet()) {
                // else-if is enough here, because each entry key carries exactly one surface hash.
                if (entry.getKey().startsWith("surface-" + cellPlayWin.hashCode() + "-")) {
                    customViews.add(entry.getValue());
                } else if (childCellPlayWin != null && entry.getKey().startsWith("surface-" + childCellPlayWin.hashCode() + "-")) {
                    customViews.add(entry.getValue());
                }
            }
        }

        return customViews;
    }

    /**
     * 通过CellPlayWindow实例获得加入到内部相关的自定义View集合
     *
     * @param cellWindow {@link CellPlayWindow}
     * @return 自定义View集合
     */
    public List<CustomBaseView> getCustomViews(CellPlayWindow cellWindow) {
        List<CustomBaseView> customViews = new ArrayList<>();

        for (Map.Entry<String, CustomBaseView> entry : this.surfaceCustomViewsMap.entrySet()) {
            // Same prefix rule as getCustomViews(CellWindow). The trailing dash keeps a surface
            // with hashCode 12 from matching the entries of a surface whose hashCode is 123.
            if (entry.getKey().startsWith("surface-" + cellWindow.hashCode() + "-")) {
                customViews.add(entry.getValue());
            }
        }

        return customViews;
    }

    /**
     * 获得所有自定义View集合
     *
     * @return 自定义View集合
     */
    public List<CustomBaseView> getAllCustomViews() {
        // Order is play views, then cell views, then surface views. Within each level the order
        // follows ConcurrentHashMap iteration, which is not insertion order.
        List<CustomBaseView> customViews = new ArrayList<>();
        customViews.addAll(new ArrayList<>(playCustomViewsMap.values()));
        customViews.addAll(new ArrayList<>(cellCustomViewsMap.values()));
        customViews.addAll(new ArrayList<>(surfaceCustomViewsMap.values()));

        return customViews;
    }

    /**
     * 通过自定义View的类型和唯一标识来添加一个自定义View到播放窗口
     */
    public void addPlayCustomView(ICustomViewGenerator generator, CustomViewType customViewType, String key) {
        // Returns before anything is recorded when there is no play window.
        if (playWindow == null) {
            return;
        }
        // The pair is recorded even when no instance is created below (empty key, an instance
        // already present, or a generator returning null). onPlayWindowInitialized therefore tries
        // it again for any key still missing from the map.
        this.customViewInfoSet.add(new CustomViewInfo(customViewType, key));
        // The duplicate check and later lookups use the requested key, but the entry is stored
        // under the generated view's getKey(). They find it only when the two are equal.
        if (customViewType == CustomViewType.IN_PLAY_WINDOW && !TextUtils.isEmpty(key) &&
                playCustomViewsMap.get(key) == null) {
            CustomBaseView simpleCustomBaseView = generator.generate(customViewType, key);
            if (simpleCustomBaseView != null) {
                // The view gets its back-reference to the play window before it is attached or
                // stored.
                simpleCustomBaseView.setPlayWindow(playWindow);
                // When isAddCustomViewWhenShow() is true the view is only registered; this class
                // does not attach it to the window.
                if (!playGlobalConfigGet.isAddCustomViewWhenShow()) {
                    playWindow.addCustomView(simpleCustomBaseView);
                }
                playCustomViewsMap.put(simpleCustomBaseView.getKey(), simpleCustomBaseView);
            }
        }
    }

    /**
     * {@link #addCustomView(int, CustomBaseView)}
     */
    public void addPlayCustomView(CustomBaseView customView) {
        // Instance variant reached from addCustomView(int, CustomBaseView). Unlike the generator
        // path, the type comes from the view and is not compared with IN_PLAY_WINDOW here.
        CustomViewType customViewType = customView.getCustomViewType();
        String key = customView.getKey();
        if (playWindow == null || customViewType == null || TextUtils.isEmpty(key)) {
            return;
        }
        this.customViewInfoSet.add(new CustomViewInfo(customViewType, key));
        // An existing entry under the same key wins. The new instance is then ignored and is not
        // attached.
        if (playCustomViewsMap.get(key) == null) {
            customView.setPlayWindow(playWindow);
            if (!playGlobalConfigGet.isAddCustomViewWhenShow()) {
                playWindow.addCustomView(customView);
            }
            playCustomViewsMap.put(customView.getKey(), customView);
        }
    }

    /**
     * 通过自定义View的唯一标识来界面和内存移除一个自定义View
     */
    public void removePlayCustomView(String key) {
        if (playWindow == null) {
            return;
        }
        // Removes the map entry before detaching the view, and a missing key does nothing. The
        // customViewInfoSet record stays, so onPlayWindowInitialized can create the view again.
        CustomBaseView customView = playCustomViewsMap.get(key);
        if (customView != null) {
            playCustomViewsMap.remove(key);
            playWindow.removeCustomView(customView);
        }
    }

    /**
     * 通过自定义View的类型和唯一标识来添加一个自定义View到播放窗口
     */
    public void addCellCustomView(ICustomViewGenerator generatorUseful, CustomViewType customViewType, String key) {
        if (playWindow == null) {
            return;
        }
        // One generated instance per created cell window, because a view can be attached to only
        // one parent. Example: with four created cell windows and none holding the key yet,
        // generate() runs four times and four entries of the form "cell-<hash>-<key>" are stored.
        this.customViewInfoSet.add(new CustomViewInfo(customViewType, key));
        List<CellWindow> cellWindows = playWindow.getCellWindowInViewHolderCreated();
        // A null or empty list creates nothing now. The pair recorded above still lets
        // onCellWindowCreated build the view as each cell window appears.
        if (cellWindows != null && !cellWindows.isEmpty()) {
            for (CellWindow cellWindow : cellWindows) {
                // Windows that already hold the key are skipped, so repeated calls do not stack
                // duplicate instances in one window.
                if (cellWindow != null && customViewType == CustomViewType.IN_CELL_WINDOW
                        && !TextUtils.isEmpty(key)
                        && cellCustomViewsMap.get(getCellCustomViewKey(cellWindow, key)) == null) {
                    CustomBaseView customBaseView = generatorUseful.generate(customViewType, key);
                    if (customBaseView != null) {
                        customBaseView.setPlayWindow(playWindow);
                        if (!playGlobalConfigGet.isAddCustomViewWhenShow()) {
                            cellWindow.addCustomView(customBaseView);
                        }
                        cellCustomViewsMap.put(getCellCustomViewKey(cellWindow, customBaseView.getKey()), customBaseView);
                    }
                }
            }
        }
    }

    /**
     * {@link #addCustomView(int, CustomBaseView)}
     */
    public void addCellCustomView(CellWindow cellWindow, CustomBaseView customView) {
        CustomViewType customViewType = customView.getCustomViewType();
        String key = customView.getKey();
        // Refuses the view when one with this key is already stored for this cell window, and
        // keeps the existing one. This path does not add to customViewInfoSet, so cell windows
        // created later do not receive the view.
        if (customViewType == null || TextUtils.isEmpty(key) ||
                cellCustomViewsMap.get(getCellCustomViewKey(cellWindow, key)) != null) {
            return;
        }

        if (!playGlobalConfigGet.isAddCustomViewWhenShow()) {
            cellWindow.addCustomView(customView);
        }
        cellCustomViewsMap.put(getCellCustomViewKey(cellWindow, key), customView);
    }

    /**
     * 通过自定义View的唯一标识来界面和内存移除一个自定义View
     */
    public void removeCellCustomView(String key) {
        // Returns at once without a play window, since the created cell windows come from it.
        if (playWindow == null) {
            return;
        }
        // Visits every created cell window and removes the entry keyed to it.
        // ConcurrentHashMap.remove returns the removed view, which is then detached, or null for
        // windows that never held the key.
        List<CellWindow> cellWindows = playWindow.getCellWindowInViewHolderCreated();
        if (cellWindows != null && !cellWindows.isEmpty()) {
            for (CellWindow cellWindow : cellWindows) {
                if (cellWindow != null) {
                    CustomBaseView customView = cellCustomViewsMap.remove(getCellCustomViewKey(cellWindow, key));
                    if (customView != null) {
                        cellWindow.removeCustomView(customView);
                    }
                }
            }
        }
    }

    /**
     * 通过自定义View的CellWindow实例和唯一标识来界面和内存移除一个自定义View到播放窗口
     */
    public void removeCellCustomView(CellWindow cellWindow, String key) {
        if (playWindow == null) {
            return;
        }
        // Same step as one pass of the loop above, for a single cell window. cellWindow must be
        // non-null because its hashCode builds the key.
        CustomBaseView customView = cellCustomViewsMap.remove(getCellCustomViewKey(cellWindow, key));
        if (customView != null) {
            cellWindow.removeCustomView(customView);
        }
    }

    /**
     * 通过自定义View的类型和唯一标识来添加一个自定义View到播放窗口
     */
    public void addSurfaceCustomView(ICustomViewGenerator generatorUseful, CustomViewType customViewType, String key) {
        if (playWindow == null) {
            return;
        }
        // Records the pair, then gives each created cell window its own instance on the main
        // surface and another on the child surface when one is present. Example: three cell
        // windows, one of which has a child surface, produce four instances.
        this.customViewInfoSet.add(new CustomViewInfo(customViewType, key));
        List<CellWindow> cellWindows = playWindow.getCellWindowInViewHolderCreated();
        if (cellWindows != null && !cellWindows.isEmpty()) {
            for (CellWindow cellWindow : cellWindows) {
                CellPlayWindow cellPlayWindow = cellWindow.getCellPlayWin();
                if (cellPlayWindow != null) {
                    addSurfaceCustomView(cellPlayWindow, generatorUseful, customViewType, key);
                }


                CellPlayWindow childCellPlayWin = cellWindow.getChildCellPlayWin();
                if (childCellPlayWin != null) {
                    addSurfaceCustomView(childCellPlayWin, generatorUseful, customViewType, key);
                }
            }
        }
    }

    /**
     * {@link #addCustomView(int, CustomBaseView)}
     */
    public void addSurfaceCustomView(CellPlayWindow cellWindow, CustomBaseView customView) {
        CustomViewType customViewType = customView.getCustomViewType();
        String key = customView.getKey();
        // Same duplicate rule as addCellCustomView(CellWindow, CustomBaseView), keyed by surface.
        // The caller decides the view's child flag before calling.
        if (customViewType == null || TextUtils.isEmpty(key) ||
                surfaceCustomViewsMap.get(getSurfaceCustomViewKey(cellWindow, key)) != null) {
            return;
        }

        if (!playGlobalConfigGet.isAddCustomViewWhenShow()) {
            cellWindow.addCustomView(customView);
        }
        surfaceCustomViewsMap.put(getSurfaceCustomViewKey(cellWindow, key), customView);
    }

    /**
     * Generates and stores one instance for a single surface. It skips when the type is not
     * IN_SURFACE_WINDOW, the key is empty, or that surface already holds the key.
     */
    private void addSurfaceCustomView(CellPlayWindow cellWindow, ICustomViewGenerator generatorUseful,
                                      CustomViewType customViewType, String key) {

        if (customViewType == CustomViewType.IN_SURFACE_WINDOW
                && !TextUtils.isEmpty(key)
                && surfaceCustomViewsMap.get(getSurfaceCustomViewKey(cellWindow, key)) == null) {
            CustomBaseView customBaseView = generatorUseful.generate(customViewType, key);
            if (customBaseView != null) {
                customBaseView.setPlayWindow(playWindow);
                // The child flag is copied from the surface, so the same generator serves both
                // main and child surfaces.
                customBaseView.setChild(cellWindow.isChild());
                if (!playGlobalConfigGet.isAddCustomViewWhenShow()) {
                    cellWindow.addCustomView(customBaseView);
                }
                surfaceCustomViewsMap.put(getSurfaceCustomViewKey(cellWindow, key), customBaseView);
            }
        }
    }

    /**
     * 通过自定义View的唯一标识来界面和内存移除一个自定义View
     */
    public void removeSurfaceCustomView(String key) {
        if (playWindow == null) {
            return;
        }
        // Removes the keyed entry from both surfaces of every created cell window. Main and child
        // are handled independently, so one surface having no entry does not stop the other from
        // being cleared.
        List<CellWindow> cellWindows = playWindow.getCellWindowInViewHolderCreated();
        if (cellWindows != null && !cellWindows.isEmpty()) {
            for (CellWindow cellWindow : cellWindows) {
                if (cellWindow != null) {
                    CellPlayWindow surfaceWindowPlayWindow = cellWindow.getCellPlayWin();

                    if (surfaceWindowPlayWindow != null) {
                        CustomBaseView customBaseView = surfaceCustomViewsMap.remove(getSurfaceCustomViewKey(surfaceWindowPlayWindow, key));
                        if (customBaseView != null) {
                            surfaceWindowPlayWindow.removeCustomView(customBaseView);
                        }
                    }

                    CellPlayWindow childCellPlayWin = cellWindow.getChildCellPlayWin();
                    if (childCellPlayWin != null) {
                        CustomBaseView customBaseView = surfaceCustomViewsMap.remove(getSurfaceCustomViewKey(childCellPlayWin, key));
                        if (customBaseView != null) {
                            childCellPlayWin.removeCustomView(customBaseView);
                        }
                    }
                }
            }
        }
    }

    /**
     * 通过自定义View的CellWindow实例和唯一标识来界面和内存移除一个自定义View到播放窗口
     */
    public void removeSurfaceCustomView(CellPlayWindow cellWindow, String key) {
        if (playWindow == null) {
            return;
        }
        // Removes only this surface's entry. The map removal comes first, and the view is detached
        // only if an entry existed.
        CustomBaseView customBaseView = surfaceCustomViewsMap.remove(getSurfaceCustomViewKey(cellWindow, key));
        if (customBaseView != null) {
            cellWindow.removeCustomView(customBaseView);
        }
    }

    /**
     * 判断单个窗口中的某个自定义View是否已记录
     */
    public boolean isCellCustomViewExist(CellWindow cellWindow, String key) {
        // True when a view with this key is stored for the given cell window, whether or not it
        // has been attached.
        return cellCustomViewsMap.get(getCellCustomViewKey(cellWindow, key)) != null;
    }

    private String getCellCustomViewKey(CellWindow cellWindow, String key) {
        // Builds "cell-" + the window's hashCode + "-" + key. Example: a cell window with hashCode
        // 1843 and key custom_view_default_status gives "cell-1843-custom_view_default_status".
        // The prefix scans in getCustomViews spell out the same layout, so both must change
        // together.
        return "cell-" + cellWindow.hashCode() + "-" + key;
    }

    private String getSurfaceCustomViewKey(CellPlayWindow cellPlayWindow, String key) {
        // Same layout for surfaces. Example: a surface with hashCode 77 and key
        // custom_view_loading gives "surface-77-custom_view_loading", and the child and main
        // surfaces of one cell window get distinct keys because they are different instances.
        return "surface-" + cellPlayWindow.hashCode() + "-" + key;
    }

    /**
     * 设置默认的初始化界面的开启按钮图片
     */
    public void setDefaultStatusBitmap(Bitmap openBitmap){
        // Stored for views generated later, then pushed to every existing DefaultStatusCustomView
        // in the cell map. A null bitmap is still pushed to existing views, while the generator
        // skips null for new ones.
        this.openBitmap = openBitmap;
        for (Map.Entry<String, CustomBaseView> entry : cellCustomViewsMap.entrySet()) {
            CustomBaseView customBaseView = entry.getValue();
            if(customBaseView instanceof DefaultStatusCustomView)
                ((DefaultStatusCustomView)customBaseView).setDefaultImage(openBitmap);
        }

    }

    /**
     * 设置播放失败界面的按钮图标
     */
    public void setRefreshImageBitmap(Bitmap bitmap){
        // Same two-step pattern for PlayFailedCustomView, which lives in the surface map. Future
        // play-failed views get the bitmap only when it is non-null.
        this.refreshBitmap = bitmap;
        for (Map.Entry<String, CustomBaseView> entry : surfaceCustomViewsMap.entrySet()) {
            CustomBaseView customBaseView = entry.getValue();
            if(customBaseView instanceof PlayFailedCustomView)
                ((PlayFailedCustomView)customBaseView).setRefreshImage(bitmap);
        }

    }

    /**
     * 设置播放失败界面的按钮文字
     */
    public void setHelpTextStr(String helpStr){
        // Pushes the text to existing play-failed views as given, including null or empty. New
        // views receive it only when TextUtils.isEmpty is false.
        this.helpStr = helpStr;
        for (Map.Entry<String, CustomBaseView> entry : surfaceCustomViewsMap.entrySet()) {
            CustomBaseView customBaseView = entry.getValue();
            if(customBaseView instanceof PlayFailedCustomView)
                ((PlayFailedCustomView)customBaseView).setHelpBtnText(helpStr);
        }
    }

    /**
     * 设置画面边框颜色
     */
    public void setCellWindowBorderColor(int color){
        // 0 acts as "not set" for the generator. Setting 0 therefore reaches existing border
        // views, but new ones keep their own default colour.
        this.cellWindowBorderColorId = color;
        for (Map.Entry<String, CustomBaseView> entry : cellCustomViewsMap.entrySet()) {
            CustomBaseView customBaseView = entry.getValue();
            if(customBaseView instanceof CellSelectedBorderCustomView)
                ((CellSelectedBorderCustomView)customBaseView).setCellWindowBorderColorID(color);
        }
    }

    /**
     * 设置画面边框宽度
     */
    public void setCellWindowBorderWidth(int width){
        // The int is widened into the float field. A value of -1 or lower means "not set" for new
        // border views, yet it still reaches the existing ones.
        this.cellWindowBorderWidth = width;
        for (Map.Entry<String, CustomBaseView> entry : cellCustomViewsMap.entrySet()) {
            CustomBaseView customBaseView = entry.getValue();
            if(customBaseView instanceof CellSelectedBorderCustomView)
                ((CellSelectedBorderCustomView)customBaseView).setCellWindowBorderWidth(width);
        }
    }

    /**
     * 设置SurfaceView在未显示之前时是否显示loading默认未加载时候的view
     */
    public void showLoadingWhenViewAdded(boolean showLoadingWhenViewAdded) {
        // Read only when a LoadingCustomView is generated, so loading views that already exist
        // keep the value they were built with.
        this.showLoadingWhenViewAdded = showLoadingWhenViewAdded;
    }

    /**
     * 设置loading中间的进度条视图
     */
    public void setProgressView(View progressView) {
        // Applied only to loading views that exist now. The view is not stored, so loading views
        // generated later do not receive it.
        for (Map.Entry<String, CustomBaseView> entry : surfaceCustomViewsMap.entrySet()) {
            CustomBaseView customBaseView = entry.getValue();
            if(customBaseView instanceof LoadingCustomView)
                ((LoadingCustomView)customBaseView).setProgressView(progressView);
        }
    }

    /**
     * 创建默认的一些自定义View
     */
    private void createDefaultCustomViewAndGenerator() {
        // The built-in generator maps five fixed type/key pairs to the bundled views. match() and
        // generate() list the same pairs, so a new pair has to go into both: addCustomView(type,
        // key) checks match() first, while the create callbacks call generate() directly.
        addCustomViewGenerator(new ICustomViewGenerator() {
            @Override
            public CustomBaseView generate(CustomViewType customViewType, String key) {

                // Without a play window none of the built-in views can be built, so generate()
                // returns null; match() still accepts the pairs.
                if(playWindow == null)  return null;

                // key.equals throws on a null key, so any caller reaching generate() or match()
                // must pass a non-null key.
                if (customViewType == CustomViewType.IN_PLAY_WINDOW && key.equals("custom_view_default_indicator")) {
                    return new DefaultIndicatorView(playWindow.getContext(), playWindow);
                } else if (customViewType == CustomViewType.IN_CELL_WINDOW && key.equals("custom_view_cell_selected_border")) {
                    // Border values are read from the fields at generation time, so the latest
                    // setCellWindowBorderColor or setCellWindowBorderWidth call applies. The
                    // sentinels 0 and -1 leave the view's own defaults.
                    CellSelectedBorderCustomView simpleCustomBase = new CellSelectedBorderCustomView(playWindow, playWindow.getCustomResource(), false);
                    if(cellWindowBorderColorId != 0){
                        simpleCustomBase.setCellWindowBorderColorID(cellWindowBorderColorId);
                    }
                    if(cellWindowBorderWidth > -1){
                        simpleCustomBase.setCellWindowBorderWidth(cellWindowBorderWidth);
                    }
                    return simpleCustomBase;
                } else if (customViewType == CustomViewType.IN_CELL_WINDOW && key.equals("custom_view_default_status")) {
                    DefaultStatusCustomView defaultStatusCustomView =  new DefaultStatusCustomView(playWindow.getContext(), playWindow.getCustomResource());
                    if(openBitmap != null){
                        defaultStatusCustomView.setDefaultImage(openBitmap);
                    }
                    // A tap on the add button sends an open control for that window and then
                    // selects it, through the window manager passed to the constructor. With a
                    // null manager the tap does nothing.
                    defaultStatusCustomView.setAddCameraBtnClickListener(new DefaultStatusCustomView.OnAddCameraBtnClickListener() {
                        @Override
                        public void onClick(int winIndex) {
                            if(playerWindowManager != null) {
                                playerWindowManager.onControlClick(winIndex, ControlType.Control_Open);
                                playerWindowManager.setSelectWindow(winIndex);
                            }
                        }
                    });
                    return defaultStatusCustomView;

                } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key.equals("custom_view_loading")) {
                    // Receives the current showLoadingWhenViewAdded value and the screenshot
                    // manager. The resource is the one read in the constructor, not a fresh
                    // getCustomResource() call.
                    return new LoadingCustomView(playWindow.getContext(), playGlobalConfigGet, resource,
                            playerScreenshotManager, showLoadingWhenViewAdded);
                } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key.equals("custom_view_play_failed")) {
                    PlayFailedCustomView playFailedCustomView = new PlayFailedCustomView(
                            playWindow.getContext(), playWindow.getCustomResource());
                    // A refresh tap sends both Control_Refresh and Control_Reflash for the window,
                    // in that order, and does nothing when the window manager is null.
                    playFailedCustomView.setPlayFailedCustomViewListener(new PlayFailedCustomView.OnPlayFailedCustomViewListener(){
                        @Override
                        public void onRefreshBtnClick(View view, int winIndex) {
                            if(playerWindowManager != null) {
                                playerWindowManager.onControlClick(winIndex, ControlType.Control_Refresh);
                                playerWindowManager.onControlClick(winIndex, ControlType.Control_Reflash);
                            }
                        }
                    });
                    // Help text and refresh image are applied only when set, so the view keeps its
                    // own defaults otherwise.
                    if(!TextUtils.isEmpty(helpStr)){
                        playFailedCustomView.setHelpBtnText(helpStr);
                    }
                    if(refreshBitmap != null){
                        playFailedCustomView.setRefreshImage(refreshBitmap);
                    }
                    playFailedCustomView.setPlayGlobalConfigGet(playGlobalConfigGet);
                    return playFailedCustomView;
                }
                return null;
            }

            @Override
            public boolean match(CustomViewType customViewType, String key) {
                // Must stay in step with generate(), because addCustomView(type, key) uses this
                // generator only when match() returns true for the pair.
                return (customViewType == CustomViewType.IN_PLAY_WINDOW && key.equals("custom_view_default_indicator"))
                        || (customViewType == CustomViewType.IN_CELL_WINDOW && key.equals("custom_view_cell_selected_border"))
                        || (customViewType == CustomViewType.IN_CELL_WINDOW && key.equals("custom_view_default_status"))
                        || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key.equals("custom_view_loading"))
                        || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key.equals("custom_view_play_failed"));
            }
        });

        // Each enabled default goes through addCustomView, which records the pair and creates
        // instances for the cell windows that exist now. Cell windows made later get theirs from
        // onCellWindowCreated. The order of these calls decides only the order of creation.
        if (playGlobalConfigGet.isShowDefaultSelectedBorder()) {
            this.addCustomView(CustomViewType.IN_CELL_WINDOW, "custom_view_cell_selected_border");
        }

        if(playGlobalConfigGet.isNeedIndicator()){
            this.addCustomView(CustomViewType.IN_PLAY_WINDOW, "custom_view_default_indicator");
        }
        if(playGlobalConfigGet.isShowDefaultInitLayout()){
            this.addCustomView(CustomViewType.IN_CELL_WINDOW, "custom_view_default_status");
        }
        if(playGlobalConfigGet.isShowLoadingView()){
            this.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "custom_view_loading");
        }
        if(playGlobalConfigGet.isShowDefaultPlayFailedLayout()){
            this.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "custom_view_play_failed");
        }
    }


    @Override
    public String onRequest(int winIndex, int streamType, String url, int index) {
        // Returns null and forwards nothing, so no custom view is asked to answer a stream
        // request.
        return null;
    }

    @Override
    public void onReceiveData(int winIndex, int dataSize, int streamType) {
        // Each media callback below has this shape: the same arguments go to the play, cell and
        // surface maps in that order, with winIndex passed through unfiltered. Each view therefore
        // sees the events of every window and must check winIndex itself if it cares.
        this.onReceiveData(playCustomViewsMap, winIndex, dataSize, streamType);
        this.onReceiveData(cellCustomViewsMap, winIndex, dataSize, streamType);
        this.onReceiveData(surfaceCustomViewsMap, winIndex, dataSize, streamType);
    }

    @Override
    public void onStreamTypeChange(int winIndex, int fps, int bitrate, int streamType, int videoType) {
        // fps, bitrate and videoType are passed through untouched; this class keeps no per-window
        // stream state of its own.
        this.onStreamTypeChange(playCustomViewsMap, winIndex, fps, bitrate, streamType, videoType);
        this.onStreamTypeChange(cellCustomViewsMap, winIndex, fps, bitrate, streamType, videoType);
        this.onStreamTypeChange(surfaceCustomViewsMap, winIndex, fps, bitrate, streamType, videoType);
    }

    @Override
    public void onPlayerTimeAndStamp(int winIndex, int playerPort, String time, long tick, long tickDiff, PlayerWindowInfo playerWindowInfo) {
        // Forwarded to IMediaPlayEvent views in all three maps with the same PlayerWindowInfo
        // object; nothing here filters by winIndex or playerPort.
        this.onPlayerTimeAndStamp(playCustomViewsMap, winIndex, playerPort, time, tick, tickDiff, playerWindowInfo);
        this.onPlayerTimeAndStamp(cellCustomViewsMap, winIndex, playerPort, time, tick, tickDiff, playerWindowInfo);
        this.onPlayerTimeAndStamp(surfaceCustomViewsMap, winIndex, playerPort, time, tick, tickDiff, playerWindowInfo);
    }

    @Override
    public void onFileTime(int winIndex, int playerPort, long point, long progress, PlayerWindowInfo playerWindowInfo) {
        this.onFileTime(playCustomViewsMap, winIndex, playerPort, point, progress, playerWindowInfo);
        this.onFileTime(cellCustomViewsMap, winIndex, playerPort, point, progress, playerWindowInfo);
        this.onFileTime(surfaceCustomViewsMap, winIndex, playerPort, point, progress, playerWindowInfo);
    }

    @Override
    public void onPlayerTime(int winIndex, int playerPort, long unixTime, PlayerWindowInfo playerWindowInfo) {
        this.onPlayerTime(playCustomViewsMap, winIndex, playerPort, unixTime, playerWindowInfo);
        this.onPlayerTime(cellCustomViewsMap, winIndex, playerPort, unixTime, playerWindowInfo);
        this.onPlayerTime(surfaceCustomViewsMap, winIndex, playerPort, unixTime, playerWindowInfo);
    }

    @Override
    public void onNetworkDisconnected(int winIndex, int streamType) {
        // As with every media relay here, views that do not implement IMediaPlayEvent never see
        // this event.
        this.onNetworkDisconnected(playCustomViewsMap, winIndex, streamType);
        this.onNetworkDisconnected(cellCustomViewsMap, winIndex, streamType);
        this.onNetworkDisconnected(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onBadFile(int winIndex, int streamType) {
        this.onBadFile(playCustomViewsMap, winIndex, streamType);
        this.onBadFile(cellCustomViewsMap, winIndex, streamType);
        this.onBadFile(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onPlayerCreateFinish(int winIndex, int streamType) {
        this.onPlayerCreateFinish(playCustomViewsMap, winIndex, streamType);
        this.onPlayerCreateFinish(cellCustomViewsMap, winIndex, streamType);
        this.onPlayerCreateFinish(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onStreamLogInfo(int winIndex, int streamType, String info) {
        this.onStreamLogInfo(playCustomViewsMap, winIndex, streamType, info);
        this.onStreamLogInfo(cellCustomViewsMap, winIndex, streamType, info);
        this.onStreamLogInfo(surfaceCustomViewsMap, winIndex, streamType, info);
    }

    @Override
    public void onProgressStatus(int winIndex, int streamType, String info) {
        this.onProgressStatus(playCustomViewsMap, winIndex, streamType, info);
        this.onProgressStatus(cellCustomViewsMap, winIndex, streamType, info);
        this.onProgressStatus(surfaceCustomViewsMap, winIndex, streamType, info);
    }

    @Override
    public void onTransportDetectInfo(int winIndex, int streamType, int category, int value) {
        this.onTransportDetectInfo(playCustomViewsMap, winIndex, streamType, category, value);
        this.onTransportDetectInfo(cellCustomViewsMap, winIndex, streamType, category, value);
        this.onTransportDetectInfo(surfaceCustomViewsMap, winIndex, streamType, category, value);
    }

    @Override
    public void onPlayerResult(int winIndex, int streamType, String code, int type, PlayerWindowInfo playerWindowInfo) {
        // code and type are handed on exactly as received; no result is interpreted at this level.
        this.onPlayerResult(playCustomViewsMap, winIndex, streamType, code, type, playerWindowInfo);
        this.onPlayerResult(cellCustomViewsMap, winIndex, streamType, code, type, playerWindowInfo);
        this.onPlayerResult(surfaceCustomViewsMap, winIndex, streamType, code, type, playerWindowInfo);
    }

    /**
     * Left empty, so custom views never receive onShowPlayView. The same holds for
     * setScrollEnable, onNoMorePage, onTouch, swapWindow, onStreamChanged, onSavedScreenSnapshot
     * and the translate callbacks below.
     */
    @Override
    public void onShowPlayView(int winIndex, int streamType) {

    }

    @Override
    public void setScrollEnable(boolean scrollEnable) {

    }

    @Override
    public void onPageChange(int curPage, int prePage, int changeSrc) {
        // Window-layout callbacks such as this one go only to views implementing IWindowEvent,
        // again across the play, cell and surface maps.
        this.onPageChange(playCustomViewsMap, curPage, prePage, changeSrc);
        this.onPageChange(cellCustomViewsMap, curPage, prePage, changeSrc);
        this.onPageChange(surfaceCustomViewsMap, curPage, prePage, changeSrc);
    }

    @Override
    public void onNoMorePage(boolean isFullScreen) {

    }

    @Override
    public void onSplitNumber(int splitNumber, int realCount, int row, int column) {
        // Split changes are relayed to the views only. The maps are not rebuilt here, so entries
        // keyed to cell windows stay until they are removed or replaced.
        this.onSplitNumber(playCustomViewsMap, splitNumber, realCount, row, column);
        this.onSplitNumber(cellCustomViewsMap, splitNumber, realCount, row, column);
        this.onSplitNumber(surfaceCustomViewsMap, splitNumber, realCount, row, column);
    }

    @Override
    public void onControlClick(int winIndex, ControlType controlType) {
        this.onControlClick(playCustomViewsMap, winIndex, controlType);
        this.onControlClick(cellCustomViewsMap, winIndex, controlType);
        this.onControlClick(surfaceCustomViewsMap, winIndex, controlType);
    }

    @Override
    public void onSelectWinIndexChange(int oldWinIndex, int newWinIndex) {
        // Both indices go to each IWindowEvent view in one call; onWindowSelected and
        // onWindowUnselected are relayed separately further down.
        this.onSelectWinIndexChange(playCustomViewsMap, oldWinIndex, newWinIndex);
        this.onSelectWinIndexChange(cellCustomViewsMap, oldWinIndex, newWinIndex);
        this.onSelectWinIndexChange(surfaceCustomViewsMap, oldWinIndex, newWinIndex);
    }

    @Override
    public boolean onWindowDBClick(int winIndex, int streamType) {
        this.onWindowDBClick(playCustomViewsMap, winIndex, streamType);
        this.onWindowDBClick(cellCustomViewsMap, winIndex, streamType);
        this.onWindowDBClick(surfaceCustomViewsMap, winIndex, streamType);
        // Always returns false. The helper discards each view's boolean, so no view can claim a
        // double click through this class.
        return false;
    }

    @Override
    public void onWindowLongPress(int winIndex, boolean isSupportNoSignal) {
        this.onWindowLongPress(playCustomViewsMap, winIndex, isSupportNoSignal);
        this.onWindowLongPress(cellCustomViewsMap, winIndex, isSupportNoSignal);
        this.onWindowLongPress(surfaceCustomViewsMap, winIndex, isSupportNoSignal);
    }

    @Override
    public void onTouch(int winIndex, MotionEvent motionEvent) {

    }

    @Override
    public void onMoveWindowBegin(int winIndex) {
        // The beginning, moving and end of a window drag are relayed as three separate calls; only
        // the end returns a value.
        this.onMoveWindowBegin(playCustomViewsMap, winIndex);
        this.onMoveWindowBegin(cellCustomViewsMap, winIndex);
        this.onMoveWindowBegin(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onMovingWindow(int winIndex, float absX, float absY) {
        this.onMovingWindow(playCustomViewsMap, winIndex, absX, absY);
        this.onMovingWindow(cellCustomViewsMap, winIndex, absX, absY);
        this.onMovingWindow(surfaceCustomViewsMap, winIndex, absX, absY);
    }

    @Override
    public boolean onMoveWindowEnd(int winIndex) {
        // |= does not short-circuit, so all three maps are visited even after a true result and
        // every view learns the move ended. The result is true when any view returned true.
        boolean result = false;
        result |= this.onMoveWindowEnd(playCustomViewsMap, winIndex);
        result |= this.onMoveWindowEnd(cellCustomViewsMap, winIndex);
        result |= this.onMoveWindowEnd(surfaceCustomViewsMap, winIndex);

        return result;
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        // Fish-eye touch coordinates x and y are forwarded as given, without conversion into any
        // view's coordinate space.
        this.onFishEyeWindowUserClick(playCustomViewsMap, winIndex, x, y);
        this.onFishEyeWindowUserClick(cellCustomViewsMap, winIndex, x, y);
        this.onFishEyeWindowUserClick(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {
        this.onFishEyeWindowUserMoveBegin(playCustomViewsMap, winIndex, x, y);
        this.onFishEyeWindowUserMoveBegin(cellCustomViewsMap, winIndex, x, y);
        this.onFishEyeWindowUserMoveBegin(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {
        this.onFishEyeWindowUserMoving(playCustomViewsMap, winIndex, x, y);
        this.onFishEyeWindowUserMoving(cellCustomViewsMap, winIndex, x, y);
        this.onFishEyeWindowUserMoving(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {
        this.onFishEyeWindowUserMoveEnd(playCustomViewsMap, winIndex, x, y);
        this.onFishEyeWindowUserMoveEnd(cellCustomViewsMap, winIndex, x, y);
        this.onFishEyeWindowUserMoveEnd(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        this.onFishEyeZoomBegin(playCustomViewsMap, winIndex);
        this.onFishEyeZoomBegin(cellCustomViewsMap, winIndex);
        this.onFishEyeZoomBegin(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onFishEyeZooming(int winIndex, float scale) {
        this.onFishEyeZooming(playCustomViewsMap, winIndex, scale);
        this.onFishEyeZooming(cellCustomViewsMap, winIndex, scale);
        this.onFishEyeZooming(surfaceCustomViewsMap, winIndex, scale);
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        this.onFishEyeZoomEnd(playCustomViewsMap, winIndex);
        this.onFishEyeZoomEnd(cellCustomViewsMap, winIndex);
        this.onFishEyeZoomEnd(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onStartSitPosition(int winIndex, float x, float y) {
        this.onStartSitPosition(playCustomViewsMap, winIndex, x, y);
        this.onStartSitPosition(cellCustomViewsMap, winIndex, x, y);
        this.onStartSitPosition(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onDoingSitPosition(int winIndex, float x, float y) {
        this.onDoingSitPosition(playCustomViewsMap, winIndex, x, y);
        this.onDoingSitPosition(cellCustomViewsMap, winIndex, x, y);
        this.onDoingSitPosition(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onStopSitPosition(int winIndex, float x, float y) {
        this.onStopSitPosition(playCustomViewsMap, winIndex, x, y);
        this.onStopSitPosition(cellCustomViewsMap, winIndex, x, y);
        this.onStopSitPosition(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onScrollMoving(int winIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
        // Both MotionEvent objects are the same instances handed to every view in turn, so any
        // change one view makes to them is seen by the views called after it.
        this.onScrollMoving(playCustomViewsMap, winIndex, e1, e2, distanceX, distanceY, direction);
        this.onScrollMoving(cellCustomViewsMap, winIndex, e1, e2, distanceX, distanceY, direction);
        this.onScrollMoving(surfaceCustomViewsMap, winIndex, e1, e2, distanceX, distanceY, direction);
    }

    @Override
    public void onClick(int winIndex, int streamType) {
        this.onClick(playCustomViewsMap, winIndex, streamType);
        this.onClick(cellCustomViewsMap, winIndex, streamType);
        this.onClick(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onRequestSeek(int winIndex) {
        this.onRequestSeek(playCustomViewsMap, winIndex);
        this.onRequestSeek(cellCustomViewsMap, winIndex);
        this.onRequestSeek(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onResumeWindow(int winIndex, int minWindowSize, int streamType) {
        this.onResumeWindow(playCustomViewsMap, winIndex, minWindowSize, streamType);
        this.onResumeWindow(cellCustomViewsMap, winIndex, minWindowSize, streamType);
        this.onResumeWindow(surfaceCustomViewsMap, winIndex, minWindowSize, streamType);
    }

    @Override
    public void onMaxWindow(int winIndex, int realWindowSize, int streamType) {
        this.onMaxWindow(playCustomViewsMap, winIndex, realWindowSize, streamType);
        this.onMaxWindow(cellCustomViewsMap, winIndex, realWindowSize, streamType);
        this.onMaxWindow(surfaceCustomViewsMap, winIndex, realWindowSize, streamType);
    }

    @Override
    public void onSwapCell(int fromWinIndex, int toWinIndex) {
        // Only the indices are forwarded. The cell and surface maps keep their window-hash keys,
        // since keys follow window instances rather than indices.
        this.onSwapCell(playCustomViewsMap, fromWinIndex, toWinIndex);
        this.onSwapCell(cellCustomViewsMap, fromWinIndex, toWinIndex);
        this.onSwapCell(surfaceCustomViewsMap, fromWinIndex, toWinIndex);
    }

    @Override
    public void onPlayPause(int winIndex, int streamType) {
        this.onPlayPause(playCustomViewsMap, winIndex, streamType);
        this.onPlayPause(cellCustomViewsMap, winIndex, streamType);
        this.onPlayPause(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onPlayResume(int winIndex, int streamType) {
        this.onPlayResume(playCustomViewsMap, winIndex, streamType);
        this.onPlayResume(cellCustomViewsMap, winIndex, streamType);
        this.onPlayResume(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onPlayBegan(int winIndex, int streamType, PlayerWindowInfo playerWindowInfo) {
        this.onPlayBegan(playCustomViewsMap, winIndex, streamType, playerWindowInfo);
        this.onPlayBegan(cellCustomViewsMap, winIndex, streamType, playerWindowInfo);
        this.onPlayBegan(surfaceCustomViewsMap, winIndex, streamType, playerWindowInfo);
    }

    @Override
    public void onPlayBackFinished(int winIndex, int streamType) {
        this.onPlayBackFinished(playCustomViewsMap, winIndex, streamType);
        this.onPlayBackFinished(cellCustomViewsMap, winIndex, streamType);
        this.onPlayBackFinished(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onPlaybackFileChanged(int winIndex, int streamType, String fileName) {
        this.onPlaybackFileChanged(playCustomViewsMap, winIndex, streamType, fileName);
        this.onPlaybackFileChanged(cellCustomViewsMap, winIndex, streamType, fileName);
        this.onPlaybackFileChanged(surfaceCustomViewsMap, winIndex, streamType, fileName);
    }

    @Override
    public void onResolutionChanged(int winIndex, int streamType, int width, int height, PlayerWindowInfo playerWindowInfo) {
        this.onResolutionChanged(playCustomViewsMap, winIndex, streamType, width, height, playerWindowInfo);
        this.onResolutionChanged(cellCustomViewsMap, winIndex, streamType, width, height, playerWindowInfo);
        this.onResolutionChanged(surfaceCustomViewsMap, winIndex, streamType, width, height, playerWindowInfo);
    }

    @Override
    public void onEZoomBegin(int winIndex, int streamType) {
        // EZoom callbacks go to IWindowEvent views, not IMediaPlayEvent ones, even though they
        // carry a streamType.
        this.onEZoomBegin(playCustomViewsMap, winIndex, streamType);
        this.onEZoomBegin(cellCustomViewsMap, winIndex, streamType);
        this.onEZoomBegin(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onEZooming(int winIndex, int streamType, float scale) {
        this.onEZooming(playCustomViewsMap, winIndex, streamType, scale);
        this.onEZooming(cellCustomViewsMap, winIndex, streamType, scale);
        this.onEZooming(surfaceCustomViewsMap, winIndex, streamType, scale);
    }

    @Override
    public void onEZoomEnd(int winIndex, int streamType) {
        this.onEZoomEnd(playCustomViewsMap, winIndex, streamType);
        this.onEZoomEnd(cellCustomViewsMap, winIndex, streamType);
        this.onEZoomEnd(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onPTZControl(int winIndex, PtzOperation ptzOperation, boolean ptzFourFlyEnable, boolean isPressOrRelease) {
        // PTZ callbacks likewise go to IWindowEvent views only.
        this.onPTZControl(playCustomViewsMap, winIndex, ptzOperation, ptzFourFlyEnable, isPressOrRelease);
        this.onPTZControl(cellCustomViewsMap, winIndex, ptzOperation, ptzFourFlyEnable, isPressOrRelease);
        this.onPTZControl(surfaceCustomViewsMap, winIndex, ptzOperation, ptzFourFlyEnable, isPressOrRelease);
    }

    @Override
    public void onPTZZooming(int winIndex, float flying, PtzOperation ptzOperation, PtzZoomState state) {
        this.onPTZZooming(playCustomViewsMap, winIndex, flying, ptzOperation, state);
        this.onPTZZooming(cellCustomViewsMap, winIndex, flying, ptzOperation, state);
        this.onPTZZooming(surfaceCustomViewsMap, winIndex, flying, ptzOperation, state);
    }

    @Override
    public void onSnapshotBegin(int winIndex) {
        // Snapshot and record callbacks go to IMediaPlayEvent views only.
        this.onSnapshotBegin(playCustomViewsMap, winIndex);
        this.onSnapshotBegin(cellCustomViewsMap, winIndex);
        this.onSnapshotBegin(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onSnapshotEnd(int winIndex, String snapFilePath, boolean successful) {
        this.onSnapshotEnd(playCustomViewsMap, winIndex, snapFilePath, successful);
        this.onSnapshotEnd(cellCustomViewsMap, winIndex, snapFilePath, successful);
        this.onSnapshotEnd(surfaceCustomViewsMap, winIndex, snapFilePath, successful);
    }

    @Override
    public void onRecordBegin(int winIndex) {
        this.onRecordBegin(playCustomViewsMap, winIndex);
        this.onRecordBegin(cellCustomViewsMap, winIndex);
        this.onRecordBegin(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onRecordEnd(int winIndex, String[] fileName) {
        this.onRecordEnd(playCustomViewsMap, winIndex, fileName);
        this.onRecordEnd(cellCustomViewsMap, winIndex, fileName);
        this.onRecordEnd(surfaceCustomViewsMap, winIndex, fileName);
    }

    @Override
    public void onRequestPlay(int winIndex, int streamType) {
        this.onRequestPlay(playCustomViewsMap, winIndex, streamType);
        this.onRequestPlay(cellCustomViewsMap, winIndex, streamType);
        this.onRequestPlay(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onRequestStop(int winIndex, int streamType, boolean isOfflineStatus) {
        // isOfflineStatus is forwarded unchanged alongside the window and stream.
        this.onRequestStop(playCustomViewsMap, winIndex, streamType, isOfflineStatus);
        this.onRequestStop(cellCustomViewsMap, winIndex, streamType, isOfflineStatus);
        this.onRequestStop(surfaceCustomViewsMap, winIndex, streamType, isOfflineStatus);
    }

    @Override
    public void swapWindow(int winIndex, int winIndex2) {

    }

    @Override
    public void onStreamChanged(int winIndex, int streamType, boolean forcedLive) {

    }

    @Override
    public void onSavedScreenSnapshot(int winIndex, int streamType, String fileName) {

    }

    @Override
    public void onTalkStart(int winIndex) {
        this.onTalkStart(playCustomViewsMap, winIndex);
        this.onTalkStart(cellCustomViewsMap, winIndex);
        this.onTalkStart(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onTalkStop(int winIndex) {
        this.onTalkStop(playCustomViewsMap, winIndex);
        this.onTalkStop(cellCustomViewsMap, winIndex);
        this.onTalkStop(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onIVSInfo(int winIndex, int channel, String ruleInfo, byte[] ruleInfoBytes, long timestamp, long ntpTime, long extraNtpTime) {
        // The rule info arrives both as a String and as a byte array. The same array object
        // reaches every view, so any change one view makes to it is seen by those called later.
        this.onIVSInfo(playCustomViewsMap, winIndex, channel, ruleInfo, ruleInfoBytes, timestamp, ntpTime, extraNtpTime);
        this.onIVSInfo(cellCustomViewsMap, winIndex, channel, ruleInfo, ruleInfoBytes, timestamp, ntpTime, extraNtpTime);
        this.onIVSInfo(surfaceCustomViewsMap, winIndex, channel, ruleInfo, ruleInfoBytes, timestamp, ntpTime, extraNtpTime);
    }

    @Override
    public void onCellWindowModeChanged(int winIndex, CellWindowMode preMode, CellWindowMode currentMode) {
        this.onCellWindowModeChanged(playCustomViewsMap, winIndex, preMode, currentMode);
        this.onCellWindowModeChanged(cellCustomViewsMap, winIndex, preMode, currentMode);
        this.onCellWindowModeChanged(surfaceCustomViewsMap, winIndex, preMode, currentMode);
    }

    @Override
    public void onTranslateBegin(int winIndex, int streamType, float translateX, float translateY) {

    }

    @Override
    public void onTranslating(int winIndex, int streamType, float translateX, float translateY) {

    }

    @Override
    public void onTranslateEnd(int winIndex, int streamType) {

    }

    @Override
    public void onPlayInfoBeanChange(PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo != null) {
            // Only the views of the info's window are told, found through getCustomViews(int): its
            // cell and surface views, never play-window views, and only those extending
            // SimpleCustomBaseView. A null info or an unknown window index does nothing.
            List<CustomBaseView> customViews = this.getCustomViews(playerWindowInfo.getWinIndex());
            if (customViews != null && !customViews.isEmpty()) {
                for (CustomBaseView customView : customViews) {
                    if(customView instanceof SimpleCustomBaseView) {
                        ((SimpleCustomBaseView) customView).onPlayInfoBeanChange(playerWindowInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onSwapTargetWindow(int winIndex) {
        this.onSwapTargetWindow(playCustomViewsMap, winIndex);
        this.onSwapTargetWindow(cellCustomViewsMap, winIndex);
        this.onSwapTargetWindow(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onCustomMessage(int winIndex, int streamType, CustomMessage msg) {
        // Custom messages go only to IWindowEvent views, in all three maps.
        this.onCustomMessage(playCustomViewsMap, winIndex, streamType, msg);
        this.onCustomMessage(cellCustomViewsMap, winIndex, streamType, msg);
        this.onCustomMessage(surfaceCustomViewsMap, winIndex, streamType, msg);
    }

    @Override
    public void onCellWindowCreated(final CellWindow cellWindow) {
        // Builds, for a newly created cell window, each recorded cell or surface view it still
        // lacks; play-window records are skipped. Unlike addCustomView(type, key), every generator
        // is asked rather than only the first that matches, and each non-null result is attached
        // and stored.
        for (CustomViewInfo customViewInfo : this.customViewInfoSet) {
            if (customViewInfo.customViewType == CustomViewType.IN_CELL_WINDOW) {
                // The lookup by window and key keeps a view created earlier for this window from
                // being generated a second time.
                CustomBaseView customBaseView = this.cellCustomViewsMap.get(getCellCustomViewKey(cellWindow, customViewInfo.key));

                if (customBaseView == null) {
                    for (ICustomViewGenerator generator : this.customViewGenerators) {
                        CustomBaseView newCustomBaseView = generator.generate(customViewInfo.customViewType, customViewInfo.key);

                        if (newCustomBaseView != null) {
                            newCustomBaseView.setPlayWindow(playWindow);
                            if (!playGlobalConfigGet.isAddCustomViewWhenShow()) {
                                cellWindow.addCustomView(newCustomBaseView);
                            }
                            cellCustomViewsMap.put(getCellCustomViewKey(cellWindow, newCustomBaseView.getKey()), newCustomBaseView);
                        }
                    }
                }
            } else if (customViewInfo.customViewType == CustomViewType.IN_SURFACE_WINDOW) {
                // Surface views go to the main surface and, separately, to the child surface, each
                // with its own instance.
                CellPlayWindow cellPlayWindow = cellWindow.getCellPlayWin();
                if (cellPlayWindow != null) {
                    CustomBaseView customBaseView = this.surfaceCustomViewsMap.get(getSurfaceCustomViewKey(cellPlayWindow, customViewInfo.key));
                    if (customBaseView == null) {
                        for (ICustomViewGenerator generator : this.customViewGenerators) {
                            CustomBaseView newCustomBaseView = generator.generate(customViewInfo.customViewType, customViewInfo.key);
                            if (newCustomBaseView != null) {
                                newCustomBaseView.setPlayWindow(playWindow);
                                if (!playGlobalConfigGet.isAddCustomViewWhenShow()) {
                                    cellPlayWindow.addCustomView(newCustomBaseView);
                                }
                                surfaceCustomViewsMap.put(getSurfaceCustomViewKey(cellPlayWindow, newCustomBaseView.getKey()), newCustomBaseView);
                            }
                        }
                    }
                }

                CellPlayWindow childWindowPlayWin = cellWindow.getChildCellPlayWin();
                if (childWindowPlayWin != null) {
                    CustomBaseView customBaseView = this.surfaceCustomViewsMap.get(getSurfaceCustomViewKey(childWindowPlayWin, customViewInfo.key));
                    if (customBaseView == null) {
                        for (ICustomViewGenerator generator : this.customViewGenerators) {
                            CustomBaseView newCustomBaseView = generator.generate(customViewInfo.customViewType, customViewInfo.key);
                            if (newCustomBaseView != null) {
                                newCustomBaseView.setPlayWindow(playWindow);
                                // Views on the child surface are flagged as child; the
                                // main-surface branch above does not set the flag.
                                newCustomBaseView.setChild(true);
                                if (!playGlobalConfigGet.isAddCustomViewWhenShow()) {
                                    childWindowPlayWin.addCustomView(newCustomBaseView);
                                }
                                surfaceCustomViewsMap.put(getSurfaceCustomViewKey(childWindowPlayWin, newCustomBaseView.getKey()), newCustomBaseView);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPlayWindowModeChange(PlayWindowMode windowMode, DHPlayerRecyclerView recyclerView) {
        // Mode changes reach all three maps, whereas onPlayWindowInitialized below reaches only
        // play-window views.
        this.onPlayWindowModeChange(playCustomViewsMap, windowMode, recyclerView);
        this.onPlayWindowModeChange(cellCustomViewsMap, windowMode, recyclerView);
        this.onPlayWindowModeChange(surfaceCustomViewsMap, windowMode, recyclerView);
    }

    @Override
    public void onPlayWindowInitialized(PlayWindowMode windowMode, DHPlayerRecyclerView recyclerView) {
        // Creates again any recorded play-window view missing from the map. addCustomView re-adds
        // an equal CustomViewInfo, which leaves the HashSet unchanged, so iterating
        // customViewInfoSet here does not raise ConcurrentModificationException.
        for (CustomViewInfo customViewInfo : this.customViewInfoSet) {
            if (customViewInfo.customViewType == CustomViewType.IN_PLAY_WINDOW && !playCustomViewsMap.containsKey(customViewInfo.key)) {
                this.addCustomView(customViewInfo.customViewType, customViewInfo.key);
            }
        }
        // Only play-window views get this callback; cell and surface views are not told.
        for (Map.Entry<String, CustomBaseView> entry : this.playCustomViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onPlayWindowInitialized(windowMode, recyclerView);
            }
        }
    }

    @Override
    public void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo playerWindowInfo) {
        if (cellWindow != null) {
            // Targets only this cell window's cell and surface views that extend
            // SimpleCustomBaseView; play-window views and other windows' views are left out.
            List<CustomBaseView> customViews = this.getCustomViews(cellWindow);
            if (customViews != null && !customViews.isEmpty()) {
                for (CustomBaseView customView : customViews) {
                    if(customView instanceof SimpleCustomBaseView) {
                        ((SimpleCustomBaseView) customView).onCellWindowBound(cellWindow, playerWindowInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onCellWindowUnbound(CellWindow cellWindow) {
        if (cellWindow != null) {
            // Uses the same lookup as binding, so a view removed from the maps between the two
            // calls is not told about the unbind.
            List<CustomBaseView> customViews = this.getCustomViews(cellWindow);
            if (customViews != null && !customViews.isEmpty()) {
                for (CustomBaseView customView : customViews) {
                    if(customView instanceof SimpleCustomBaseView) {
                        ((SimpleCustomBaseView) customView).onCellWindowUnbound(cellWindow);
                    }
                }
            }
        }
    }

    @Override
    public void onCellWindowAttachedToWindow(CellWindow cellWindow) {
        if (cellWindow != null) {
            // Attach and detach follow the same per-window lookup and SimpleCustomBaseView filter
            // as the bind callbacks.
            List<CustomBaseView> customViews = this.getCustomViews(cellWindow);
            if (customViews != null && !customViews.isEmpty()) {
                for (CustomBaseView customView : customViews) {
                    if(customView instanceof SimpleCustomBaseView) {
                        ((SimpleCustomBaseView) customView).onCellWindowAttachedToWindow(cellWindow);
                    }
                }
            }
        }
    }

    @Override
    public void onCellWindowDetachedFromWindow(CellWindow cellWindow) {
        if (cellWindow != null) {
            List<CustomBaseView> customViews = this.getCustomViews(cellWindow);
            if (customViews != null && !customViews.isEmpty()) {
                for (CustomBaseView customView : customViews) {
                    if(customView instanceof SimpleCustomBaseView) {
                        ((SimpleCustomBaseView) customView).onCellWindowDetachedFromWindow(cellWindow);
                    }
                }
            }
        }
    }

    @Override
    public void onResetWindowInfoList(List<PlayerWindowInfo> playerWindowInfoList, boolean needFollowPageSize, int pageWindowSize, int currentPageSize) {

        // Only play-window views are told about the reset list; cell and surface views are not.
        for (Map.Entry<String, CustomBaseView> entry : playCustomViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onResetWindowInfoList(playerWindowInfoList, needFollowPageSize, pageWindowSize, currentPageSize);
            }
        }
    }

    @Override
    public void onEmptyPageWindowCreated(PageWindow pageWindow) {
        this.onEmptyPageWindowCreated(playCustomViewsMap, pageWindow);
        this.onEmptyPageWindowCreated(cellCustomViewsMap, pageWindow);
        this.onEmptyPageWindowCreated(surfaceCustomViewsMap, pageWindow);
    }

    @Override
    public void onChildCellPlayWindowAdded(CellPlayWindow cellPlayWindow) {
        // Creates each recorded surface view that the new child surface lacks, flagged as child.
        // As in onCellWindowCreated, every generator is asked. A null surface makes the loop do
        // nothing.
        for (CustomViewInfo customViewInfo : this.customViewInfoSet) {
            if (customViewInfo.customViewType == CustomViewType.IN_SURFACE_WINDOW && cellPlayWindow != null) {
                CustomBaseView customBaseView = this.surfaceCustomViewsMap.get(getSurfaceCustomViewKey(cellPlayWindow, customViewInfo.key));
                if (customBaseView == null) {
                    for (ICustomViewGenerator generator : this.customViewGenerators) {
                        CustomBaseView newCustomBaseView = generator.generate(customViewInfo.customViewType, customViewInfo.key);
                        if (newCustomBaseView != null) {
                            newCustomBaseView.setPlayWindow(playWindow);
                            newCustomBaseView.setChild(true);
                            if (!playGlobalConfigGet.isAddCustomViewWhenShow()) {
                                cellPlayWindow.addCustomView(newCustomBaseView);
                            }
                            surfaceCustomViewsMap.put(getSurfaceCustomViewKey(cellPlayWindow, newCustomBaseView.getKey()), newCustomBaseView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onWindowSelected(int winIndex) {
        this.onWindowSelected(playCustomViewsMap, winIndex);
        this.onWindowSelected(cellCustomViewsMap, winIndex);
        this.onWindowSelected(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onWindowUnselected(int winIndex) {
        this.onWindowUnselected(playCustomViewsMap, winIndex);
        this.onWindowUnselected(cellCustomViewsMap, winIndex);
        this.onWindowUnselected(surfaceCustomViewsMap, winIndex);
    }


    private void onReceiveData(Map<String, CustomBaseView> customViewsMap,int winIndex, int dataSize, int streamType){
        // Iterating a ConcurrentHashMap is weakly consistent, so a view that adds or removes views
        // inside its callback does not raise ConcurrentModificationException. Whether a view added
        // during the loop is visited is not defined.
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onReceiveData(winIndex, dataSize, streamType);
            }
        }
    }
    private void onStreamTypeChange(Map<String, CustomBaseView> customViewsMap, int winIndex, int fps, int bitrate, int streamType, int videoType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onStreamTypeChange(winIndex, fps, bitrate, streamType, videoType);
            }
        }
    }
    private void onPlayerTimeAndStamp(Map<String, CustomBaseView> customViewsMap,int winIndex, int playerPort, String time, long tick, long tickDiff, PlayerWindowInfo playerWindowInfo){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onPlayerTimeAndStamp(winIndex, playerPort, time, tick, tickDiff, playerWindowInfo);
            }
        }
    }
    private void onFileTime(Map<String, CustomBaseView> customViewsMap,int winIndex, int playerPort,long point, long progress,PlayerWindowInfo playerWindowInfo){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onFileTime(winIndex, playerPort, point, progress, playerWindowInfo);
            }
        }
    }
    private void onPlayerTime(Map<String, CustomBaseView> customViewsMap,int winIndex, int playerPort,long unixTime,PlayerWindowInfo playerWindowInfo){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onPlayerTime(winIndex, playerPort, unixTime, playerWindowInfo);
            }
        }
    }
    private void onNetworkDisconnected(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onNetworkDisconnected(winIndex, streamType);
            }
        }
    }
    private void onBadFile(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onBadFile(winIndex, streamType);
            }
        }
    }
    private void onPlayerCreateFinish(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onPlayerCreateFinish(winIndex, streamType);
            }
        }
    }
    private void onStreamLogInfo(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType, String info){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onStreamLogInfo(winIndex, streamType, info);
            }
        }
    }
    private void onProgressStatus(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType, String info){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onProgressStatus(winIndex, streamType, info);
            }
        }
    }
    private void onTransportDetectInfo(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType, int category, int value){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onTransportDetectInfo(winIndex, streamType, category, value);
            }
        }
    }
    private void onPlayerResult(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType, String code, int type, PlayerWindowInfo playerWindowInfo){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onPlayerResult(winIndex, streamType, code, type, playerWindowInfo);
            }
        }
    }

    @Override
    public void onStreamUrl(int winIndex, int streamType, String url, int streamUrlType) {
        this.onStreamUrl(playCustomViewsMap, winIndex, streamType, url, streamUrlType);
        this.onStreamUrl(cellCustomViewsMap, winIndex, streamType, url, streamUrlType);
        this.onStreamUrl(surfaceCustomViewsMap, winIndex, streamType, url, streamUrlType);
    }

    private void onStreamUrl(Map<String, CustomBaseView> customViewsMap, int winIndex, int streamType, String url, int streamUrlType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onStreamUrl(winIndex, streamType, url, streamUrlType);
            }
        }
    }

    /**
     * Public entry that is not part of either interface. It reaches SimpleCustomBaseView instances
     * in all three maps, whereas the interface relays check for IWindowEvent or IMediaPlayEvent.
     */
    public void onPlayStatusCallback(int winIndex, int cellWindowStatus, PlayStatusType playStatusType){
        onPlayStatusCallback(playCustomViewsMap,winIndex,cellWindowStatus,playStatusType);
        onPlayStatusCallback(cellCustomViewsMap,winIndex,cellWindowStatus,playStatusType);
        onPlayStatusCallback(surfaceCustomViewsMap,winIndex,cellWindowStatus,playStatusType);
    }

    private void onPlayStatusCallback(Map<String, CustomBaseView> customViewsMap,int winIndex, int currentPlayStatus,PlayStatusType playStatusType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            // The filter is the class SimpleCustomBaseView, so a view implementing only the event
            // interfaces does not receive play status.
            if (customView instanceof SimpleCustomBaseView) {
                ((SimpleCustomBaseView) customView).onPlayStatusCallback(winIndex, currentPlayStatus, playStatusType);
            }
        }
    }


    private void onPlayWindowModeChange(Map<String, CustomBaseView> customViewsMap, PlayWindowMode windowMode, DHPlayerRecyclerView recyclerView) {
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onPlayWindowModeChange(windowMode, recyclerView);
            }
        }
    }

    private void onEmptyPageWindowCreated(Map<String, CustomBaseView> customViewsMap, PageWindow pageWindow) {
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onEmptyPageWindowCreated(pageWindow);
            }
        }
    }

    private void onSwapTargetWindow(Map<String, CustomBaseView> customViewsMap, int winIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();

            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onSwapTargetWindow(winIndex);
            }
        }
    }

    private void onWindowSelected(Map<String, CustomBaseView> customViewsMap, int winIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onWindowSelected(winIndex);
            }
        }
    }

    private void onWindowUnselected(Map<String, CustomBaseView> customViewsMap, int winIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onWindowUnselected(winIndex);
            }
        }
    }

    private void onPageChange(Map<String, CustomBaseView> customViewsMap, int curPage, int prePage, int changeSrc){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onPageChange(curPage, prePage, changeSrc);
            }
        }
    }
    private void onSplitNumber(Map<String, CustomBaseView> customViewsMap, int splitNumber, int realCount, int row, int column){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onSplitNumber(splitNumber, realCount, row, column);
            }
        }
    }
    private void onControlClick(Map<String, CustomBaseView> customViewsMap, int winIndex, ControlType controlType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onControlClick(winIndex, controlType);
            }
        }
    }
    private void onSelectWinIndexChange(Map<String, CustomBaseView> customViewsMap, int oldWinIndex, int newWinIndex){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onSelectWinIndexChange(oldWinIndex, newWinIndex);
            }
        }
    }
    private void onWindowDBClick(Map<String, CustomBaseView> customViewsMap, int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onWindowDBClick(winIndex, streamType);
            }
        }
    }
    private void onWindowLongPress(Map<String, CustomBaseView> customViewsMap, int winIndex, boolean isSupportNoSignal){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onWindowLongPress(winIndex, isSupportNoSignal);
            }
        }
    }
    private void onMoveWindowBegin(Map<String, CustomBaseView> customViewsMap, int winIndex){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onMoveWindowBegin(winIndex);
            }
        }
    }
    private void onMovingWindow(Map<String, CustomBaseView> customViewsMap, int winIndex, float absX, float absY){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onMovingWindow(winIndex, absX, absY);
            }
        }
    }
    private boolean onMoveWindowEnd(Map<String, CustomBaseView> customViewsMap, int winIndex){
        boolean result = false;
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                // The only helper that returns a value. |= keeps calling every view and yields
                // true if any one of them returned true.
                result |= ((IWindowEvent) customView).onMoveWindowEnd(winIndex);
            }
        }
        return result;
    }
    private void onFishEyeWindowUserClick(Map<String, CustomBaseView> customViewsMap,int winIndex, float x, float y){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onFishEyeWindowUserClick(winIndex, x, y);
            }
        }
    }
    private void onFishEyeWindowUserMoveBegin(Map<String, CustomBaseView> customViewsMap,int winIndex, float x, float y){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onFishEyeWindowUserMoveBegin(winIndex, x, y);
            }
        }
    }
    private void onFishEyeWindowUserMoving(Map<String, CustomBaseView> customViewsMap,int winIndex, float x, float y){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onFishEyeWindowUserMoving(winIndex, x, y);
            }
        }
    }
    private void onFishEyeWindowUserMoveEnd(Map<String, CustomBaseView> customViewsMap,int winIndex, float x, float y){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onFishEyeWindowUserMoveEnd(winIndex, x, y);
            }
        }
    }
    private void onFishEyeZoomBegin(Map<String, CustomBaseView> customViewsMap,int winIndex){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onFishEyeZoomBegin(winIndex);
            }
        }
    }
    private void onFishEyeZooming(Map<String, CustomBaseView> customViewsMap,int winIndex, float scale){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onFishEyeZooming(winIndex, scale);
            }
        }
    }
    private void onFishEyeZoomEnd(Map<String, CustomBaseView> customViewsMap,int winIndex){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onFishEyeZoomEnd(winIndex);
            }
        }
    }
    private void onStartSitPosition(Map<String, CustomBaseView> customViewsMap,int winIndex, float x, float y){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onStartSitPosition(winIndex, x, y);
            }
        }
    }
    private void onDoingSitPosition(Map<String, CustomBaseView> customViewsMap,int winIndex, float x, float y){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onDoingSitPosition(winIndex, x, y);
            }
        }
    }
    private void onStopSitPosition(Map<String, CustomBaseView> customViewsMap,int winIndex, float x, float y){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onStopSitPosition(winIndex, x, y);
            }
        }
    }
    private void onScrollMoving(Map<String, CustomBaseView> customViewsMap,int winIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onScrollMoving(winIndex, e1, e2, distanceX, distanceY, direction);
            }
        }
    }
    private void onClick(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onClick(winIndex, streamType);
            }
        }
    }
    /**
     * Dispatched to views implementing IMediaPlayEvent.
     */
    private void onRequestSeek(Map<String, CustomBaseView> customViewsMap,int winIndex){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onRequestSeek(winIndex);
            }
        }
    }
    private void onResumeWindow(Map<String, CustomBaseView> customViewsMap,int winIndex, int minWindowSize, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onResumeWindow(winIndex, minWindowSize, streamType);
            }
        }
    }
    private void onMaxWindow(Map<String, CustomBaseView> customViewsMap,int winIndex, int realWindowSize, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onMaxWindow(winIndex, realWindowSize, streamType);
            }
        }
    }
    private void onSwapCell(Map<String, CustomBaseView> customViewsMap,int fromWinIndex, int toWinIndex){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onSwapCell(fromWinIndex, toWinIndex);
            }
        }
    }
    private void onPlayPause(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onPlayPause(winIndex, streamType);
            }
        }
    }
    private void onPlayResume(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onPlayResume(winIndex, streamType);
            }
        }
    }
    private void onPlayBegan(Map<String, CustomBaseView> customViewsMap, int winIndex, int streamType, PlayerWindowInfo playerWindowInfo){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onPlayBegan(winIndex, streamType, playerWindowInfo);
            }
        }
    }
    private void onPlayBackFinished(Map<String, CustomBaseView> customViewsMap, int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onPlayBackFinished(winIndex, streamType);
            }
        }
    }
    private void onPlaybackFileChanged(Map<String, CustomBaseView> customViewsMap, int winIndex, int streamType, String fileName){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onPlaybackFileChanged(winIndex, streamType, fileName);
            }
        }
    }
    private void onResolutionChanged(Map<String, CustomBaseView> customViewsMap, int winIndex, int streamType, int width, int height, PlayerWindowInfo playerWindowInfo){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onResolutionChanged(winIndex, streamType, width, height, playerWindowInfo);
            }
        }
    }
    private void onEZoomBegin(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onEZoomBegin(winIndex, streamType);
            }
        }
    }
    private void onEZooming(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType, float scale){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onEZooming(winIndex, streamType, scale);
            }
        }
    }
    private void onEZoomEnd(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onEZoomEnd(winIndex, streamType);
            }
        }
    }
    private void onPTZControl(Map<String, CustomBaseView> customViewsMap,int winIndex, PtzOperation ptzOperation, boolean ptzFourFlyEnable, boolean isPressOrRelease){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onPTZControl(winIndex, ptzOperation, ptzFourFlyEnable, isPressOrRelease);
            }
        }
    }
    private void onPTZZooming(Map<String, CustomBaseView> customViewsMap,int winIndex, float flying, PtzOperation ptzOperation, PtzZoomState state){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onPTZZooming(winIndex, flying, ptzOperation, state);
            }
        }
    }
    private void onSnapshotBegin(Map<String, CustomBaseView> customViewsMap,int winIndex){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onSnapshotBegin(winIndex);
            }
        }
    }
    private void onSnapshotEnd(Map<String, CustomBaseView> customViewsMap,int winIndex, String snapFilePath, boolean successful){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onSnapshotEnd(winIndex, snapFilePath, successful);
            }
        }
    }
    private void onRecordBegin(Map<String, CustomBaseView> customViewsMap,int winIndex){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onRecordBegin(winIndex);
            }
        }
    }
    private void onRecordEnd(Map<String, CustomBaseView> customViewsMap,int winIndex, String[] fileName){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onRecordEnd(winIndex, fileName);
            }
        }
    }
    private void onRequestPlay(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onRequestPlay(winIndex, streamType);
            }
        }
    }
    private void onRequestStop(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType, boolean isOfflineStatus){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onRequestStop(winIndex, streamType, isOfflineStatus);
            }
        }
    }
    private void onTalkStart(Map<String, CustomBaseView> customViewsMap,int winIndex){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onTalkStart(winIndex);
            }
        }
    }
    private void onTalkStop(Map<String, CustomBaseView> customViewsMap,int winIndex){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IMediaPlayEvent) {
                ((IMediaPlayEvent) customView).onTalkStop(winIndex);
            }
        }
    }
    private void onIVSInfo(Map<String, CustomBaseView> customViewsMap,int winIndex, int channel, String ruleInfo, byte[] ruleInfoBytes, long timestamp, long ntpTime, long extraNtpTime){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            // IVS info goes to IWindowEvent views, not to the media-event views.
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onIVSInfo(winIndex, channel, ruleInfo, ruleInfoBytes, timestamp, ntpTime, extraNtpTime);
            }
        }
    }
    private void onCellWindowModeChanged(Map<String, CustomBaseView> customViewsMap,int winIndex, CellWindowMode preMode, CellWindowMode currentMode){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onCellWindowModeChanged(winIndex, preMode, currentMode);
            }
        }
    }
    private void onCustomMessage(Map<String, CustomBaseView> customViewsMap,int winIndex, int streamType, CustomMessage msg){
        for (Map.Entry<String, CustomBaseView> entry : customViewsMap.entrySet()) {
            CustomBaseView customView = entry.getValue();
            if (customView instanceof IWindowEvent) {
                ((IWindowEvent) customView).onCustomMessage(winIndex, streamType, msg);
            }
        }
    }
    @Override
    public void onCellWindowShowBG(CellWindow cellWindow) {
        if (cellWindow != null) {
            // Same per-window lookup and SimpleCustomBaseView filter as the bind callbacks,
            // limited to this cell window's cell and surface views.
            List<CustomBaseView> customViews = this.getCustomViews(cellWindow);
            if (customViews != null && !customViews.isEmpty()) {
                for (CustomBaseView customView : customViews) {
                    if(customView instanceof SimpleCustomBaseView) {
                        ((SimpleCustomBaseView) customView).onCellWindowShowBG(cellWindow);
                    }
                }
            }
        }
    }


    /**
     * Receives the control clicks sent by the built-in default-status and play-failed views. It
     * may be null, and those taps then do nothing.
     */
    private final PlayerWindowManager playerWindowManager;
    /**
     * Only handed on to each generated LoadingCustomView.
     */
    private final PlayerScreenshotManager playerScreenshotManager;
    /**
     * Records a requested view by level and key, and serves as the element of customViewInfoSet.
     * Both fields must be non-null, because hashCode dereferences each. Example: two instances
     * built from IN_CELL_WINDOW and the same key are equal, which is what lets
     * removeCustomView(type, key) remove a stored record using a new object.
     */
    public static class CustomViewInfo{
        public final CustomViewType customViewType;
        public final String key;

        public CustomViewInfo(CustomViewType customViewType, String key){
            this.customViewType = customViewType;
            this.key = key;
        }

        @Override
        public int hashCode() {
            // The sum keeps equal pairs on equal hashes. Different pairs may share a hash, which
            // only affects bucket placement.
            return customViewType.hashCode() + key.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if(this == obj)
                return true;

            if(obj instanceof CustomViewInfo) {
                CustomViewInfo key = (CustomViewInfo) obj;

                // True only when the type is the same constant and the keys are equal strings.
                return !(key.customViewType != customViewType
                        || !key.key.equals(this.key));
            }
            return false;
        }
    }
}
