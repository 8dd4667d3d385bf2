/*
 * Plain data holder for a device's binding-related attributes: thirteen public fields, eleven of
 * them String and two boolean, with a no-argument constructor, an all-fields constructor and a
 * getter and setter per field. Unlike the parameter beans beside it, it has no toString or
 * getUrlEncodedParam, so printing it gives Object's default class-name-and-hash text.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class UnBindDeviceBean implements Serializable {

    public String ability;
    public String addProcess;
    /**
     * Status-like values such as this one and deviceExist are kept as Strings, so callers compare
     * text rather than booleans.
     */
    public String bindStatus;
    public String catalog;
    public String deviceCodeModel;
    public String deviceExist;
    public String deviceModelName;
    public String status;
    /**
     * support and wifiConfigModeOptional are primitives, so an instance from the no-argument
     * constructor has both false and every String field null.
     */
    public boolean support;
    public String type;
    public String wifiConfigMode;
    public boolean wifiConfigModeOptional;
    public String wifiTransferMode;
    
    public UnBindDeviceBean(){
    }
    
    /**
     * Arguments are positional in field declaration order; eleven of them are Strings, so swapping
     * two adjacent ones such as catalog and deviceCodeModel compiles and silently stores each
     * value in the other field.
     */
    public UnBindDeviceBean(String ability, String addProcess, String bindStatus, String catalog, String deviceCodeModel, String deviceExist, String deviceModelName, String status, boolean support, String type, String wifiConfigMode, boolean wifiConfigModeOptional, String wifiTransferMode){
    	this.ability = ability;
    	this.addProcess = addProcess;
    	this.bindStatus = bindStatus;
    	this.catalog = catalog;
    	this.deviceCodeModel = deviceCodeModel;
    	this.deviceExist = deviceExist;
    	this.deviceModelName = deviceModelName;
    	this.status = status;
    	this.support = support;
    	this.type = type;
    	this.wifiConfigMode = wifiConfigMode;
    	this.wifiConfigModeOptional = wifiConfigModeOptional;
    	this.wifiTransferMode = wifiTransferMode;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getAddProcess() {
        return addProcess;
    }

    public void setAddProcess(String addProcess) {
        this.addProcess = addProcess;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getDeviceCodeModel() {
        return deviceCodeModel;
    }

    public void setDeviceCodeModel(String deviceCodeModel) {
        this.deviceCodeModel = deviceCodeModel;
    }

    public String getDeviceExist() {
        return deviceExist;
    }

    public void setDeviceExist(String deviceExist) {
        this.deviceExist = deviceExist;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the primitive directly, so an unset value cannot be told apart from an explicit
     * false.
     */
    public boolean getSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWifiConfigMode() {
        return wifiConfigMode;
    }

    public void setWifiConfigMode(String wifiConfigMode) {
        this.wifiConfigMode = wifiConfigMode;
    }

    public boolean getWifiConfigModeOptional() {
        return wifiConfigModeOptional;
    }

    public void setWifiConfigModeOptional(boolean wifiConfigModeOptional) {
        this.wifiConfigModeOptional = wifiConfigModeOptional;
    }
    
    public String getWifiTransferMode() {
        return wifiTransferMode;
    }
    
    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

}
