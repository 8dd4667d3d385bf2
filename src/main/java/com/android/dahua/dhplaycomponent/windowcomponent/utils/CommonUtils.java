/*
 * Static helpers for loading strings and bitmaps from resources, from a derived assets folder on
 * disk, or from APK assets. They also look up XML attribute values and resource ids by name,
 * including by reflection on the app's R inner classes, and convert between dp and px. Failures
 * are printed and returned as null or 0 rather than thrown.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import com.android.dhsdk.play.windowcomponent.utils.ImagePool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class CommonUtils {
    public final static int MaxCellNumber = 16;


    /**
     * A static cache filled by the first getAssetFilePath call; later calls return it whatever
     * context they pass.
     */
    static String strAsserPath = null;

    protected static String getAssetFilePath(Context context) {
        String path = null;
        if (strAsserPath != null) {
            path = strAsserPath;
            return path;
        }

        // The path is derived by cutting the files dir after its last '/' and appending "assets/",
        // so /a/b/files becomes /a/b/assets/.
        path = context.getFilesDir().getAbsolutePath();

        strAsserPath = path;

        strAsserPath = strAsserPath.substring(0, strAsserPath.lastIndexOf("/") + 1);

        strAsserPath += "assets/";

        return strAsserPath;
    }

    /**
     * A linear scan by exact attribute name; the first match wins, and -1 means absent.
     */
    private static int getAttrPosByName(AttributeSet set, String name) {
        int count = set.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(set.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    private static Bitmap loadBitmapInPathFile(String path, String filename) {
        // The path and name are joined directly, so path must end with a separator, as the cached
        // assets path does.
        return BitmapFactory.decodeFile(path + filename);
    }

    /**
     * An open failure is printed and gives null; the stream is closed after decoding, and
     * decodeStream itself returns null on undecodable data.
     */
    private static Bitmap LoadBitmapInAssetsFile(Context context, String filename) {
        InputStream istr = null;
        try {
            istr = context.getAssets().open(filename);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (istr == null) {
            return null;
        }

        Bitmap mBitmap = BitmapFactory.decodeStream(istr);
        try {
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * The on-disk assets folder is tried first, then the APK's bundled assets as a fallback.
     */
    protected static Bitmap tryLoadBitmap(Context context, String filename) {
        String bitmapname = getAssetFilePath(context);
        Bitmap mBitmap = loadBitmapInPathFile(bitmapname, filename);
        if (mBitmap == null) {
            mBitmap = LoadBitmapInAssetsFile(context, filename);
        }
        return mBitmap;
    }

    /**
     * Returns null when there are no resources and "" for id 0; otherwise getString throws
     * Resources.NotFoundException for an unknown id.
     */
    public static String loadString(Context context, int id) {
    	if( context.getResources() == null){
    		return null;
    	}
        if (id == 0) {
            return "";
        }
        return context.getResources().getString(id);
    }

    public static Bitmap loadBitmap(Context context, int id) {
    	if(context==null || context.getResources() == null){
    		return null;
    	}
        if (id == 0) {
            return null;
        }
        // The cast assumes a bitmap drawable; any other drawable type throws ClassCastException.
        BitmapDrawable d = ((BitmapDrawable) context.getResources().getDrawable(id));
        if (d == null) {
            return null;
        }

        return d.getBitmap();
    }
    
    /**
     * Selects between the shared ImagePool and the direct disk-then-assets loading path.
     */
    static boolean bUseImagePool = false;
    public static Bitmap loadBitmap(Context context, String filename) {
        if (filename == null) {
            return null;
        }
        
        if(bUseImagePool){
        	
        	return ImagePool.getInstance().loadBitmap(context, filename);
        	
        }else{
        	return tryLoadBitmap(context, filename);
        }
        
    }

    public static int getResourceID(String attriValue, Context context) {
        int identifier;
        if (attriValue == null || context == null) {
            return 0;
        }

        // With a null defType, attriValue must carry its type, as in "drawable/name" or
        // "pkg:drawable/name"; an unknown name gives 0.
        identifier = context.getResources().getIdentifier(attriValue, null, context.getPackageName());
        if (identifier == 0) {
            return 0;
        }
        return identifier;
    }

    public static String getAttrValue(AttributeSet set, String name) {

        int i = getAttrPosByName(set, name);
        if (i == -1) {
            return null;
        }
        return set.getAttributeValue(i);
    }

    /**
     * The ".png" check is case-insensitive and matches anywhere, so "icon" becomes "icon.png" and
     * "Icon.PNG" is unchanged.
     */
    public static String checkAtrriValueByPNG(String filename) {
        if (filename == null) {
            return null;
        }
        int index = filename.toLowerCase().indexOf(".png");
        if (index == -1) {
            filename = filename + ".png";
        }
        return filename;
    }

    /**
     * Finds packageName.R's nested class whose name after '$' equals className, for example
     * R$styleable, then reads the named static int[] field. Returns null if it is not found.
     */
    public static int[] getResourseIdArrayByName(String packageName, String className, String fieldName) {
        int[] ret = null;
        try {
            Class[] classes = Class.forName(packageName + ".R").getClasses();

            Class desireClass = null;

            for (int i = 0; i < classes.length; ++i) {
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    desireClass = classes[i];
                    break;
                }
            }

            if (desireClass != null) {
                Field field = desireClass.getField(fieldName);
                ret = (int[]) field.get(desireClass);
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
        return ret;
    }


    /**
     * Same lookup as the array version, but reads a static int field and returns 0 when it is not
     * found.
     */
    public static int getResourseIdByName(String packageName, String className, String fieldName) {
        int ret = 0;
        try {
            Class[] classes = Class.forName(packageName + ".R").getClasses();

            Class desireClass = null;

            for (int i = 0; i < classes.length; ++i) {
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    desireClass = classes[i];
                    break;
                }
            }

            if (desireClass != null) {
                Field field = desireClass.getField(fieldName);
                ret = field.getInt(desireClass);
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
        return ret;
    }





    /**
     * 根据手机分辨率从 dip 的单位 转成为 px
     */
    public static int dp2px(Context context, float dpValue) {
        // Uses densityDpi/160 and truncates: at 480 dpi the scale is 3, so 10 dp gives 30 px.
        final float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dpValue * scale);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to nearest: with density 2.625, 10 dp gives 26.25 + 0.5, truncated to 26 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The inverse of dip2px with rounding: 30 px at density 3 gives 10.5, which truncates to
        // 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }
}
