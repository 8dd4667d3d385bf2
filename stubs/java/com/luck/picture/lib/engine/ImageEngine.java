// Stand-in for PictureSelector v3 (com.luck.picture.lib): the image loader handed to the selector (this stand-in's picker shows no thumbnails of its own).
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
