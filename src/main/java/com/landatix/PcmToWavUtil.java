/*
 * Converts a raw PCM file into a WAV file by writing a 44-byte RIFF header and then copying the
 * PCM bytes after it unchanged. The header is built from the constructor's sample rate, channel
 * setting and bit depth. Because the header needs the audio length up front, pcmToWav reads the
 * input file's size before it copies anything. I/O errors are printed, and whatever output was
 * already written stays on disk.
 */
package com.landatix;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能：pcm转wav工具
 */
public class PcmToWavUtil {
    private static final String TAG = "PcmToWavUtil";
    /**
     * Sizes only the copy buffer; it has no effect on the bytes written.
     */
    private int mBufferSize;//缓存的大小
    private int mSampleRate;//采样率
    private int mChannel;// 声道
    private int mBitsPerSample;// 采样位深

    /**
     * @param sampleRate 采样率。8KHz|16KHz|32KHz...
     * @param channel    声道配置。AudioFormat.CHANNEL_IN_MONO(16)为单声道，其余按双声道处理
     * @param encoding   音频量化位数。AudioFormat.ENCODING_PCM_16BIT或AudioFormat.ENCODING_PCM_8BIT
     */

    public PcmToWavUtil(int sampleRate, int channel, int encoding) {
        this.mSampleRate = sampleRate;
        this.mChannel = channel;
        // Any encoding other than 8-bit PCM is written as 16-bit.
        this.mBitsPerSample = encoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        this.mBufferSize = AudioRecord.getMinBufferSize(mSampleRate, mChannel, encoding);
    }

    /**
     * 将pcm文件转化为wav文件
     */
    public void pcmToWav(String inputFile, String outputFile) {
        // pcm文件转化为wav文件流程
        // pcm文件读取

        long totalAudioLen = 0;
        long totalDataLen = totalAudioLen + 36;
        long longSampleRate = mSampleRate;//采样率
        // Only the value 16 (CHANNEL_IN_MONO) counts as mono; every other channel setting is
        // written as two channels.
        int channels = mChannel == 16 ? 1 : 2;// 声道
        // Bytes per second, e.g. 16 bits × 8000 Hz × 1 channel / 8 = 16000.
        long byteRate = mBitsPerSample * mSampleRate * channels / 8;
        byte[] data = new byte[mBufferSize];
        try (FileInputStream in = new FileInputStream(inputFile);// pcm流
             FileOutputStream out = new FileOutputStream(outputFile)) {//wave文件流
            // The channel size is the file's length in bytes, e.g. 32000 bytes is two seconds at
            // 16000 bytes per second.
            totalAudioLen = in.getChannel().size();
            // The RIFF size leaves out the file's first 8 bytes: 44 header bytes − 8 = 36, plus
            // the audio, so 32000 audio bytes give 32036.
            totalDataLen = totalAudioLen + 36;
            writeWaveFileHeader(out, totalAudioLen, totalDataLen,
                    longSampleRate, channels, byteRate);

            int len;
            // Copies in buffer-sized chunks and writes only len bytes, so a short final read adds
            // no leftover bytes from the previous chunk.
            while ((len = in.read(data)) != -1) {
                out.write(data, 0, len);
                out.flush();
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关于wav文件的header的数据长度，和WAV文件格式更详细的解释提供数据长度为什么是44个字节
     * 字节数        域名	声明
     * <p>
     * 1-4            RIFF                RIFF区块的标识
     * 5-8            Size                文件的大小，此区块之外的大小
     * 9-12        WAVE            RIFF的类型，只验证file是否是“wav”文件最明显的特征。
     * <p>
     * 13-16        fmt             Wave文件的子区块1的ID
     * 17-20        0x00000010  子区块的大小，本文件fmt子区块在此项下方
     * 21-22        0x00000001  音频格式。不为1时表示压缩文件，1表示非压缩文件。
     * 23-24        NumChannels 通道数。单通道=1，立体声=2
     * 25-28        SampleRate    采样率。CD音质8000，16000，44100
     * 29-32        ByteRate        波形音频数据传送速率，其值为通道数×每秒数据位数×每样本的数据位数／8
     * 33-34        BlockAlign     实际数据块大小，音频数据块，在计算其大小时必须包含所有通道的数据。
     * 35-36        BitsPerSample 采样位深。电话8bits，CD音质16bits*
     * <p>
     * 37-40        data             Wave文件的子区块2的ID
     * 41-44        0x00000000  子区块的大小，本文件data子区块在此项下方。
     */
    private void writeWaveFileHeader(FileOutputStream out, long totalAudioLen,
                                     long totalDataLen, long sampleRate, int channels, long byteRate)
            throws IOException {
        // Multi-byte fields are little-endian, low byte first, each byte taken by shifting and
        // masking. Only the low 32 bits of each length are stored, so lengths must fit in 32 bits.
        byte[] header = new byte[44];
        header[0] = 'R'; // RIFF/WAVE 区块
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // 文件大小数据的长度，文件的大小减去RIFF区块加WAVE类型的8个字节，即总文件大小减去8。
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W'; // WAVE类型
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f'; // 'fmt '子区块
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk   //fmt子区块大小
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1; // format = 1     //音频格式，不为1时表示压缩文件，1表示非压缩文件。
        header[21] = 0;
        header[22] = (byte) channels;  //通道数。单通道=1，立体声=2
        header[23] = 0;
        // Example: 8000 = 0x1F40 is stored as the bytes 0x40, 0x1F, 0x00, 0x00.
        header[24] = (byte) (sampleRate & 0xff);   //采样率。CD音质8000，16000，44100
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        header[28] = (byte) (byteRate & 0xff);//波形音频数据传送速率，其值为通道数×每秒数据位数×每样本的数据位数／8
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // Bytes per frame across all channels: 1 × 16 / 8 = 2 for mono 16-bit, and 4 for stereo
        // 16-bit.
        header[32] = (byte) (channels * mBitsPerSample / 8); // 音频数据块，在计算其大小时必须包含所有通道的数据。 block align
        header[33] = 0;
        header[34] = (byte) mBitsPerSample; // 采样位深。电话8bits，CD音质16bits* bits per sample
        header[35] = 0;
        header[36] = 'd'; //data子区块
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // The data chunk size is the PCM length alone, 36 less than the RIFF size in bytes 4–7.
        header[40] = (byte) (totalAudioLen & 0xff); //子区块大小
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        out.write(header, 0, 44);
    }

}
