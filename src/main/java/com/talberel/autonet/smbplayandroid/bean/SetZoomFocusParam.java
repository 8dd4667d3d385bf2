package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class SetZoomFocusParam implements Serializable {
}
