/*
 * Declares an empty class with no fields or methods.
 */
package com.meldedex.printer.pos;

public class CookPrintThreadPool {
}
