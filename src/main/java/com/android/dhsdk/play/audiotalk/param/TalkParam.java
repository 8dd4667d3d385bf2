/*
 * Shared int constants for talk settings: sample rates in Hz, sample depths in bits, packet types
 * and audio encoding codes.
 */
package com.android.dhsdk.play.audiotalk.param;

public class TalkParam {
    public static final int AUDIO_SAMPLE_RATE_8000 = 8000;
    public static final int AUDIO_SAMPLE_RATE_16000 = 16000;

    public static final int AUDIO_SAMPLE_DEPTH_8 = 8;
    public static final int AUDIO_SAMPLE_DEPTH_16 = 16;


    /**
     * The two packet types are 0 and 1, so only these two values are named.
     */
    public static final int AUDIO_PACKET_TYPE_DHAV = 0;
    public static final int AUDIO_PACKET_TYPE_OLD = 1;


    /**
     * Encoding values are fixed codes, not a sequence, so each one must be used exactly as
     * written.
     */
    public static final int AUDIO_ENCODE_PCM = 7;
    public static final int AUDIO_ENCODE_G711A= 14;
    public static final int AUDIO_ENCODE_G711U = 22;
    public static final int AUDIO_ENCODE_AUDIO_AAC= 26;
}
