/*
 * Holds a single fixed server base address as a public constant.
 */
package com.solnotor;

public class BaseUtility {

     public static final  String BaseURl ="http://203.0.113.10";

}
