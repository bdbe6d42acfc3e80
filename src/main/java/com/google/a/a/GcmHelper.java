/*
 * Declares an empty public class with no fields or methods.
 */
package com.google.a.a;

public class GcmHelper {
}
