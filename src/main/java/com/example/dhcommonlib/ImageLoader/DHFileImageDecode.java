/*
 * Universal Image Loader decode hook that checks whether a file begins with a fixed 4-byte marker.
 * If it does, the file is decrypted with ProtocolHelper.PicDecrypt into a sibling file ending in
 * ".dh", using the key given at construction. After a successful decrypt the original file is
 * deleted and the decrypted one is returned. In every other case, including I/O errors, the input
 * file is returned unchanged, so unmarked images pass straight through.
 */
package com.example.dhcommonlib.ImageLoader;

import com.dh.mm.android.client.ProtocolHelper;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

@SuppressWarnings("DefaultFileTemplate")
public class DHFileImageDecode implements FileImageDecoder {

    private static final String TEMP_IMAGE_POSTFIX = ".dh";
    private String key;

    public DHFileImageDecode(String key) {
        this.key = key;
    }

    @Override
    public File fileImageDecode(File imageFile) {
        FileInputStream inputStream = null;
        try {
            if (imageFile != null) {
                inputStream = new FileInputStream(imageFile);
                byte[] b4 = new byte[4];
                // A short or empty file leaves the unread bytes at 0, so the marker check simply
                // fails.
                inputStream.read(b4);
                int imageId = Analyze4DH.bytes2Int(b4);
                if (imageId == Analyze4DH.Image4DH) {
                    File desFile = new File(imageFile.getAbsolutePath() + TEMP_IMAGE_POSTFIX);
                    if (desFile.exists()) {
                        // deleteOnExit only schedules removal when the JVM exits, so the old file
                        // still exists when PicDecrypt writes to this path.
                        desFile.deleteOnExit();
                    }

                    // The destination path comes first and the source second. Only a result of 0
                    // counts as success; any other value falls through and returns the encrypted
                    // file.
                    int result = ProtocolHelper.PicDecrypt(desFile.getAbsolutePath(), imageFile.getAbsolutePath(), key);
                    if (result == 0) {
                        imageFile.delete();
                        return desFile;
                    }

                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageFile;
    }

    static class Analyze4DH {
        // 加密图片文件头的标识（小端序）
        public static final int Image4DH = 1447118916;

        public static int bytes2Int(byte[] bytes) {
            int nRet = 0;
            // A null array or one shorter than 4 bytes yields 0.
            if (bytes != null && bytes.length >= 4) {
                nRet = 0;
                for (int i = 0; i < 4; i++) {
                    int bi = bytes[i];
                    // Byte i fills bits 8i to 8i+7, so the first byte is the least significant.
                    // For example, {0x01, 0x02, 0, 0} gives 0x0201 = 513. Masking with 0xff stops
                    // negative bytes from sign-extending.
                    nRet = nRet + (((bi) & 0xff) << i * 8);
                }
            }
            return nRet & 0xffffffff;
        }
    }

}
