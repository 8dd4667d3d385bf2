/*
 * A Robolectric shadow of DexFile that ignores the file it is given. As its entries, it reports
 * the names of classes that sit directly in ARouter's routes package on the test class path. It
 * scans both folder and jar roots. Names go into a TreeSet, so a class found under two roots is
 * listed once and the entries come back sorted.
 */
package com.talberel.yunruilite.testing;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the APK's dex file(s): ARouter's ClassUtils.getFileNameByPackageName opens
 * ApplicationInfo.sourceDir with new DexFile(path) and filters entries() by package. Here entries()
 * lists the classes of ARouter's generated package found on the test class path (dirs and jars).
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
  private static final String PKG = "com/alibaba/android/arouter/routes/";

  /**
   * The path is never opened, so a sourceDir that points at no real file still works.
   */
  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected Enumeration<String> entries() throws IOException {
    Set<String> names = new TreeSet<>();
    Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(PKG);
    while (roots.hasMoreElements()) {
      URL url = roots.nextElement();
      if ("file".equals(url.getProtocol())) {
        File[] files;
        try { files = new File(url.toURI()).listFiles(); } catch (URISyntaxException e) { throw new IOException(e); }
        for (File f : files == null ? new File[0] : files) add(names, PKG + f.getName());
      } else if ("jar".equals(url.getProtocol())) {
        try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
          jar.stream().forEach(e -> { if (e.getName().startsWith(PKG)) add(names, e.getName()); });
        }
      }
    }
    return Collections.enumeration(names);
  }

  private static void add(Set<String> names, String path) {
    // Only top-level classes count, because a slash after the package prefix means a subpackage.
    // For example, com/alibaba/android/arouter/routes/X.class loses the 6 characters of ".class"
    // and becomes com.alibaba.android.arouter.routes.X.
    if (path.endsWith(".class") && path.indexOf('/', PKG.length()) < 0) {
      names.add(path.substring(0, path.length() - 6).replace('/', '.'));
    }
  }

  @Implementation
  protected void close() {}
}
