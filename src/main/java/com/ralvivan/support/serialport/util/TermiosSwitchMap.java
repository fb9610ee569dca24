/*
 * Declares an empty package-private final class with no fields or methods.
 */
package com.ralvivan.support.serialport.util;

final class TermiosSwitchMap
{
}
