/*
 * Finds a device on the local network by serial number and, through INetSDK, sets its first admin
 * password or checks one. searchDeviceInitInfo stores the wanted id and starts a search with the
 * callback mCb. The callback fills the shared mDeviceInitInfo and raises a volatile flag, which
 * the calling thread polls before it stops the search. initDevice and initDeviceByIP send the id,
 * the fixed user name admin and the password. checkPwdValidity logs in and then out again. Because
 * the search fields live on the one instance, they hold one search at a time.
 */
package com.lorreno.opensdk;

import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.opensdk.media.DeviceInitInfo;

/**
 *  本地搜索管理类，可通过单例调用方法
 */
public class LCOpenSDK_DeviceInit
{
    private static final String TAG = "LCOpenSDK_DeviceInit";
    /**
     * One result object shared by all searches: each search writes into it and returns this same
     * instance, so a caller holding an earlier result sees later searches change it.
     */
    private DeviceInitInfo mDeviceInitInfo = new DeviceInitInfo();
    /**
     * The serial number the callback matches against; searchDeviceInitInfo sets it before the
     * search starts.
     */
    private String mCurSearchDeviceId;
    /**
     * Raised by the callback on a match and polled by searchDeviceInitInfo; volatile so that the
     * polling thread sees the write.
     */
    private volatile boolean mIsCurDeviceSearched;

    public LCOpenSDK_DeviceInit()
    {
        // Configures LoginManager each time an instance is built; the holder below builds one on
        // the first getInstance call.
        LoginManager.getInstance().init("openapi.example", 12345, "asdfgh", "zxcvbn", false, -1, "");
    }

    private static class Instance
    {
        /**
         * The holder class is initialised only when getInstance first touches it, so the JVM
         * class-init rules build the instance lazily and once.
         */
        static LCOpenSDK_DeviceInit instance = new LCOpenSDK_DeviceInit();
    }

    /**
     * 获取实例
     */
    public static LCOpenSDK_DeviceInit getInstance()
    {
        return Instance.instance;
    }

    CB_fSearchDevicesCB mCb = new CB_fSearchDevicesCB()
    {	
    	@Override
		public void invoke(DEVICE_NET_INFO_EX pDeviceNetInfoEx) {
    		// Only the first mCurSearchDeviceId.length() bytes of the serial field are compared,
    		// so the id must not be longer than szSerialNo.
    		byte[] aDeviceID = new byte[mCurSearchDeviceId.length()];
            System.arraycopy(pDeviceNetInfoEx.szSerialNo, 0, aDeviceID, 0, mCurSearchDeviceId.length());
            String szSearchedDeviceID = new String(aDeviceID);
            
            byte[] sDeviceIp = new byte[pDeviceNetInfoEx.szIP.length];  
            System.arraycopy(pDeviceNetInfoEx.szIP, 0, sDeviceIp, 0, pDeviceNetInfoEx.szIP.length);  
            // trim() strips trailing NUL padding as well as spaces, because it drops every char at
            // or below U+0020.
            String szSearchedDeviceIP = new String(sDeviceIp).trim();
            // A match needs both the serial and a valid dotted IPv4 address; any other reply is
            // ignored and the search keeps running.
            if (mCurSearchDeviceId.equals(szSearchedDeviceID) && checkIPv4Address(szSearchedDeviceIP))
            {            	
            	// Keeps only the two low bits of byInitStatus; for example 0b0110 gives 0b10,
            	// which is 2.
            	mDeviceInitInfo.mStatus = pDeviceNetInfoEx.byInitStatus & 0b0011;
          
            	byte[] sDeviceMac = new byte[pDeviceNetInfoEx.szMac.length];  
                System.arraycopy(pDeviceNetInfoEx.szMac, 0, sDeviceMac, 0, pDeviceNetInfoEx.szMac.length);  
                mDeviceInitInfo.mMac = new String(sDeviceMac).trim();                               
            	
                byte[] sDeviceIp1 = new byte[pDeviceNetInfoEx.szIP.length];  
                System.arraycopy(pDeviceNetInfoEx.szIP, 0, sDeviceIp1, 0, pDeviceNetInfoEx.szIP.length);  
                mDeviceInitInfo.mIp = new String(sDeviceIp1).trim();
                
                mDeviceInitInfo.mPort = pDeviceNetInfoEx.nPort;
                // Written after the fields: this is a volatile write, so a thread that reads true
                // also sees the new mStatus, mMac, mIp and mPort.
                mIsCurDeviceSearched = true;
            }
		}
    };
    
    
    /**
     * 检测ipv4地址是否合法
     *
     * @param ipv4
     * @return true: 合法 false：不合法
     */
    private boolean checkIPv4Address(String ipv4)
    {
        if (ipv4 == null || ipv4.length() == 0)
        {
            return false;
        }

        String regexIpv4 = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
            + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
            + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
            + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";

        return ipv4.matches(regexIpv4);
    }
    

    /**
     * 检测密码是否正确
     *
     * @param deviceId (设备序列号)
     * @param ip (设备的子网内的IP地址)
     * @param port (设备的TCP端口号)
     * @param password 待检测的密码
     * @return 错误码,0：表示成功
     */
    public int checkPwdValidity(String deviceId, String ip, int port, String password)
    {
        // Returns -1 on any empty string or on a port of 0 or less; the user name is fixed to
        // admin below.
        if(ip.isEmpty() || password.isEmpty() || deviceId.isEmpty() || port <= 0) {
            Logger.e(TAG, "checkParamValidity failed, input param is empty");
            return -1;
        }

        // The login handle is released before returning, and a nonzero handle is taken as proof
        // that the password is right.
        long lLoginHandle = INetSDK.LoginEx2(ip, port, "admin", password, 0, null, null, new Integer(-1));
        if (0 == lLoginHandle)
        {
            Logger.e(TAG, "LoginEx2 failed," + INetSDK.GetLastError());
            // -2 means the login failed; the SDK error is only logged.
            return -2;
        }

        INetSDK.Logout(lLoginHandle);
        return 0;
    }


    /**
     * 初始化设备密码，当设备为局域网内未激活状态时，可通过该接口对设备设置密码
     *
     * @param deviceId (设备标识，写入szMac)
     * @param password 初始化密码
     * @return 错误码,0：表示成功
     */
    public int initDevice(String deviceId, String password)
    {
        if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(password)) {
            Logger.e(TAG, "initDevice failed, input param is empty");
            return -1;
        }
        
        NET_IN_INIT_DEVICE_ACCOUNT pInParam = new NET_IN_INIT_DEVICE_ACCOUNT();
        NET_OUT_INIT_DEVICE_ACCOUNT pOutParam = new NET_OUT_INIT_DEVICE_ACCOUNT();
        
        // The bytes use the platform default charset and must fit szMac, szUserName and szPwd, or
        // arraycopy throws IndexOutOfBoundsException; the rest of each field stays as allocated.
        System.arraycopy(deviceId.getBytes(), 0, pInParam.szMac, 0, deviceId.getBytes().length);
        // 下面是默认设置
        System.arraycopy("admin".getBytes(), 0, pInParam.szUserName, 0, "admin".getBytes().length);
        System.arraycopy(password.getBytes(), 0, pInParam.szPwd, 0, password.getBytes().length);
        
        if (!INetSDK.InitDevAccount(pInParam, pOutParam, 15000, null)) {
            // The mask clears the sign bit, so 0x80000001 is logged as 1.
            Logger.e(TAG, "InitDevAccount error: " + (INetSDK.GetLastError() & 0x7fffffff));
            return -2; 
        }
        return 0;
    }

    /**
     * 初始化设备密码，根据设备ip地址初始化，设备为局域网内未激活状态，dev默认用户名admin
     * @param deviceId
     * @param deviceIp
     * @param password
     * @return
     */
    public int initDeviceByIP(String deviceId, String deviceIp, String password)
    {
        if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceIp) || TextUtils.isEmpty(password)) {
            Logger.e(TAG, "initDevice failed, input param is empty");
            return -1;
        }

        NET_IN_INIT_DEVICE_ACCOUNT pInParam = new NET_IN_INIT_DEVICE_ACCOUNT();
        NET_OUT_INIT_DEVICE_ACCOUNT pOutParam = new NET_OUT_INIT_DEVICE_ACCOUNT();

        System.arraycopy(deviceId.getBytes(), 0, pInParam.szMac, 0, deviceId.getBytes().length);
        // 下面是默认设置
        System.arraycopy("admin".getBytes(), 0, pInParam.szUserName, 0, "admin".getBytes().length);
        System.arraycopy(password.getBytes(), 0, pInParam.szPwd, 0, password.getBytes().length);

        // Sends the same request as initDevice, addressed to deviceIp, and waits up to 15000 ms.
        if (!INetSDK.InitDevAccountByIP(pInParam, pOutParam, 15000, null, deviceIp)) {
            Logger.e(TAG, "InitDevAccountByIP error: " + (INetSDK.GetLastError() & 0x7fffffff));
            return -2;
        }
        return 0;
    }


    /**
     * 根据设备序列号搜索设备，将设备信息保存在DeviceInitInfo类中返回
     *
     * @param deviceId
     * @param timeout
     * @return DeviceInitInfo
     */
    public DeviceInitInfo searchDeviceInitInfo(String deviceId, int timeout)
    {
        // Reset first so that a miss comes back with mStatus -1; mMac, mIp and mPort keep whatever
        // an earlier search wrote.
        mDeviceInitInfo.mStatus = -1;
        if(deviceId.isEmpty()) {
            Logger.e(TAG, "searchDeviceInitInfo failed, input param is empty");
            // Returns null, not the info object, when the id is empty or the search fails to
            // start.
            return null;
        }

        mCurSearchDeviceId = deviceId;
        mIsCurDeviceSearched = false;
        
        try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        
        long lSearchHandle = INetSDK.StartSearchDevices(mCb);
        if (0 == lSearchHandle) {	       	
        	Logger.e(TAG, "StartSearchDevices failed,error:" + (INetSDK.GetLastError() & 0x7fffffff));
        	return null;
        }
        
    	// The loop polls every 100 ms until timeout (in ms, as the other waits here) has passed,
    	// so a miss costs the timeout plus the initial pause.
    	for (int i = 0; i < timeout / 100; i++) {
    		try {
    			Thread.sleep(100);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
        	
	        synchronized(this){
		        // A hit ends the loop early: with timeout 3000 there are at most 30 checks, and a
		        // hit at 250 ms is seen on the third.
		        if (mIsCurDeviceSearched){
		        	Logger.d(TAG, "device searched");
		        	break;
		        }
	        }
        }
    	
    	// The search is stopped on both hit and miss; a failed stop is only logged and the info is
    	// still returned.
    	if (!INetSDK.StopSearchDevices(lSearchHandle)) {
    		Logger.e(TAG, "StopSearchDevices failed,error:" + (INetSDK.GetLastError() & 0x7fffffff));       	
    	}

        return mDeviceInitInfo;
    }

    
}
