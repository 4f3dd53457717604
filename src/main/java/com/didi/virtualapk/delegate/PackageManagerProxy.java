/*
 * Wraps the system IPackageManager in a dynamic proxy so that intent, service and content-provider
 * resolution fall back to the plugin manager when the system finds nothing. newInstance builds the
 * proxy, and invoke dispatches by method name. Each resolve helper asks the wrapped manager first
 * and queries PluginManager only on a null result. Any other method goes straight to the wrapped
 * instance.
 */
package com.didi.virtualapk.delegate;

import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import com.didi.virtualapk.PluginManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class PackageManagerProxy implements InvocationHandler {

    private PluginManager mPluginManager;

    private IPackageManager mPackageManager;

    public PackageManagerProxy(PluginManager pluginManager, IPackageManager packageManager) {
        mPluginManager = pluginManager;
        mPackageManager = packageManager;
    }

    public static IPackageManager newInstance(PluginManager pluginManager, IPackageManager packageManager) {
        // The proxy implements only IPackageManager and uses the wrapped object's class loader.
        return (IPackageManager) Proxy.newProxyInstance(packageManager.getClass().getClassLoader(),
                new Class[]{IPackageManager.class},
                new PackageManagerProxy(pluginManager, packageManager));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Matching is by name only, so every overload with this name comes here. The helpers
        // assume the argument order (Intent, String, int, int).
        if ("resolveIntent".equals(method.getName())) {
            try {
                return resolveIntent(proxy, method, args);
            } catch (Exception e) {
                // If a helper throws, for example a ClassCastException from a different argument
                // layout, control falls through to the direct call below. The real manager may
                // then be queried a second time.
                e.printStackTrace();
            }
        } else if ("resolveService".equals(method.getName())) {
            try {
                return resolveService(proxy, method, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("resolveContentProvider".equals(method.getName())) {
            try {
                return resolveContentProvider(proxy, method, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The call goes to the wrapped object rather than to proxy; calling proxy would re-enter
        // this handler.
        return method.invoke(mPackageManager, args);
    }

    private Object resolveIntent(Object proxy, Method method, Object[] args) throws Throwable {
        Intent intent = (Intent) args[0];
        String resolvedType = (String) args[1];
        int flags = (Integer) args[2];
        int userId = (Integer) args[3];

        // The system result wins, and the plugin manager is asked only when it is null. userId and
        // resolvedType are not passed to the plugin lookup.
        ResolveInfo result = mPackageManager.resolveIntent(intent, resolvedType, flags, userId);
        if (result == null) {
            result = mPluginManager.resolveActivity(intent, flags);
        }

        return result;
    }

    private Object resolveService(Object proxy, Method method, Object[] args) throws Throwable {
        Intent intent = (Intent) args[0];
        String resolvedType = (String) args[1];
        int flags = (Integer) args[2];
        int userId = (Integer) args[3];

        ResolveInfo result = mPackageManager.resolveService(intent, resolvedType, flags, userId);
        if (result == null) {
            result = mPluginManager.resolveService(intent, flags);
        }

        return result;
    }

    private Object resolveContentProvider(Object proxy, Method method, Object[] args) throws Throwable {
        // Arguments are (name, flags, userId), and only name and flags reach the plugin fallback.
        String name = (String) args[0];
        int flags = (Integer) args[1];
        int userId = (Integer) args[2];

        ProviderInfo result = mPackageManager.resolveContentProvider(name, flags, userId);
        if (result == null) {
            result = mPluginManager.resolveContentProvider(name, flags);
        }

        return result;
    }

}
