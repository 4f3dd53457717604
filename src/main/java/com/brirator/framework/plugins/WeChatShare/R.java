package com.brirator.framework.plugins.WeChatShare;

public final class R {
}
