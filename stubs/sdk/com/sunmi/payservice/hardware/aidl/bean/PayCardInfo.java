// Stand-in for the Sunmi pay SDK's card info bean (com.sunmi.payservice.hardware.aidl.bean); only
// the members the app uses.
package com.sunmi.payservice.hardware.aidl.bean;

public class PayCardInfo {
    public String uuid;

    @Override
    public String toString() {
        return "PayCardInfo{uuid='" + uuid + "'}";
    }
}
