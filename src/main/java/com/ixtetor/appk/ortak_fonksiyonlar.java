/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixtetor.appk;

public class ortak_fonksiyonlar {

}
