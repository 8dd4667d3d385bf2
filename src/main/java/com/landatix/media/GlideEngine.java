package com.landatix.media;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture selector's image loader (one instance). The ImageEngine of the selector in use asks
 * it for nothing yet, so it holds no loading calls.
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    private static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }
}
