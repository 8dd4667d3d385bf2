/*
 * Copies every file of a log directory into a fresh folder under the app's external cache, trims
 * that copy to a requested time window, and returns the folder's path. read sorts the copies by a
 * yyyy-MM-dd-HH-mm-ss stamp taken from each file name through converFileName2Date and deletes
 * copies outside the window. It then cuts the early lines of the first kept file and the late
 * lines of the last one, using loggerLineDate and removeRangeContent. The source directory is only
 * read, and deleteFolder can remove the folder that read returns.
 */
package com.melrarix.dhtracelogger.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileReader {
    /**
     * Parses the first space-delimited token of a log line, with milliseconds and a numeric zone
     * offset; loggerLineDate uses this one instance for every line.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",Locale.getDefault());
    /**
     * start and end are epoch milliseconds, and end must be strictly greater than start; every
     * failure, checked exceptions included, reaches the caller wrapped in a RuntimeException.
     */
    public String read(long start,long end,String logDir,Context context) throws Exception {
        try {
            if (end <= start) {//时间非法
                throw new Exception("endtime is less than starttime");
            }
            File folder = new File(logDir);
            File[] files = folder.listFiles();
            if (files == null || files.length == 0) {
                throw new Exception("log folder is empty");
            }
            // A random UUID name keeps separate exports from writing into the same folder.
            String dirName = context.getExternalCacheDir().getPath() + File.separatorChar + UUID.randomUUID().toString();
            File targetDir = new File(dirName);
            if (!targetDir.exists()) {
                targetDir.mkdir();
            }

            for (File sourceFile : files) {
                // 目标文件路径（保持原文件名）
                File targetFile = new File(targetDir, sourceFile.getName());

                // Copying first means the deletes and trims below act only on the copies.
                try (FileChannel sourceChannel = new FileInputStream(sourceFile).getChannel();
                     FileChannel targetChannel = new FileOutputStream(targetFile).getChannel()) {
                    // 使用transferFrom高效传输
                    targetChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
                }
            }
            // 按文件名中的时间升序排序
            File[] logFileArray = targetDir.listFiles();
            // Names without a stamp compare as the current time, so they usually sort after the
            // stamped files.
            Arrays.sort(
                    logFileArray,
                    (File f1, File f2) -> {
                                String name1 = f1.getName();
                                String name2 = f2.getName();
                                Date date1 = converFileName2Date(name1);
                                Date date2 = converFileName2Date(name2);
                                return date1.compareTo(date2); // 升序
                            }
            );
            Date startDate = new Date(start);
            Date endDate = new Date(end);
            int lowerBoundIndex = 0; // start在哪个文件内
            int uppberBoundIndex = -1;// end在哪个文件内
            // lowerBoundIndex ends at the last file stamped before start, which is the file start
            // falls inside, and stays 0 when start precedes every file; with stamps 10:00, 11:00
            // and 12:00 and a start of 11:30 it becomes 1.
            for (int i = 0; i < logFileArray.length; i++) {
                File file = logFileArray[i];
                Date fileTime = converFileName2Date(file.getName());
                 if (startDate.after(fileTime)) {
                    lowerBoundIndex = Math.max(lowerBoundIndex, i);
                }
                if (endDate.after(fileTime)) {
                    uppberBoundIndex = Math.max(uppberBoundIndex, i);
                }
            }
            // Scanning backwards finds the last file stamped before end, so an end of 11:30 in
            // that example also gives 1; if no file is older than end, the index stays -1 and the
            // folder counts as empty.
            for (int i = logFileArray.length - 1; i >= 0; i--) {
                File file = logFileArray[i];
                if (endDate.after(converFileName2Date(file.getName()))) {
                    uppberBoundIndex = i;
                    break;
                }
            }
            if (uppberBoundIndex < 0) {
                throw new Exception("log folder is empty");
            }
            List<File> result = new ArrayList<>();
            // Copies outside the inclusive range are deleted, so the returned folder holds only
            // the selected files.
            for (int i = 0; i < logFileArray.length; i++) {
                if (i < lowerBoundIndex || i > uppberBoundIndex) {
                    logFileArray[i].delete();
                } else {
                    result.add(logFileArray[i]);
                }
            }
            if (result.isEmpty()) {
                throw new Exception("log folder is empty");
            }
            // 开始file，删除之前的内容
            File startFile = result.get(0);
            long lowerIndex = 0;
            long uppberIndex = 0;
            // Two passes share one file pointer: the first skips everything up to the first empty
            // line, which is kept as a header, and the second finds the first line stamped after
            // start.
            try (RandomAccessFile ras = new RandomAccessFile(startFile, "r")) {
                String line;
                while ((line = ras.readLine()) != null) {
                    if (line.isEmpty()) {  // 找到空行（连续两个换行符）
                        lowerIndex = ras.getFilePointer(); // 获取当前指针位置
                        break;
                    }
                }
                while ((line = ras.readLine()) != null) {  // 查找第一条时间晚于开始时间的日志行
                    Date date = loggerLineDate(line);
                    if (date!=null && date.after(startDate)) {
                        // getFilePointer sits past the line's terminator, and readLine yields one
                        // character per byte, so subtracting the length plus one for a single-byte
                        // newline gives the line's start; a pointer of 500 after a 99-character
                        // line gives 400.
                        uppberIndex = ras.getFilePointer() - line.length() - 1;
                        break;
                    }
                }
            }
            // If no line is later than start, uppberIndex stays 0 and the first file is left as it
            // is.
            if(uppberIndex>lowerIndex){
                String filePath = startFile.getPath();
                removeRangeContent(filePath, lowerIndex, uppberIndex);
            }
            // 结束file，删除之后的内容
            File endFile = result.get(result.size() - 1);
            // Defaulting to the file length means nothing is cut when no line lies after end.
            uppberIndex = endFile.length();
            long endIndex = endFile.length();
            try (RandomAccessFile ras = new RandomAccessFile(endFile, "r")) {
                String line;
                // The header is skipped the same way, so the last file keeps its header too.
                while ((line = ras.readLine()) != null) {
                    if (line.isEmpty()) {  // 找到空行（连续两个换行符）
                        break;
                    }
                }

                while ((line = ras.readLine()) != null) {  // 查找第一条时间晚于结束时间的日志行
                    Date date = loggerLineDate(line);
                    if (date!=null && date.after(endDate)) {
                        // As in the start trim, this steps back to the matching line's start
                        // offset, so the first line after end is removed.
                        uppberIndex = ras.getFilePointer() - line.length() - 1;
                        break;
                    }
                }
            }
            // Removes everything from the first line after end to the end of the file.
            if(uppberIndex<endIndex){
               String filePath = endFile.getPath();
               removeRangeContent(filePath, uppberIndex, endIndex);
            }
            return targetDir.getPath();
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses the first yyyy-MM-dd-HH-mm-ss group in the name in the default time zone; a name with
     * no such group, or one that fails to parse, yields the current time.
     */
    Date converFileName2Date(String filename){
        String regex = "(\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(filename);
        if (matcher.find()) {
            String dateStr = matcher.group(1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
           try {
               return sdf.parse(dateStr);
           }catch (ParseException e){
               e.printStackTrace();
           }
        } else {
            return new Date();
        }
        return new Date();
    }

    /**
     * Returns null for lines shorter than ten characters, lines not starting with a yyyy-MM-dd
     * date, and lines whose first token fails to parse, so continuation lines never end the scans
     * in read.
     */
    Date loggerLineDate(String line){
        try {
            if (line.length() < 10) {
                return null;
            }
            String lineContent = line.substring(0, 10);
            String regex = "^\\d{4}-\\d{2}-\\d{2}$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(lineContent);
            if (matcher.find()) {
                String[] split = line.split(" ", 2);
                return dateFormat.parse(split[0]);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Streams the file into a sibling ".bak" file without the bytes from start up to end, then
     * puts it in the original's place; errors are only printed, so read carries on.
     */
    void removeRangeContent(String filePath, long start, long end) {
        try (FileInputStream fileInputStream = new FileInputStream(new File(filePath))) {
            File originalFile = new File(filePath);
            File tempFile = new File(filePath + ".bak"); // 临时文件
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                // 1. 复制 (0, start) 范围内容
                byte[] range1 = new byte[(int) start];
                int bytesRead = fileInputStream.read(range1);
                if (bytesRead != -1) {
                    fileOutputStream.write(range1, 0, bytesRead);
                }
                // 2. 跳过 (start, end) 范围
                fileInputStream.skip(end - start);
                // 3. 复制剩余内容 (end, ...)
                while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
            }catch (Throwable e){
                // The input stream is closed before rethrowing, with any close error attached as
                // suppressed.
                try{
                    fileInputStream.close();
                }catch (Throwable e1){
                    e.addSuppressed(e1);
                }
                throw e;
            }
            fileInputStream.close();
            // 4. 替换原文件
            originalFile.delete();
            tempFile.renameTo(originalFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the contents depth-first and then the folder itself, and does nothing when the
     * folder does not exist.
     */
    public static void deleteFolder(File folder) {
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteFolder(file); // 递归删除子目录
                    } else {
                        file.delete(); // 删除文件
                    }
                }
            }
            folder.delete(); // 最后删除空文件夹
        }
    }
}
