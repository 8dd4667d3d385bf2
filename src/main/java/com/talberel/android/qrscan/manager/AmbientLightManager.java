/*
 * Reports light-sensor readings to a single callback as dark or bright, judged against two
 * adjustable lux thresholds. register attaches this to the default TYPE_LIGHT sensor at normal
 * rate and unregister detaches it; both do nothing without a sensor service, and register also
 * does nothing without a light sensor. Readings strictly between the thresholds produce no
 * callback, so the last report stands.
 */
package com.talberel.android.qrscan.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 环境光传感器：光线低于 darkLightLux 报暗，高于 brightLightLux 报亮（用于提示打开/关闭手电筒）
 */
public class AmbientLightManager implements SensorEventListener {
    private static final float DARK_LUX = 45.0f;
    private static final float BRIGHT_LUX = 100.0f;

    private final SensorManager sensorManager;
    private float darkLightLux = DARK_LUX;
    private float brightLightLux = BRIGHT_LUX;
    private OnLightSensorEventListener onLightSensorEventListener;

    public AmbientLightManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void register() {
        if (sensorManager == null) return;
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * The dark test runs first, so with dark set to 120 and bright to 100, a reading of 110
     * reports dark.
     */
    public void setDarkLightLux(float darkLightLux) {
        this.darkLightLux = darkLightLux;
    }

    public void setBrightLightLux(float brightLightLux) {
        this.brightLightLux = brightLightLux;
    }

    public void setOnLightSensorEventListener(OnLightSensorEventListener onLightSensorEventListener) {
        this.onLightSensorEventListener = onLightSensorEventListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings that arrive before a listener is set are dropped.
        if (onLightSensorEventListener == null) return;
        float lightLux = event.values[0];
        // Both bounds are inclusive: with the defaults 45 and 100, a reading of 45 reports dark,
        // 100 reports bright and 70 reports nothing.
        if (lightLux <= darkLightLux) {
            onLightSensorEventListener.onSensorChanged(true, lightLux);
        } else if (lightLux >= brightLightLux) {
            onLightSensorEventListener.onSensorChanged(false, lightLux);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnLightSensorEventListener {
        /**
         * @param dark     光线是否过暗
         * @param lightLux 当前光照强度
         */
        void onSensorChanged(boolean dark, float lightLux);
    }
}
