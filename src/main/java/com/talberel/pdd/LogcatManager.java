/*
 * Captures the device log into rotating files inside one folder. A caller gets the shared instance
 * and calls start with a folder: start prepares the folder and launches one background LogDumper
 * thread, and stop signals that thread and closes its reader. The thread first issues a kill for
 * running logcat processes. It then runs logcat on the main and system buffers and appends each
 * non-empty line to the current file. It moves to a new timestamped file when the file grows too
 * large or disappears, and it prunes old files whenever it generates a new name.
 */
package com.talberel.pdd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogcatManager {
    /**
     * Created lazily by getInstance; being static, it lasts as long as the class stays loaded.
     */
    private static LogcatManager INSTANCE;
    /**
     * Folder path that always ends in a slash, set by setFolderPath before each LogDumper is
     * built.
     */
    private static String PATH_LOGCAT;
    /**
     * Pruning threshold: getNewName deletes files while the folder holds more than this many
     * entries.
     */
    private static final int FILE_COUNT_LIMIT = 20;//文件数量
    private LogcatManager() {
    }

    private LogcatManager(int i) {
    }

    public static LogcatManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LogcatManager();
        }
        return INSTANCE;
    }

    /**
     * Creates the folder when it is absent and normalises the path, e.g. "/sdcard/logs" becomes
     * "/sdcard/logs/".
     */
    private void setFolderPath(String folderPath) {
        File file = new File(folderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        PATH_LOGCAT = folderPath.endsWith("/") ? folderPath : folderPath + "/";
    }

    private LogDumper mLogDumper = null;

    /**
     * Only the first call after construction or stop launches a thread. Later calls still update
     * PATH_LOGCAT, but the running thread keeps writing to its own folder.
     */
    public void start(String folderPath) {
        setFolderPath(folderPath);
        if (mLogDumper == null) {
            mLogDumper = new LogDumper(PATH_LOGCAT);
            mLogDumper.start();
        }
    }

    /**
     * Clearing the field lets a later start create a fresh thread, since a Thread cannot be
     * started twice.
     */
    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    //周期导出logcat
    private class LogDumper extends Thread {

        private Process logcatProc;
        private volatile BufferedReader mReader = null;
        /**
         * Volatile, like mReader, because stopLogs writes it from the caller's thread while run
         * reads it.
         */
        private volatile boolean mRunning = true;
        String cmds = null;//命令
        private File dirFile;//导出到文件夹下

        private FileOutputStream out = null;

        private File outFile;

        /**
         * dirFile must be set before getNewName, which prunes that folder. If the file cannot be
         * opened, out stays null and lines are skipped until a rotation opens a new stream.
         */
        public LogDumper(String dirPath) {
            setName("LogcatManager Thread");
            dirFile = new File(dirPath);
            try {
                outFile = new File(dirPath, getNewName());
                // Append mode means a name reused within the same second adds to the existing
                // file.
                out = new FileOutputStream(outFile, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Reads the main and system buffers; -v time prefixes each line with its timestamp.
            cmds = "logcat -b main -b system -v time";//-v time  显示时间
        }

        /**
         * run checks mRunning only after logcat's output ends. A later readLine on the closed
         * BufferedReader throws IOException, which leaves run through its catch and finally.
         */
        public void stopLogs() {
            mRunning = false;
            if (null != mReader) {
                try {
                    mReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            try {
                // Uses busybox pkill when that binary exists, otherwise the kill command. Failures
                // are only printed.
                File busybox = new File("system/bin/busybox");
                File kill = new File("/system/bin/kill");
                if (busybox.exists()) {
                    Process process = Runtime.getRuntime().exec("busybox pkill logcat");
                    try {
                        process.waitFor();
                        process.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (kill.exists()) {
                    Process process = Runtime.getRuntime().exec("kill logcat");
                    try {
                        process.waitFor();
                        process.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Waits 5 seconds after the kill before starting the new logcat process.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                logcatProc = Runtime.getRuntime().exec(cmds);
                mReader = new BufferedReader(new InputStreamReader(logcatProc
                        .getInputStream()), 1024);
                String line;
                while (mRunning) {
                    // Reads until logcat's output ends. The break below returns to the outer loop,
                    // so mRunning is checked once per restart.
                    while (true) {
                        line = mReader.readLine();
                        if (line != null) {
                            // Each non-empty line is written followed by CRLF.
                            if (line.length() != 0) {  // 日志长度为0的不输出
                                if (out != null) {
                                    out.write(line.getBytes());
                                    out.write(LINE);
                                }
                            }
                            // Rolls over once the on-disk length passes 10 * 1024 * 1024 =
                            // 10485760 bytes, checked after every line.
                            if (outFile.length() > 10 * 1024 * 1024) {
                                if (out != null) {
                                    out.close();
                                    out.flush();
                                }
                                outFile = new File(dirFile, getNewName());
                                out = new FileOutputStream(outFile, true);
                            }
                            // If the current file was deleted from outside, the stream is closed
                            // and a new file opened, so logging resumes in a file that exists.
                            if (!outFile.exists()) {
                                if (out != null) {
                                    out.close();
                                }
                                outFile = new File(dirFile, getNewName());
                                out = new FileOutputStream(outFile, true);
                            }
                            continue;
                        }

                        // End of stream means logcat stopped; it is destroyed and restarted with
                        // the same command, then the thread waits 5 seconds.
                        if (line == null) {
                            logcatProc.destroy();
                            mReader.close();
                            logcatProc = Runtime.getRuntime().exec(cmds);
                            mReader = new BufferedReader(new InputStreamReader(logcatProc
                                    .getInputStream()), 1024);
                        }

                        try {
                            Thread.sleep(5 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Releases the process, reader and stream whether run ends by stop or by an
                // IOException.
                if (null != logcatProc) {
                    logcatProc.destroy();
                    logcatProc = null;
                }

                if (null != mReader) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (null != out) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    out = null;
                }
            }
        }

        /**
         * 生成新的日志文件名，文件过多时删除旧文件
         */
        private String getNewName() {
            // Every entry in the folder counts toward the limit, not only log files.
            if (dirFile != null) {
                String[] names = dirFile.list();
                if (names != null) {
                    List<File> arrayList = new ArrayList<>();
                    for (String name : names) {
                        arrayList.add(new File(dirFile, name));
                    }
                    // count caps deletions at 19 per call; e.g. with 25 entries, deleteFile runs 5
                    // times until 20 remain.
                    int count = FILE_COUNT_LIMIT;
                    while (arrayList.size() > FILE_COUNT_LIMIT && count > 1) {
                        deleteFile(arrayList);
                        count--;
                    }
                }
            }
            // The year-first pattern makes names sort in creation order; they have one-second
            // resolution.
            String newName = "logcat-" + fileNameDateFormat.format(new Date());
            return newName + ".log";
        }

        /**
         * Removes one file from both the list and the disk, and only when more than 9 entries are
         * listed.
         */
        private void deleteFile(List<File> arrayList) {
            if (arrayList != null && arrayList.size() > 9) {
                File newFile = null;
                // First choice: among files modified later than now, the one with the earliest
                // such time.
                long l = System.currentTimeMillis();
                for (File f : arrayList) {
                    if (f.lastModified() > l) {
                        if (newFile == null) {
                            newFile = f;
                        } else if (f.lastModified() < newFile.lastModified()) {
                            newFile = f;
                        }
                    }
                }
                // Otherwise it picks the file with the oldest modification time, starting from the
                // first entry.
                if (newFile == null) {
                    newFile = arrayList.get(0);
                    for (File f : arrayList) {
                        if (f.lastModified() < newFile.lastModified()) {
                            newFile = f;
                        }
                    }
                }
                if (newFile != null) {
                    arrayList.remove(newFile);
                    newFile.delete();
                }
            }
        }
    }

    /**
     * Outer-class field read by LogDumper to build the timestamp part of each file name.
     */
    private SimpleDateFormat fileNameDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
    private byte[] LINE = "\r\n".getBytes();
}
