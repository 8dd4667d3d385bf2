package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class ModifyGroupNameParam implements Serializable {
}
