/*
 * Describes one recording file returned when a record search matches: channel, disk, start
 * cluster, size, frame count, name, begin and end time, path and recording kind. Most fields are
 * public and also have getter and setter pairs, so both routes read and write the same value. Only
 * recordPath and recordType are private and reachable through their accessors alone. Nothing is
 * validated or computed here, and unset fields keep their defaults of 0 or null.
 */
package com.android.dahua.dhplaycomponent.common;

/*
 * Desc :  录像文件信息，用于匹配录像文件时的结果返回
 */

public class RecordFileInfo {


    /*
     * 文件所在通道号，从0开始
     */
    public int ch;

    /*
     * 帧数
     */
    public int frameNum = 0;

    /*
     * 文件长度，单位Kbyte
     */
    public int size;

    /*
     * 文件所在磁盘号，从0开始
     */
    public int driveNo;

    /*
     * 开始簇号
     */
    public int startCluster;

    /*
     * 录像类型 可以用位掩码获得到多种录像类型的信息：
     * (1)表示手动录像(2)表示报警录像
     * (4)表示动态监测录像(8)表示视频丢失录像
     * (16)表示遮挡录像(32)表示图像文件
     * (64)表示保留(128)表示全部录像，无论录像类型
     */
    public int recordFileType;

    /*
     * 无效字节
     */
    public int importantReCId;

    /*
     * 文件起始点
     */
    public int hint;

    /*
     * 录像类型
     */
    public int recType;

    /*
    * 文件名
    */
    public String fileName;

    /*
    * 开始时间
    */
    public int beginTime;

    /*
    * 结束时间
    */
    public int endTime;

    /*
     * 录像文件路径
     */
    private String recordPath;

    /*
     * 录像类型 0：普通录像。1：报警录像。2：动检录像。3：卡号录像。4：POST录像。
     */
    private int recordType;


    public int getCh() {
        return ch;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    /**
     * frameNum is the only field given an explicit initial value, and that value, 0, is also the
     * Java default.
     */
    public int getFrameNum() {
        return frameNum;
    }

    public void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDriveNo() {
        return driveNo;
    }

    public void setDriveNo(int driveNo) {
        this.driveNo = driveNo;
    }

    public int getStartCluster() {
        return startCluster;
    }

    public void setStartCluster(int startCluster) {
        this.startCluster = startCluster;
    }

    /**
     * The value is a bit mask, so test each kind with a bitwise AND. For example, 6 & 4 is
     * non-zero and 6 & 2 is non-zero, so a value of 6 marks both an alarm recording and a
     * motion-detection recording.
     */
    public int getRecordFileType() {
        return recordFileType;
    }

    public void setRecordFileType(int recordFileType) {
        this.recordFileType = recordFileType;
    }

    public int getImportantReCId() {
        return importantReCId;
    }

    public void setImportantReCId(int importantReCId) {
        this.importantReCId = importantReCId;
    }

    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    /**
     * recordType holds a single code from 0 to 4, unlike the bit mask in recordFileType. This
     * class stores the two separately and never derives one from the other.
     */
    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
    
}
