package com.cybenex;

/**
 * バインドに使うクラス
 */
public class DataBindingTriggerClass { 
}
