/*
 * Declares an empty public class with no fields or methods.
 */
package com.meldedex.ui.carte.view;

public class SpecRelaPracDialog_$$ExternalSynthetic0 {}
