/*
 * startConfig first stops any running broadcast. It then writes the sound file on the caller's
 * thread, or starts one background thread that sends the payload every 100 ms, or does both,
 * depending on the type. stopConfig clears the shared sBroadcast and interrupts that thread. The
 * loop also ends on its own once sBroadcast no longer points to it.
 */
package com.lorreno.common.configwifi;

import com.lorreno.common.log.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Hands Wi-Fi credentials to a device that is waiting to be configured: by sound (a WAV file of
 * FSK tones the app plays in a loop: each bit of "sn\nssid\npwd\nsecurity" is a tone at freq
 * for 0 and freq + 1000 Hz for 1) and by smart config (the same payload broadcast over UDP until
 * stopConfig).
 */
public class LCSmartConfig {
    private static final String TAG = "LCSmartConfig";
    private static final int SAMPLE_RATE = 44100;
    /**
     * This gives 441 samples per bit, which is 10 ms of audio, so one payload byte lasts 80 ms.
     */
    private static final int BIT_SAMPLES = SAMPLE_RATE / 100;
    private static final int BROADCAST_PORT = 5001;
    /**
     * This holds the one running broadcast thread. It is volatile so the loop sees a stop made
     * from another thread.
     */
    private static volatile Thread sBroadcast;

    public enum ConfigType {
        LCConfigWifi_Type_Sound,
        LCConfigWifi_Type_SmartConfig,
        LCConfigWifi_Type_ALL
    }

    public static void startConfig(String sn, String ssid, String pwd, String security, ConfigType type,
                                   String voiceFilePath, boolean isVoiceOn, int freq, int txMode) {
        stopConfig();
        final byte[] payload = (sn + "\n" + ssid + "\n" + pwd + "\n" + security).getBytes(StandardCharsets.UTF_8);
        // Sound is written for Sound and ALL, and only when voice is on and a path is given.
        if (type != ConfigType.LCConfigWifi_Type_SmartConfig && isVoiceOn && voiceFilePath != null) {
            writeVoiceFile(payload, voiceFilePath, freq);
        }
        // SmartConfig and ALL broadcast; Sound alone does not.
        if (type != ConfigType.LCConfigWifi_Type_Sound) {
            Thread thread = new Thread(() -> broadcast(payload), TAG);
            sBroadcast = thread;
            thread.start();
        }
    }

    public static void stopConfig() {
        Thread thread = sBroadcast;
        sBroadcast = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private static void broadcast(byte[] payload) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            DatagramPacket packet = new DatagramPacket(payload, payload.length,
                    InetAddress.getByName("255.255.255.255"), BROADCAST_PORT);
            // The loop ends once stopConfig or a newer startConfig has replaced sBroadcast, even
            // if the interrupt arrives during send rather than during sleep.
            while (sBroadcast == Thread.currentThread()) {
                socket.send(packet);
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Logger.d(TAG, "smart config stopped");
        } catch (IOException e) {
            Logger.e(TAG, "smart config broadcast failed: " + e.getMessage());
        }
    }

    private static void writeVoiceFile(byte[] payload, String path, int freq) {
        // For example, a 10-byte payload gives 10 * 8 * 441 = 35280 samples, which is 70560 data
        // bytes after the 44-byte header.
        int samples = payload.length * 8 * BIT_SAMPLES;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // This is the PCM WAV header: mono, 16-bit, 44100 Hz, byte rate 88200 and block align 2.
        // The RIFF size is the data size plus 36.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        // n counts samples across the whole file, so each tone's sine is taken at its absolute
        // sample time.
        int n = 0;
        for (byte b : payload) {
            for (int bit = 7; bit >= 0; bit--) {
                double f = ((b >> bit) & 1) == 0 ? freq : freq + 1000;
                for (int i = 0; i < BIT_SAMPLES; i++, n++) {
                    // An amplitude of 16000 stays well inside the signed 16-bit range.
                    wav.putShort((short) (Math.sin(2 * Math.PI * f * n / SAMPLE_RATE) * 16000));
                }
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(wav.array());
        } catch (IOException e) {
            // A failed write is only logged. startConfig still goes on to broadcast when the type
            // asks for it.
            Logger.e(TAG, "write voice file failed: " + e.getMessage());
        }
    }
}
