/*
 * Writes a battery snapshot, fixed at construction, into a BundleHolder's bundle as is_charging
 * and battery_level inside nested device and battery bundles; onClear does nothing.
 */
package unnamed;

import android.os.Bundle;

public final class BatteryBundleWriter implements BundleWriteable {
    public final double batteryLevel;
    public final boolean charging;

    public BatteryBundleWriter(double batteryLevel, boolean charging) {
        this.batteryLevel = batteryLevel;
        this.charging = charging;
    }

    @Override // unnamed.BundleWriteable
    public final void onClear(Object d) {
    }

    @Override // unnamed.BundleWriteable
    public final void addDeviceInfo(Object d) {
        // The argument must be a BundleHolder; any other object fails this cast.
        Bundle root = ((BundleHolder) d).bundle;
        Bundle device = ParcelUtils2.childBundle("device", root);
        root.putBundle("device", device);
        // Each child bundle is put back under its key, so the nested bundle ends up attached to
        // its parent whatever childBundle returned.
        Bundle battery = ParcelUtils2.childBundle("battery", device);
        device.putBundle("battery", battery);
        battery.putBoolean("is_charging", this.charging);
        battery.putDouble("battery_level", this.batteryLevel);
    }
}
