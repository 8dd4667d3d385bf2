package com.android.dhsdk.play.audiotalk.param.inner;

import java.io.Serializable;

/**
 * Parameters of an LC open-platform talk; LCOpenTalk serializes them under its "LCOpenTalk" key
 * and AudioTalker hands that object to the SDK talker.
 */
public class LCOpenTalkParam implements Serializable {
}
