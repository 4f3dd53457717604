/*
 * Forwards every call to a wrapped ProviderInfo except loadXmlMetaData. When that lookup finds
 * nothing under the caller's package manager, it is retried with the package manager given at
 * construction.
 */
package com.didi.virtualapk.delegate;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;

import com.didi.virtualapk.PluginManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProviderInfoProxy implements InvocationHandler {

    private PluginManager mPluginManager;
    private ProviderInfo mProviderInfo;
    private PackageManager mPackageManager;

    public ProviderInfoProxy(PluginManager pluginManager, ProviderInfo providerInfo, PackageManager packageManager) {
        mPluginManager = pluginManager;
        mProviderInfo = providerInfo;
        mPackageManager = packageManager;
    }

    public static ProviderInfo newInstance(PluginManager pluginManager, ProviderInfo providerInfo, PackageManager packageManager) {
        // The proxy implements the interfaces that ProviderInfo itself declares and is loaded with
        // the stored package manager's class loader.
        return (ProviderInfo) Proxy.newProxyInstance(packageManager.getClass().getClassLoader(),
                android.content.pm.ProviderInfo.class.getInterfaces(),
                new ProviderInfoProxy(pluginManager, providerInfo, packageManager));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("loadXmlMetaData".equals(method.getName())) {
            try {
                return loadXmlMetaData(proxy, method, args);
            } catch (Exception e) {
                // On an exception, control falls through to the direct call below, which runs the
                // lookup again with the original arguments.
                e.printStackTrace();
            }
        }

        return method.invoke(mProviderInfo, args);
    }

    public Object loadXmlMetaData(Object proxy, Method method, Object[] args) throws Throwable {
        PackageManager packageManager = (PackageManager) args[0];
        String key = (String) args[1];

        XmlResourceParser result = mProviderInfo.loadXmlMetaData(packageManager, key);

        // A retry happens only when the first lookup returned null and the caller passed a
        // different manager; using the same manager would just repeat the failed lookup.
        if (result == null && mPackageManager != packageManager) {
            result = mProviderInfo.loadXmlMetaData(mPackageManager, key);
        }

        return result;
    }

}
