package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class SetAlarmTimeParam implements Serializable {
}
