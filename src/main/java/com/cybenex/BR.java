package com.cybenex;

/**
 * Ids of the data binding variables, as data binding would generate them.
 */
public class BR {
  /**
   * _all is 0, then one id per variable from 1. DataBinderMapperImpl.BR_NAMES is indexed by these
   * ids, so the two must stay in step.
   */
  public static final int _all = 0;
  public static final int gameFragment = 1;
  public static final int gasTankImages = 2;
  public static final int gvm = 3;
  public static final int mpvm = 4;
}
