/*
 * An empty class that declares no fields or methods.
 */
package com.brirator.framework.push;

public class PushNative {

}
