/*
 * Static helpers for files and media: recursive listings filtered by a name fragment and sorted by
 * name, recursive deletion, renames, free storage space, URL connections, asset copies,
 * two-decimal rounding, media durations and photo grouping. Listing methods append to lists
 * supplied by the caller instead of returning new ones. scanPhoto combines several of them: it
 * walks folders, sorts names in descending order, looks up each image's MediaStore thumbnail and
 * groups paths whose file names share their first eight characters. Most failures are caught and
 * printed or ignored, so callers get partial results rather than exceptions.
 */
package com.galtedex.player.ui.setting.motion.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FileUtils {

  /**
   * Names are lowercased but endStr is compared as given, so endStr must be lowercase to match.
   * Folders whose names contain it are walked too, and any exception ends the walk quietly,
   * keeping what was already collected.
   */
  public static void getFilePath(String filePath, ArrayList<String> fileNames, final String endStr) {
    if (filePath == null) return;

    try {
      File talkHistoryFile = new File(filePath);
      File[] files = talkHistoryFile.listFiles(new FileFilter() {
        @Override
        public boolean accept(File pathname) {
          return (pathname.getName().toLowerCase().contains(endStr));
        }
      });

      if (files == null)
        return;

      // File.compareTo compares whole paths, so the entries in each folder are reversed by path.
      Arrays.sort(files, new Comparator<File>() {
        @Override
        public int compare(File f1, File f2) {
          return f2.compareTo(f1);
        }
      });

      for (File file : files) {
        if (file.isDirectory()) {
          getFilePath(file.getPath(), fileNames, endStr);
        } else {
          fileNames.add(file.getPath());
        }
      }
    } catch (Exception e) {
    }
  }

  public static boolean renameFile(String oldFile, String newFile) {
    File oleFile = new File(oldFile);
    return oleFile.renameTo(new File(newFile));
  }

  public static void delete(String file) {
    File oleFile = new File(file);
    if (oleFile.exists()) {
      oleFile.delete();
    }
  }

  public static HttpURLConnection createConnection(String url) throws IOException {
    // Characters in the allowed list are left as they are, so the scheme, slashes, query
    // separators and existing %-escapes survive, while spaces and non-ASCII text are
    // percent-encoded. openConnection does not connect yet.
    String encodeUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
    URL mURL = new URL(encodeUrl);
    return (HttpURLConnection) mURL.openConnection();
  }

  public static boolean isExistFile(String fileName) {
    File fi = new File(fileName);
    return fi.exists();
  }

  /**
   * Same as renameFile, but the success flag from renameTo is dropped.
   */
  public static void fileRename(String oldFile, String newName) {
    File fi = new File(oldFile);
    File to = new File(newName);
    fi.renameTo(to);
  }

  public static boolean DeleteFolder(String sPath) {
    boolean flag = false;
    File file = new File(sPath);
    // 判断目录或文件是否存在
    if (!file.exists()) {  // 不存在返回 false
      return flag;
    } else {
      // 判断是否为文件
      if (file.isFile()) {  // 为文件时调用删除文件方法
        return deleteFile(sPath);
      } else {  // 为目录时调用删除目录方法
        return deleteDirectory(sPath);
      }
    }
  }

  /**
   * 删除单个文件
   *
   * @param sPath 被删除文件的文件名
   * @return 单个文件删除成功返回true，否则返回false
   */
  private static boolean deleteFile(String sPath) {
    boolean flag = false;
    File file = new File(sPath);
    // 路径为文件且不为空则进行删除
    if (file.isFile() && file.exists()) {
      // true means the file was actually removed.
      flag = file.delete();
    }
    return flag;
  }


  /**
   * 删除目录（文件夹）以及目录下的文件
   *
   * @param sPath 被删除目录的文件路径
   * @return 目录删除成功返回true，否则返回false
   */
  private static boolean deleteDirectory(String sPath) {
    //如果sPath不以文件分隔符结尾，自动添加文件分隔符
    if (!sPath.endsWith(File.separator)) {
      sPath = sPath + File.separator;
    }
    File dirFile = new File(sPath);
    //如果dir对应的文件不存在，或者不是一个目录，则退出
    if (!dirFile.exists() || !dirFile.isDirectory()) {
      return false;
    }
    boolean flag = true;
    //删除文件夹下的所有文件(包括子目录)
    File[] files = dirFile.listFiles();
    if (files == null) {
      return false;
    }
    // Deletion is depth-first. The first failure stops the loop, leaving the remaining entries and
    // this folder in place, and false is returned.
    for (File file : files) {
      //删除子文件
      if (file.isFile()) {
        flag = deleteFile(file.getAbsolutePath());
        if (!flag) break;
      } //删除子目录
      else {
        flag = deleteDirectory(file.getAbsolutePath());
        if (!flag) break;
      }
    }
    if (!flag) return false;
    //删除当前目录
    else {
      return dirFile.delete();
    }
  }

  /**
   * 读取sd卡可用容量
   */
  public static long getAvailableBlockSize() {
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      File path = Environment.getExternalStorageDirectory();
      StatFs stat = new StatFs(path.getPath());
      // The long variants exist from API 18 on. The result is block size times available blocks,
      // in bytes, and 0 when external storage is not mounted.
      long blockSize = Build.VERSION.SDK_INT >= 18 ? stat.getBlockSizeLong() : stat.getBlockSize();
      long availableBlocks = Build.VERSION.SDK_INT >= 18 ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
      return blockSize * availableBlocks;
    }
    return 0;
  }

  /**
   * Android 7.0获取文件共享Uri，强制file://xx的形式
   */
  private static Uri forceGetFileUri(File shareFile) {

    if (Build.VERSION.SDK_INT >= 24) {

      try {

        final Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");

        m.invoke(null);

      } catch (Exception e) {

        e.printStackTrace();

      }

    }

    return Uri.parse("file://" + shareFile.getAbsolutePath());
  }

  public static float getDoubleDigitFloat(float num) {
    // The pattern has no grouping, and the symbols force '.' as the separator, so parseFloat can
    // read the text in any locale. For example, 12.3456 becomes "12.35" and then 12.35f;
    // DecimalFormat's default rounding is half-even.
    DecimalFormat df = new DecimalFormat("##0.00");
    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    symbols.setDecimalSeparator('.');
    df.setDecimalFormatSymbols(symbols);
    return Float.parseFloat(df.format(num));
  }

  public static void fileWalk(String path, List<File> fileNames, final String endStr) {
    if (path == null) return;

    File file = new File(path);
    // A plain file given as the root is kept only if its path ends with endStr, case-sensitive.
    // Inside folders, names are lowercased and any name containing endStr matches, folders
    // included, and matching folders are then walked.
    if (file.isDirectory() == false) {
      if (path.endsWith(endStr)) {
        fileNames.add(file);
      }
      return;
    }

    File[] files = file.listFiles(new FileFilter() {
      @Override
      public boolean accept(File pathname) {
        return (pathname.getName().toLowerCase().endsWith(endStr))
                || (pathname.getName().toLowerCase().contains(endStr));
      }
    });
    if (files == null)
      return;

    int size = files.length;
    for (int i = 0; i < size; i++) {
      File f = files[i];
      if (f.isDirectory()) {
        fileWalk(f.getPath(), fileNames, endStr);
      } else {
        fileNames.add(f);
      }
    }
  }

  public static void getFilePathV2(String path, ArrayList<String> filePathList, final String endStr) {
    List<File> fileList = new ArrayList<File>();
    fileWalk(path, fileList, endStr);
    // Sorts by file name alone in descending order, then appends the absolute paths.
    sortAppMediaByNameDesc(fileList);
    for (File file : fileList) {
      filePathList.add(file.getAbsolutePath());
    }
  }

  public static void getPlayTime(List<String> paths, List<String> playTimeList) throws IOException {
    // One retriever serves every path and is released once, at the end.
    MediaMetadataRetriever retr = new MediaMetadataRetriever();
    String duration = "";
    for (String path : paths) {
      try {
        retr.setDataSource(path);
      } catch (Exception e) {
        e.printStackTrace();
      }
      duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      /*
       * 获取视频的播放时长(单位为毫秒)
       */
      if (!playTimeList.isEmpty() && playTimeList.get(playTimeList.size() - 1).equals(duration)) {
        playTimeList.add("0");
      } else {
        playTimeList.add(duration);
      }
    }
    retr.release();
  }

  public static void getPlayTime(List<String> paths, List<String> playTimeList, ConcurrentHashMap<String, String> map) throws IOException {
    MediaMetadataRetriever retr = new MediaMetadataRetriever();
    String duration = "";
    for (String path : paths) {
      // A cached path's value is appended unchanged, without the comparison to the previous entry.
      if (map.containsKey(path)) {
        playTimeList.add(map.get(path));
        continue;
      }

      try {
        retr.setDataSource(path);
        duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      } catch (Exception e) {
        e.printStackTrace();
        duration = "";
      }
      /*
       * 获取视频的播放时长(单位为毫秒)
       */
      if (!TextUtils.isEmpty(duration) && (playTimeList.isEmpty() || !playTimeList.get(playTimeList.size() - 1).equals(duration))) {
        playTimeList.add(duration);
      } else {
        playTimeList.add("0");
      }
      map.put(path, playTimeList.get(playTimeList.size() - 1));
    }

    retr.release();
  }

  /**
   * 根据照片名降序排序
   */
  private static void sortAppMediaByNameDesc(List<File> list) {
    Collections.sort(list, new Comparator<File>() {
      @Override
      public int compare(File file, File file2) {
        // Compares names only, second against first, so "b.jpg" comes before "a.jpg".
        String name = file2.getName();
        int result = name.compareTo(file.getName());
        return result;
      }
    });
  }


  private static void sortAppMediaByNameDescVideo(List<File> list) {
    Collections.sort(list, new Comparator<File>() {
      @Override
      public int compare(File file, File file2) {
        String name1 = file2.getName();
        String name2 = file.getName();
        name1 = name1.replace(".mp4", "");
        name2 = name2.replace(".mp4", "");
        // Names whose first '_' fields differ are sorted by full name in descending order.
        // Otherwise the sixth field is compared numerically in ascending order, with 0 when there
        // are fewer than six fields, so "X_a_b_c_d_2.mp4" comes before "X_a_b_c_d_10.mp4".
        String nameArray1[] = name1.split("_");
        String nameArray2[] = name2.split("_");

        if (!nameArray1[0].equals(nameArray2[0])) {
          return file2.getName().compareTo(file.getName());
        }

        int fileNum1 = (nameArray1.length < 6) ? 0 : Integer.parseInt(nameArray1[5]);
        int fileNum2 = (nameArray2.length < 6) ? 0 : Integer.parseInt(nameArray2[5]);
        int result = fileNum1 - fileNum2;
        return result;
      }
    });
  }

  private static String replaceFileName(String fileName) {
    // Moves past "_L_" to the next '_' or the end: "a_L_37_b" becomes "a_L_0_b", and
    // String.replace changes every copy of that text. Without "_L_", indexOf gives -1, substring
    // throws and the name comes back unchanged.
    int xPos = fileName.indexOf("_L_") + 3;
    while (xPos < fileName.length() && fileName.charAt(xPos) != '_') {
      xPos++;
    }
    try {
      fileName = fileName.replace(fileName.substring(fileName.indexOf("_L_"), xPos), "_L_0");
    } catch (Exception e) {
    }
    return fileName;
  }

  private static int getFileValue(String fileName) {
    // Scans left from before the last four characters to the last '_'. "a_b_12.mp4" yields "12"
    // and so 12, while non-numeric text yields 0.
    int xPos = fileName.length() - 5;
    while (xPos >= 0 && fileName.charAt(xPos) != '_') {
      xPos--;
    }
    int fileNum = 0;
    String numStr = fileName.substring(xPos + 1, fileName.length() - 4);
    try {
      fileNum = Integer.parseInt(numStr);
    } catch (Exception e) {
      fileNum = 0;
    }
    return fileNum;
  }

  public static void scanPhoto(Context context, List<String> filePaths, ArrayList<String> fileNames, ArrayList<String> thumbFileList, HashMap<String, ArrayList<String>> niMap, final String endStr) {
    if (filePaths == null || filePaths.isEmpty()) return;
    List<File> fileList = new ArrayList<File>();
    for (String filePath : filePaths) {
      fileWalk(filePath, fileList, endStr);
    }
    sortAppMediaByNameDesc(fileList);
    int size = fileList.size();
    String itemPath = "";
    ArrayList<String> photoItemList = new ArrayList<String>();
    // Because the names are sorted, files sharing a key are adjacent. A group is stored when the
    // key changes, and the final group is stored when the last index is reached.
    for (int i = 0; i < size; i++) {
      File file = fileList.get(i);
      if (file.isDirectory()) {
        getFilePathV2(file.getPath(), fileNames, endStr);
      } else {
        fileNames.add(file.getPath());
        thumbFileList.add(getThumbPath(context, file.getPath()));

        String filePath = file.getPath();
        String key = getPathName(filePath);
        if (TextUtils.isEmpty(itemPath)) {
          itemPath = key;
        }
        if (key.equals(itemPath) == true) {
          photoItemList.add(filePath);
        } else {
          niMap.put(itemPath, photoItemList);
          photoItemList = new ArrayList<String>();
          photoItemList.add(filePath);
        }
        if (i == (size - 1)) {
          niMap.put(key, photoItemList);
        }
        itemPath = key;
      }
    }
  }

  private static String getThumbPath(Context context, String filePath) {
    // Makes two lookups: the image id for the exact path, then the thumbnail file for that id. If
    // a cursor is null or has no row, the original path is returned; when no image is found, the
    // id stays -1.
    int imageId = -1;
    String[] projection = new String[]{MediaStore.Images.ImageColumns._ID};
    String selection = MediaStore.Images.Media.DATA + " = ?";

    ContentResolver cr = context.getContentResolver();
    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{filePath}, null);
    if (cursor == null) {
      return filePath;
    }
    if (cursor.moveToFirst()) {
      imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
    }
    cursor.close();

    projection = new String[]{MediaStore.Images.Thumbnails.DATA};
    selection = MediaStore.Images.Thumbnails.IMAGE_ID + " = '" + imageId + "'";
    cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection, null, null);
    if (cursor == null) {
      return filePath;
    }
    String thumbFilePath = filePath;
    if (cursor.moveToFirst()) {
      thumbFilePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
    }
    cursor.close();
    return thumbFilePath;
  }

  public static String getPathName(String path) {
    String timeKai = "";
    try {
      // Takes characters 1-4, 5-6 and 7-8 of the file name and joins them with '-', so
      // "/dir/abcdefgh_x.jpg" gives "abcd-ef-gh". A shorter name throws inside the try, and "" is
      // returned.
      int xPos = path.lastIndexOf("/") + 1;
      int yPos = xPos + 4;
      String yStr = path.substring(xPos, yPos);
      int mPos = yPos + 2;
      String mStr = path.substring(yPos, mPos);
      int dPos = mPos + 2;
      String dStr = path.substring(mPos, dPos);
      timeKai = yStr + "-" + mStr + "-" + dStr;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return timeKai;
  }

  public static boolean copyFileFromAssets(Context context, String fileName, String destDir) {
    boolean result = false;
    try {
      File dir = new File(destDir);
      if (!dir.exists() && !dir.mkdirs()) {
        return result;
      }
      File file = new File(dir, fileName);
      // An existing file is overwritten from the start. The streams are closed even if copying
      // fails.
      if (!file.exists() && !file.createNewFile()) {
        return result;
      }
      try (InputStream ins = context.getAssets().open(fileName);// 通过管理器打开文件并读取
           FileOutputStream fos = new FileOutputStream(file)) {
        // Copies in 1 KB chunks until read returns no more bytes. The result becomes true only
        // after the streams close without an IOException.
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = ins.read(buffer)) > 0) {
          fos.write(buffer, 0, len);
        }
      }
      result = true;
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }

    return result;
  }

  public static AssetFileDescriptor getFDFromAssets(String fileName, Context context) {
    AssetFileDescriptor fd = null;
    try {
      // openFd works only for assets stored uncompressed in the package; otherwise the IOException
      // is printed and null is returned.
      fd = context.getAssets().openFd(fileName);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return fd;
  }
}
