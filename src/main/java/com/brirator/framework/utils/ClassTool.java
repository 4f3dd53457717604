/*
 * Lists the classes that sit directly in one package, leaving out subpackages, whatever class
 * loader the code runs under. When the loader is a BaseDexClassLoader, the names come from the
 * app's own code file, opened through the SDK's application context, which must already exist.
 * Otherwise the loader is asked for the package directory as a resource, and the code reads either
 * a folder listing or a jar's entries. Errors are printed and the names gathered so far are
 * returned, so an unknown package gives an empty set.
 */
package com.brirator.framework.utils;

import com.brirator.framework.LySdk;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassTool {

    /**
     * 查找包下的所有类名（不含子包）
     */
    public static Set<String> findPackageClass(ClassLoader classLoader, String packageName) {
        Set<String> classNames = new HashSet<>();
        String packagePath = packageName.replace('.', '/');
        try {
            if (classLoader instanceof BaseDexClassLoader) {
                // 设备上：应用的类在其 dex 文件中
                DexFile dexFile = new DexFile(LySdk.getInstance().getApplicationContext().getPackageCodePath());
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement();
                    // For package a.b: a.b.C passes, a.b.c.D fails because a dot follows the
                    // prefix, and a.bc.E fails because the prefix must end in a dot. Nested names
                    // such as a.b.C$D contain no further dot and pass.
                    if (name.startsWith(packageName + ".") && name.indexOf('.', packageName.length() + 1) < 0) {
                        classNames.add(name);
                    }
                }
                dexFile.close();
                return classNames;
            }
            Enumeration<URL> urls = classLoader.getResources(packagePath);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // URL paths escape characters such as spaces, so the path is decoded before it
                    // names a directory. Entries whose names do not end in .class, subdirectories
                    // included, are dropped by addClassName.
                    File[] files = new File(URLDecoder.decode(url.getFile(), "UTF-8")).listFiles();
                    if (files == null) {
                        continue;
                    }
                    for (File file : files) {
                        addClassName(classNames, packageName + "." + file.getName());
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jarFile = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jarFile.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        // Jar entries use slashes, so for com/x this keeps com/x/A.class and
                        // rejects com/x/y/B.class. The directory entry com/x/ also passes this
                        // test, but addClassName drops it because it lacks the .class suffix.
                        if (name.startsWith(packagePath + "/") && name.indexOf('/', packagePath.length() + 1) < 0) {
                            addClassName(classNames, name.replace('/', '.'));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classNames;
    }

    /**
     * Strips the suffix, so a.b.C.class becomes a.b.C; any other name is ignored.
     */
    private static void addClassName(Set<String> classNames, String fileName) {
        if (fileName.endsWith(".class")) {
            classNames.add(fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
