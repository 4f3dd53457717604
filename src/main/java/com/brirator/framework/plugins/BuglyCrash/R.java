package com.brirator.framework.plugins.BuglyCrash;

@SuppressWarnings("unused")
public final class R {
}
