/*
 * Groups the fixed codes used while adding a device: model-code strings for Bluetooth devices, and
 * small integer codes for the way a device is added, its business type, company, selection mode
 * and WiFi band. The outer class holds no state of its own; each nested object only serves as a
 * namespace of values.
 */
package com.galtedex.device.util

class AddDeviceMode {
    object BluetoothType {
        var IPC = "IPC"
        var DB = "DB11"
        var DS = "DS11"
        var DS21 = "DH-DS21"
        var ZL = "ZL"
        var ARC2000B = "ARC2000B"
        var ARC2000E = "ARC2000E"
        var CODE_ADC2W = "ADC2W"
        var CODE_IPC_C26E = "IPC-C26E"
        var CODE_IPC_L26 = "IPC-L26"
        var ARC5402 = "ARC5402"
        var VTO2101E    = "VTO2101E"
        var VTO3211D    = "VTO3211D"
        var VTO3221E    = "VTO3221E"
        var VTO = "VTO"
        var ASI = "ASI"
        var ASC = "ASC"
        var ARC = "ARC"
        var ARC3000H = "ARC3000H"
        var ARC3800H = "ARC3800H"
        var VTO7541G = "VTO7541G"
        var IPC_F46FP = "IPC-F46FP"
        var IPC_F26F = "IPC-F26F"
        var DB6I = "DB6I"
        var IPC_L46_W452AD = "W452AD"
        /**
         * The name and the value differ here: IPC_A42 holds "IPC-E4AP".
         */
        @JvmField
        var IPC_A42 = "IPC-E4AP"
        var IPC_H2AE = "IPC-H2AE"
        var IPC_H2C = "DH-H2C"
        @JvmField
        var IPC_H3B = "DH-H3B"
        @JvmField
        var IPC_P3B = "DH-P3B"
        @JvmField
        var IPC_C3A = "DH-C3A"
        @JvmField
        var IPC_F3D = "DH-F3D"
        @JvmField
        var IPC_T3D = "DH-T3D"
        @JvmField
        var IPC_H3A = "DH-H3A"
        var IPC_H3AE = "DH-H3AE"
    }

    /**
     * 添加设备的类别
     */
    object AddType {
        /**
         * -1 lies outside the 0 to 4 range used by the real add methods.
         */
        val none: Int = -1
        val softAp = 0
        val SIMCard = 1
        val lan = 2 // 局域网
        val wlan = 3 // 无线局域网
        val bluetooth = 4 // 蓝牙
    }

    /**
     * 设备类型
     * 用于标识设备是普通设备还是消防联动主机
     */
    object DevBusType {
        val Normal = 0 // 普通设备
        val FireControl = 1 // 消防联动主机
    }

    object CompanyType {
        val CompanyHua = 1
        val CompanyLorreno = 2
    }

    object SelDevType {
        val selDevSearch: Int = 0
        val selDevScan: Int = 1
        val selDevEdit: Int = 2
        val selDevBle: Int = 3
    }

    /**
     * WIFI频段
     */
    object WiFiType {
        /**
         * These are codes, not frequencies: 2.4 GHz is 0 and 5 GHz is 1.
         */
        val wiFi2_4GHZ: Int = 0 // 2.4G
        val wiFi5_0GHZ: Int = 1 // 5G
    }
}
