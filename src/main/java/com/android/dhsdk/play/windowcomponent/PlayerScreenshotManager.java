/*
 * Takes snapshots of play windows into files and serves them back as bitmaps through a small
 * in-memory cache keyed by file path. A screenshot provider decides each window's file path and
 * decodes files into bitmaps, while the manager picks the main or child player, runs the snapshot
 * on the shared thread pool, then refreshes the cache and raises the window event. Every public
 * operation does nothing until setScreenshotEnable(true) is called, and most also need a provider,
 * which init creates unless a custom one was set first. The cache is read and written from both
 * caller threads and pool threads.
 */
package com.android.dhsdk.play.windowcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.utils.ThreadPool;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

import java.util.List;

public class PlayerScreenshotManager {

  private IPlayerScreenshotProvider playerScreenshotProvider;
  private final IWindowEvent windowEvent;

  /**
   * Defaults to false, so a fresh manager ignores every screenshot, read and preload request until
   * it is enabled.
   */
  private boolean screenshotEnable;
  private final IPlayWindowInner playWindowInner;

  public PlayerScreenshotManager(IPlayWindowInner playWindowInner, IWindowEvent windowEvent) {
    this.playWindowInner = playWindowInner;
    this.windowEvent = windowEvent;
  }

  /**
   * Android's LruCache counts each entry as size 1 unless sizeOf is overridden, so this holds at
   * most five bitmaps, one per screenshot file path, and evicts the least recently used.
   */
  private final LruCache<String, Bitmap> bitmapLruCache = new LruCache<>(
      DEFAULT_SCREENSHOT_CACHE_SIZE);

  public void init(Context context) {
    // A provider set through setCustomPlayerScreenshotProvider before init is kept. Without a play
    // window no default provider is built, and the screenshot and read calls then return early.
    if (this.playerScreenshotProvider == null && playWindowInner != null) {
      this.playerScreenshotProvider = new DefaultPlayerScreenshotProvider(context, playWindowInner);
    }
  }

  public void setCustomPlayerScreenshotProvider(IPlayerScreenshotProvider playerScreenshotProvider) {
    this.playerScreenshotProvider = playerScreenshotProvider;
  }

  /**
   * 预加载截图图片缓存(最多预加载前缓存数量-1个)
   */
  public void preloadBitmapCache(List<PlayerWindowInfo> list) {
    if (!screenshotEnable) {
      return;
    }

    // The list must be non-null. With the cap of 5, a list of 5 or fewer entries is loaded in
    // full, while a list of 8 loads only its first 4 entries.
    if (bitmapLruCache.maxSize() >= list.size()) {
      // 当列表大小不超过了最大缓存数量,则全量预加载
      preloadBitmap(list);
    } else {
      // 当列表大小超过了最大缓存数量,则前面截取缓存数量-1个预加载
      preloadBitmap(list.subList(0, bitmapLruCache.maxSize() - 1));
    }
  }

  public void setScreenshotSavePath(String screenshotSavePath) {
    // Only the default provider takes a save path; with a custom provider or none, this call has
    // no effect.
    if (playerScreenshotProvider instanceof DefaultPlayerScreenshotProvider) {
      DefaultPlayerScreenshotProvider mPlayerScreenshotProvider = (DefaultPlayerScreenshotProvider) playerScreenshotProvider;
      mPlayerScreenshotProvider.setScreenshotSavePath(screenshotSavePath);
    }
  }

  public void setScreenshotEnable(boolean screenshotEnable) {
    this.screenshotEnable = screenshotEnable;
  }

  public void screenshotAsync(int winIndex) {
    if (!screenshotEnable) {
      return;
    }
    screenshotAsync(winIndex, 0);
  }

  public void screenshotAsync(int winIndex, int subIndex) {
    if (!screenshotEnable) {
      return;
    }
    if (playWindowInner == null || playerScreenshotProvider == null) {
      return;
    }
    // subIndex 1 selects the child player and any other value uses the main player, but the
    // provider still receives the given subIndex when building the path.
    String filePath = playerScreenshotProvider.getScreenshotFilePath(winIndex, subIndex);
    PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
    if (playerWindowInfo == null) {
      return;
    }
    LCOpenSDK_PlayWindow player = playerWindowInfo.getPlayer();
    if (subIndex == 1) {
      player = playerWindowInfo.getChildPlayer();
    }
    // An empty path or a missing player ends the call with no snapshot and no window event.
    if (TextUtils.isEmpty(filePath) || player == null) {
      return;
    }
    screenshotAsync(winIndex, subIndex, filePath, player);
  }

  public void screenshotAsync(int winIndex, int subIndex, String filePath,
      LCOpenSDK_PlayWindow player) {
    if (!screenshotEnable) {
      return;
    }
    screenshot(winIndex, subIndex, filePath, player, true);
  }

  public void getScreenshotBitmap(int winIndex, IScreenshotCallback listener) {
    if (!screenshotEnable) {
      return;
    }
    if (listener == null) {
      return;
    }
    getScreenshotBitmap(winIndex, 0, listener);
  }

  public void getScreenshotBitmap(int winIndex, int subIndex, IScreenshotCallback listener) {
    // When disabled, without a provider, or with a null listener, the listener is never called.
    if (!screenshotEnable) {
      return;
    }
    if (listener == null) {
      return;
    }
    if (playerScreenshotProvider == null) {
      return;
    }
    String filePath = playerScreenshotProvider.getScreenshotFilePath(winIndex, subIndex);
    if (!TextUtils.isEmpty(filePath)) {
      DHPlayerLog.debug("[ScreenshotManager] getScreenshotBitmap filePath:" + filePath);
      // A cache hit calls the listener at once on the caller's thread. A miss decodes on a pool
      // thread and calls the listener there, passing null when the bitmap is missing or decoding
      // throws.
      Bitmap bitmap = bitmapLruCache.get(filePath);
      if (bitmap != null) {
        listener.onGetBitmap(bitmap);
        DHPlayerLog.debug("[ScreenshotManager] getScreenshotBitmap getBitmap success from cache");
      } else {
        ThreadPool.getInstance().submit(new Runnable() {
          @Override
          public void run() {
            try {
              Bitmap bitmap = playerScreenshotProvider.getScreenshotBitmap(filePath);
              if (bitmap != null) {
                DHPlayerLog.debug("[ScreenshotManager] getScreenshotBitmap getBitmap success");
                bitmapLruCache.put(filePath, bitmap);
                listener.onGetBitmap(bitmap);
              } else {
                listener.onGetBitmap(null);
                DHPlayerLog
                    .debug("[ScreenshotManager] getScreenshotBitmap getBitmap fail, bitmap is null");
              }
            } catch (Exception e) {
              DHPlayerLog.error("[ScreenshotManager] getScreenshotBitmap error:", e);
              listener.onGetBitmap(null);
              e.printStackTrace();
            }
          }
        });
      }
    } else {
      // An empty path reports null synchronously, unlike the disabled and no-provider cases, where
      // the listener is not called at all.
      listener.onGetBitmap(null);
    }
  }

  private boolean screenshot(final int winIndex, final int subIndex, final String filePath,
      final LCOpenSDK_PlayWindow player, boolean isAsync) {
    DHPlayerLog.debug("screenshot filePath=" + filePath + " isAsync=" + isAsync);
    if (!TextUtils.isEmpty(filePath)) {
      // isAsync chooses whether the snapshot runs on the pool or on the calling thread;
      // screenshotAsync always passes true.
      ScreenshotRunnable runnable = new ScreenshotRunnable(winIndex, subIndex, player, filePath,
          isAsync);
      if (isAsync) {
        ThreadPool.getInstance().submit(runnable);
      } else {
        runnable.run();
      }
    }
    return false;
  }
  public interface IScreenshotCallback {

    void onGetBitmap(Bitmap bitmap);
  }

  public class ScreenshotRunnable implements Runnable {

    private final int winIndex;
    private final int subIndex;
    private final LCOpenSDK_PlayWindow player;
    private final String filePath;
    private final boolean isAsync;

    public ScreenshotRunnable(int winIndex, int subIndex, LCOpenSDK_PlayWindow player,
        String filePath, boolean isAsync) {
      this.winIndex = winIndex;
      this.subIndex = subIndex;
      this.player = player;
      this.filePath = filePath;
      this.isAsync = isAsync;
    }

    @Override
    public void run() {
      // The player's snapShot returns 0 on success; for any other code nothing is cached, handled
      // or reported.
      boolean success = player.snapShot(filePath) == 0;
      if (success) {
        if (isAsync) {
          // The provider is told about the result and the new bitmap is cached before the window
          // event fires. A read of this path from the event then sees the new image instead of
          // the one cached before.
          if (playerScreenshotProvider != null) {
            playerScreenshotProvider.handleResult(filePath, true);
            Bitmap bitmap = playerScreenshotProvider.getScreenshotBitmap(filePath);
            if (bitmap != null) {
              bitmapLruCache.put(filePath, bitmap);
            } else {
              DHPlayerLog
                  .debug(
                      "[ScreenshotManager] getScreenshotBitmap getBitmap fail, bitmap is null");
            }
            // The window event fires only after a successful asynchronous snapshot with a provider
            // present, even when decoding the new file gave no bitmap.
            if (windowEvent != null) {
              windowEvent.onSavedScreenSnapshot(this.winIndex, this.subIndex, filePath);
            }
          }
        } else {
          // 同步截图时移除该路径的旧缓存
          bitmapLruCache.remove(filePath);
        }
      }
    }
  }

  private void preloadBitmap(List<PlayerWindowInfo> list) {
    ThreadPool.getInstance().submit(new Runnable() {
      @Override
      public void run() {
        // Runs entirely on one pool thread, reading the provider fresh for each window. Windows
        // with a negative index are skipped.
        for (PlayerWindowInfo info : list) {
          int winIndex = info.getWinIndex();
          if (winIndex >= 0) {
            // A window with child camera info preloads its child stream's file (subIndex 1);
            // otherwise it preloads the main stream's file (0).
            int subIndex = info.hasChildWindow() ? 1 : 0;
            if (playerScreenshotProvider != null) {
              String filePath = playerScreenshotProvider.getScreenshotFilePath(winIndex, subIndex);
              if (!TextUtils.isEmpty(filePath)) {
                Bitmap bitmap = playerScreenshotProvider.getScreenshotBitmap(filePath);
                if (bitmap != null) {
                  // 截图图片加到缓存
                  bitmapLruCache.put(filePath, bitmap);
                }
              }
            }
          }
        }
      }
    });
  }

  public static final int DEFAULT_SCREENSHOT_CACHE_SIZE = 5;
  public static final int DEFAULT_SCREENSHOT_ALIVE_TIME = 5000;
}
