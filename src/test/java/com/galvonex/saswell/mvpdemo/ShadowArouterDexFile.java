/*
 * Replaces DexFile's class listing with the names of classes directly inside the routes package on
 * the test class path, ignoring the cookie. Each class-path root holding that package is read as a
 * directory or a jar, and the names are gathered into a sorted set before being returned as an
 * array.
 */
package com.galvonex.saswell.mvpdemo;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * Robolectric has no dex files, so ARouter's scan of the APK (MyApplication runs it in debug mode)
 * finds no route classes. This shadow lists the classes of package com.alibaba.android.arouter.routes
 * found on the class path, so the library's own scan and route loading run unchanged.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowArouterDexFile extends ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static String[] getClassNameList(Object cookie) {
        // A TreeSet drops a class found on two roots and keeps the order stable.
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = ShadowArouterDexFile.class.getClassLoader().getResources(ROUTES);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    // listFiles gives null when the path is not a readable directory.
                    if (files == null) continue;
                    for (File f : files) {
                        if (f.getName().endsWith(".class")) {
                            names.add(ROUTES.replace('/', '.') + "." + f.getName().replace(".class", ""));
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            // Only direct children pass: "…/routes/Foo.class" is kept, while
                            // "…/routes/sub/Bar.class" has a '/' past ROUTES.length()+1 and is
                            // skipped.
                            if (n.startsWith(ROUTES + "/") && n.endsWith(".class") && n.indexOf('/', ROUTES.length() + 1) < 0) {
                                // Six characters strip ".class" before slashes become dots.
                                names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            // A failed read aborts the whole listing rather than returning partial names.
            throw new IllegalStateException(e);
        }
        return names.toArray(new String[0]);
    }
}
