/*
 * Declares no fields or methods, so BrandEntity lists hold only plain instances.
 */
package com.evrinix.zxautopart.utils.filter.base;

public class BrandBean {
}
