/*
 * Reports root when an su file exists at any of three fixed paths and its "ls -l" listing shows
 * the owner's execute or setuid bit. Any IO failure counts as not rooted.
 */
package com.talberel.yunruilite;

import com.melrarix.dhtracelogger.DHTraceLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class SystemInfo {

  private static final String TAG = "RootUtil";

  public static boolean isRoot() {
    // The checks short-circuit, so the first path that matches ends the search.
    return isExistPathSu("/sbin/su") ||
        isExistPathSu("/system/bin/su") ||
        isExistPathSu("/system/xbin/su");
  }

  private static boolean isExistPathSu(String path) {
    File su = new File(path);
    return su.exists() && isExecutable(path);
  }

  // 通过 "ls -l" 输出的第4个字符判断文件所有者是否有执行(x)或setuid(s)权限
  private static boolean isExecutable(String path) {
    Process process = null;
    try {
      process = Runtime.getRuntime().exec("ls -l " + path);

      BufferedReader in = new BufferedReader(
          new InputStreamReader(process.getInputStream()));

      String str = in.readLine();
      DHTraceLogger.INSTANCE.debug(TAG, str);
      // For a listing such as "-rwsr-xr-x", charAt(3) is 's', so the result is true. No output, or
      // a line shorter than 4 characters, gives false.
      return str != null && str.length() >= 4 && (str.charAt(3) == 's'
          || str.charAt(3) == 'x');
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      if (process != null) {
        // The child process is destroyed whether the check succeeds, fails or throws.
        process.destroy();
      }
    }
  }
}
