// Stand-in for the Sunmi printer library's result callback (com.sunmi.peripheral.printer.InnerResultCallback);
// the app passes null, so it has no members.
package com.sunmi.peripheral.printer;

public abstract class InnerResultCallback {
}
