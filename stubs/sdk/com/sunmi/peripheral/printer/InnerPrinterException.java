// Stand-in for the Sunmi printer library's bind failure (com.sunmi.peripheral.printer.InnerPrinterException).
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
}
