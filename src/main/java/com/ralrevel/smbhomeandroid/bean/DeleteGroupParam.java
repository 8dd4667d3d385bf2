package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class DeleteGroupParam implements Serializable {
}
