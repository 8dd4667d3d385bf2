/*
 * Static helpers for loading bitmaps and strings, reading attributes from an AttributeSet,
 * resolving resource ids by name, and converting between dp, sp and px. A bitmap requested by name
 * goes through ImagePool when bUseImagePool is set. Otherwise it is looked for as a file in an
 * "assets/" directory beside the app's files directory, then in the APK's assets. Name-to-id
 * lookup uses reflection over the nested classes of the package's R class. The assets directory
 * path is built once and kept in a static field.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class CommonUtils {

    public static final int MaxCellNumber = 16;
    static String strAsserPath = null;
    static boolean bUseImagePool = false;

    /**
     * Replaces the last path segment of the files directory with "assets/", so
     * "/data/data/x/files" becomes "/data/data/x/assets/". The first context's result is cached
     * and returned to every later caller.
     */
    protected static String getAssetFilePath(Context context) {
        if (strAsserPath != null) {
            return strAsserPath;
        }

        strAsserPath = context.getFilesDir().getAbsolutePath();
        int nIndex = strAsserPath.lastIndexOf("/");
        strAsserPath = strAsserPath.substring(0, nIndex + 1);
        strAsserPath += "assets/";
        return strAsserPath;
    }

    /**
     * Returns the position of the first attribute whose name equals name, or -1 when none matches.
     */
    private static int getAttrPosByName(AttributeSet as, String name) {
        int nCount = as.getAttributeCount();
        for (int i = 0; i < nCount; i++) {
            String strName = as.getAttributeName(i);
            if (name.equals(strName))
                return i;
        }
        return -1;
    }

    private static Bitmap loadBitmapInPathFile(String strPath, String strName) {
        // The path and name are joined as plain strings, so strPath must end with a separator,
        // which getAssetFilePath supplies.
        return BitmapFactory.decodeFile(strPath + strName);
    }

    private static Bitmap LoadBitmapInAssetsFile(Context context, String strName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(strName);
        } catch (IOException e1) {
            // A failed open is only logged. The null stream then makes the method return null.
            e1.printStackTrace();
        }

        if (is == null) {
            return null;
        }

        // decodeStream yields null when the data is not a decodable image. The stream is closed
        // whichever way the decode goes.
        Bitmap bmp = BitmapFactory.decodeStream(is);

        try {
            is.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return bmp;
    }

    /**
     * The file next to the app's files is tried first, and the APK asset only when that decode
     * gives null.
     */
    protected static Bitmap tryLoadBitmap(Context context, String strName) {
        Bitmap bmp = loadBitmapInPathFile(getAssetFilePath(context), strName);
        if (bmp != null) {
            return bmp;
        }

        return LoadBitmapInAssetsFile(context, strName);
    }

    public static String loadString(Context context, int idString) {
        if (context.getResources() == null)
            return null;

        // Id 0 returns an empty string without a lookup. A null Resources returns null instead.
        if (idString == 0)
            return "";

        return context.getResources().getString(idString);
    }

    public static Bitmap loadBitmap(Context context, int nID) {
        if (context == null || context.getResources() == null)
            return null;

        if (nID == 0)
            return null;

        // If the resource is not a BitmapDrawable, the cast throws ClassCastException rather than
        // returning null.
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(nID);
        if (drawable == null) {
            return null;
        }

        return drawable.getBitmap();
    }

    public static Bitmap loadBitmap(Context context, String strName) {
        if (strName == null)
            return null;
        if (bUseImagePool) {
            return ImagePool.getInstance().loadBitmap(context, strName);
        } else {
            return tryLoadBitmap(context, strName);
        }
    }

    public static int getResourceID(String res, Context context) {
        if (res == null || context == null)
            return 0;
        // With a null type argument, res must carry its type, as in "drawable/icon". A missing
        // name gives 0.
        int resID = context.getResources().getIdentifier(res, null, context.getPackageName());
        if (resID == 0)
            return 0;
        return resID;
    }

    public static String getAttrValue(AttributeSet as, String name) {
        int nPos = getAttrPosByName(as, name);
        if (nPos == -1)
            return null;
        return as.getAttributeValue(nPos);
    }

    public static String checkAtrriValueByPNG(String strValue) {
        if (strValue == null)
            return null;

        // The check ignores case and matches ".png" anywhere in the string. "bg" becomes "bg.png"
        // and "Icon.PNG" is kept as it is.
        if (strValue.toLowerCase().indexOf(".png") == -1) {
            strValue += ".png";
        }
        return strValue;
    }

    public static int[] getResourseIdArrayByName(String packageName, String className, String name) {
        int[] ids = null;
        try {
            Class<?> clazz = null;
            // Nested class names look like "pkg.R$drawable"; the part after '$' is compared with
            // className.
            Class<?>[] classes = Class.forName(packageName + ".R").getClasses();
            for (int i = 0; i < classes.length; i++) {
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    clazz = classes[i];
                    break;
                }
            }
            if (clazz != null) {
                Field field = clazz.getField(name);
                // The field is static, so the object passed to get is ignored. Any reflection
                // failure is printed and the method returns null.
                ids = (int[]) field.get(clazz);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return ids;
    }

    public static int getResourseIdByName(String packageName, String className, String name) {
        int id = 0;
        try {
            Class<?> clazz = null;
            Class<?>[] classes = Class.forName(packageName + ".R").getClasses();
            for (int i = 0; i < classes.length; i++) {
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    clazz = classes[i];
                    break;
                }
            }
            if (clazz != null) {
                Field field = clazz.getField(name);
                // The method returns 0 when the class or field is not found or cannot be read.
                id = field.getInt(clazz);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return id;
    }

    public static int dp2px(Context context, float dp)
    {
        // This uses densityDpi/160 and truncates with no rounding. At 480 dpi the scale is 3, so
        // 10.5 dp gives 31.
        final float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int)(dp * scale);
    }


    // Convert from density-independent pixels into pixels
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 2.75, 10 dp is 27.5
        // and gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density
                + 0.5f);
    }

    // Convert from device pixels into density-independent pixels
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density
                + 0.5f);
    }


    public static float spToPx(Context context, float sp) {
        // scaledDensity includes the user's font size setting, and the result is not rounded.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
