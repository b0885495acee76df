/*
 * Declares GetMemberDataUtils, a class with no fields or methods.
 */
package com.meldedex.util.synData;

public class GetMemberDataUtils {
}
