package com.evrinix.zxautopart;

/**
 * CAUTION: This has to be public for Data Binding to work.
 */
public class DataBindingInfo {
  /**
   * CAUTION: This has to be public for Data Binding to work.
   */
  public DataBindingInfo() {
  }
}
