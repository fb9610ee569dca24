/*
 * Empty final class; it declares no constants, fields or methods.
 */
package com.pelvobex.SYDReader;

public final class ReaderConstants {

}
