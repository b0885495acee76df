/*
 * Declares an empty public class with no fields or methods.
 */
package com.meldedex.base;

public class BaseEvent {

}
