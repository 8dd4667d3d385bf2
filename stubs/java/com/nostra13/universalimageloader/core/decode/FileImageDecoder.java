// Stand-in for FileImageDecoder, an interface the vendor added to Universal Image Loader (the served
// 1.9.5 lacks it): turns a cached image file into the file to decode (DHFileImageDecode decrypts it).
package com.nostra13.universalimageloader.core.decode;

import java.io.File;

public interface FileImageDecoder {
    File fileImageDecode(File imageFile);
}
