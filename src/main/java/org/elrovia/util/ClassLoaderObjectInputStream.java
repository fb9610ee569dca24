/*
 * Deserializes objects from a stream and resolves each class through a supplied class loader. If
 * that loader cannot find a class, it falls back to the default ObjectInputStream lookup.
 */
package org.elrovia.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

final class ClassLoaderObjectInputStream extends ObjectInputStream {
    final ClassLoader classLoader;

    ClassLoaderObjectInputStream(InputStream is, ClassLoader classLoader) throws IOException {
        super(is);
        this.classLoader = classLoader;
    }

    @Override
    public Class resolveClass(ObjectStreamClass osc) throws IOException, ClassNotFoundException {
        Class c;
        try {
            // Passing false loads the class without running its static initializers, so those run
            // only when the class is first used.
            c = Class.forName(osc.getName(), false, this.classLoader);
        } catch (ClassNotFoundException e) {
            c = null;
        }
        return c == null ? super.resolveClass(osc) : c;
    }
}
