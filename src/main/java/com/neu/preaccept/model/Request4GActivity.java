/*
 * Declares a request type that adds no members to what BaseModel provides.
 */
package com.neu.preaccept.model;

public class Request4GActivity extends BaseModel {
}
