/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.galvonex.saswell.mvpdemo.bean;

public class Test {

}
