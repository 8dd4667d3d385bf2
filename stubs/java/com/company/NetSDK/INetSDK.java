/* Stand-in for the device SDK's Java API (com.company.NetSDK, not served by any registry): only the members the app calls. */
package com.company.NetSDK;

/**
 * Only registered devices exist: a search starts and stops but reports none of its own (it
 * reports only what was registered with {@link #reportSearchedDevice}). A registered device
 * answers at its address: an uninitialised one takes its account (InitDevAccountByIP), an
 * initialised one lets "admin" log in with that password and resets it (GetDescriptionForResetPwd,
 * ResetPwd); a logged-in device lists the Wi-Fi networks it sees and keeps the network, DHCP and
 * cloud access it is sent (GetDevWlanList, SetDevWlan, SetDevDHCP, SetDevCloudAccess). Every other
 * call that would talk to a device fails with {@link LastError#NET_NETWORK_ERROR}.
 */
public class INetSDK {
    private static final java.util.Map<Long, CB_fSearchDevicesCB> searches = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.List<DEVICE_NET_INFO_EX> knownDevices = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final java.util.concurrent.atomic.AtomicLong nextHandle = new java.util.concurrent.atomic.AtomicLong(1);
    private static volatile int lastError;

    /** A device the stand-in reports to running and later searches. */
    public static void reportSearchedDevice(DEVICE_NET_INFO_EX device) {
        knownDevices.add(device);
        for (CB_fSearchDevicesCB cb : searches.values()) {
            cb.invoke(device);
        }
    }

    public static long StartSearchDevices(CB_fSearchDevicesCB cb) {
        long handle = nextHandle.getAndIncrement();
        searches.put(handle, cb);
        for (DEVICE_NET_INFO_EX device : knownDevices) {
            cb.invoke(device);
        }
        lastError = 0;
        return handle;
    }

    public static boolean StopSearchDevices(long handle) {
        return searches.remove(handle) != null;
    }

    public static int GetLastError() {
        return lastError;
    }

    private static boolean noDevice() {
        lastError = LastError.NET_NETWORK_ERROR;
        return false;
    }

    /** The registered device at ip (an address is read as the SDK reads it, up to its first NUL), or null. */
    private static DEVICE_NET_INFO_EX deviceAt(String ip) {
        for (DEVICE_NET_INFO_EX device : knownDevices) {
            if (ip != null && new String(device.szIP).trim().equals(ip.trim())) return device;
        }
        return null;
    }

    public static long LoginEx2(String ip, int port, String user, String password, int spec, Object capability, Object deviceInfo, Integer error) {
        DEVICE_NET_INFO_EX device = deviceAt(ip);
        if (device == null || (device.byInitStatus & 0x03) == 1 || !"admin".equals(user)
                || !new String(device.szPassWord).trim().equals(password)) {
            noDevice();
            return 0;
        }
        lastError = 0;
        long handle = nextHandle.getAndIncrement();
        logins.put(handle, device);
        return handle;
    }

    public static boolean Logout(long lLoginID) {
        return logins.remove(lLoginID) != null;
    }

    /** How many logins to the device are still open (not logged out). */
    public static long loginsOf(DEVICE_NET_INFO_EX device) {
        return logins.values().stream().filter(device::equals).count();
    }

    public static boolean InitDevAccount(NET_IN_INIT_DEVICE_ACCOUNT in, NET_OUT_INIT_DEVICE_ACCOUNT out, int waitTime, String localIp) {
        return noDevice();
    }

    public static boolean InitDevAccountByIP(NET_IN_INIT_DEVICE_ACCOUNT in, NET_OUT_INIT_DEVICE_ACCOUNT out, int waitTime, String localIp, String deviceIp) {
        DEVICE_NET_INFO_EX device = deviceAt(deviceIp);
        if (device == null || (device.byInitStatus & 0x03) != 1) {
            return noDevice();
        }
        device.szPassWord = java.util.Arrays.copyOf(in.szPwd, device.szPassWord.length);
        device.byInitStatus = (byte) ((device.byInitStatus & ~0x03) | 0x02); // initialised
        lastError = 0;
        return true;
    }

    /** A device's pending reset security code and the contact phone it keeps for resets (set by a reset that sets one). */
    private static final java.util.Map<DEVICE_NET_INFO_EX, String> securityCodes = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    private static final java.util.Map<DEVICE_NET_INFO_EX, String> resetContacts = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The registered, initialised device with this MAC (read up to its first NUL), or null. */
    private static DEVICE_NET_INFO_EX initialisedDeviceWithMac(byte[] mac) {
        String wanted = new String(mac).trim();
        for (DEVICE_NET_INFO_EX device : knownDevices) {
            if (!wanted.isEmpty() && new String(device.szMac).trim().equals(wanted) && (device.byInitStatus & 0x03) != 1) return device;
        }
        return null;
    }

    /**
     * A registered, initialised device (found by its MAC) makes a fresh security code and answers with its reset
     * contact, masked (empty when it keeps none), and its reset QR code: "sn=SERIAL&phone=CONTACT&code=SECURITY_CODE",
     * which the reset service (the cloud stand-in's resetCodeAppV2) reads to text the code.
     */
    public static boolean GetDescriptionForResetPwd(NET_IN_DESCRIPTION_FOR_RESET_PWD in, NET_OUT_DESCRIPTION_FOR_RESET_PWD out, int waitTime, String localIp) {
        DEVICE_NET_INFO_EX device = initialisedDeviceWithMac(in.szMac);
        if (device == null) {
            return noDevice();
        }
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        securityCodes.put(device, code);
        String contact = resetContacts.getOrDefault(device, "");
        String masked = contact.length() < 11 ? "" : contact.substring(0, 3) + "****" + contact.substring(7);
        byte[] phone = masked.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        System.arraycopy(phone, 0, out.szCellPhone, 0, Math.min(phone.length, out.szCellPhone.length));
        byte[] qr = ("sn=" + new String(device.szSerialNo).trim() + "&phone=" + contact + "&code=" + code).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        System.arraycopy(qr, 0, out.pQrCode, 0, Math.min(qr.length, out.pQrCode.length));
        lastError = 0;
        return true;
    }

    /**
     * With the security code of the device's last description, the device (found by its MAC) takes the new
     * password, with which "admin" logs in from then on, and the contact when one is set; another code fails with
     * {@link LastError#NET_SECURITY_CODE_ERROR}.
     */
    public static boolean ResetPwd(NET_IN_RESET_PWD in, NET_OUT_RESET_PWD out, int waitTime, String localIp) {
        DEVICE_NET_INFO_EX device = initialisedDeviceWithMac(in.szMac);
        if (device == null) {
            return noDevice();
        }
        String code = securityCodes.get(device);
        if (code == null || !code.equals(new String(in.szSecurity).trim())) {
            lastError = LastError.NET_SECURITY_CODE_ERROR;
            return false;
        }
        securityCodes.remove(device);
        device.szPassWord = java.util.Arrays.copyOf(in.szPwd, device.szPassWord.length);
        if (in.bSetContact) resetContacts.put(device, new String(in.szContact).trim());
        lastError = 0;
        return true;
    }

    public static boolean SetCurrentUTC(NET_IN_SET_CURRENT_UTC in, NET_OUT_SET_CURRENT_UTC out, int waitTime) {
        return noDevice();
    }

    /** Starts the SDK; no device is needed for that here. */
    public static boolean Init() {
        lastError = 0;
        return true;
    }

    /** Ends the SDK: every running search stops. */
    public static void Cleanup() {
        searches.clear();
    }

    // The network settings of a logged-in device (soft-AP add): each call answers from, or keeps what it is sent on, the device.
    private static final java.util.Map<Long, DEVICE_NET_INFO_EX> logins = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.Map<DEVICE_NET_INFO_EX, DeviceNetwork> networks = new java.util.concurrent.ConcurrentHashMap<>();

    /** What a registered device sees (wlansSeen, set by whoever registers it) and what it was told. */
    public static class DeviceNetwork {
        public final java.util.List<NET_WLAN_INFO> wlansSeen = new java.util.concurrent.CopyOnWriteArrayList<>();
        public volatile NET_WLAN_INFO joined;
        public volatile boolean dhcp;
        public volatile String cloudHost;
    }

    public static DeviceNetwork networkOf(DEVICE_NET_INFO_EX device) {
        return networks.computeIfAbsent(device, d -> new DeviceNetwork());
    }

    private static DeviceNetwork loggedIn(long lLoginID) {
        DEVICE_NET_INFO_EX device = logins.get(lLoginID);
        if (device == null) {
            noDevice();
            return null;
        }
        lastError = 0;
        return networkOf(device);
    }

    /** The Wi-Fi networks the device sees, or null (GetLastError) when lLoginID is no login. */
    public static NET_WLAN_INFO[] GetDevWlanList(long lLoginID, int waitTime) {
        DeviceNetwork network = loggedIn(lLoginID);
        return network == null ? null : network.wlansSeen.toArray(new NET_WLAN_INFO[0]);
    }

    /** Tells the device to join wlan (its SSID and password). */
    public static boolean SetDevWlan(long lLoginID, NET_WLAN_INFO wlan, int waitTime) {
        DeviceNetwork network = loggedIn(lLoginID);
        if (network != null) network.joined = wlan;
        return network != null;
    }

    /** Turns the device's DHCP on or off. */
    public static boolean SetDevDHCP(long lLoginID, boolean enable, int waitTime) {
        DeviceNetwork network = loggedIn(lLoginID);
        if (network != null) network.dhcp = enable;
        return network != null;
    }

    /** Turns the device's access to the cloud at host on (or off: host null). */
    public static boolean SetDevCloudAccess(long lLoginID, String host, int waitTime) {
        DeviceNetwork network = loggedIn(lLoginID);
        if (network != null) network.cloudHost = host;
        return network != null;
    }
}
