package com.brirator.framework.plugins.UMengAnalytics;

public final class R {
}
