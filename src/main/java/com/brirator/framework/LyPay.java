/*
 * Payment class that declares no members.
 */
package com.brirator.framework;

public class LyPay {
}
