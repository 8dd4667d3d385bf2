package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetHousePointParam implements Serializable {
}
