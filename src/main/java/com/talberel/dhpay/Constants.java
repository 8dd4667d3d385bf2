/*
 * Holds the string keys the React Native payment module reads from its JavaScript parameter map.
 * It also pairs the pay result event names with numeric codes.
 */
package com.talberel.dhpay;

public class Constants {

    public static final String PARTNERID = "partnerId";
    public static final String PREPAYID = "prepayId";
    public static final String PACKAGEVALUE = "package";
    public static final String NONCESTR = "nonceStr";
    public static final String TIMESTAMP = "timeStamp";
    public static final String SIGN = "sign";
    public static final String STATUS = "status";

    public static final String APPID = "appId";

    public static class OnPlayKey {
        public static final String PayResultFailed = "PayResultFailed";
        public static final String PayResultSuccess = "PayResultSuccess";
    }

    /**
     * Pairs each result key with a code: failure 2 and success 3. These are the same numbers the
     * React Native module uses as its literal reject code and success value.
     */
    public enum PayResultEvent {
        PAY_RESULT_FAILED(OnPlayKey.PayResultFailed, 2),
        PAY_RESULT_SUCCESS(OnPlayKey.PayResultSuccess, 3);
        private String key;
        private int value;

        PayResultEvent(String key, int value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }
    }
}
