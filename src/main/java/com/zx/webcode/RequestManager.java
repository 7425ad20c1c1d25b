/*
 * Declares an empty RequestManager class with no fields or methods.
 */
package com.zx.webcode;

public class RequestManager {
}
