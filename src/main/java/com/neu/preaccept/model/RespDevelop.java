/*
 * Declares an empty type with no fields or methods.
 */
package com.neu.preaccept.model;

public class RespDevelop {
}
