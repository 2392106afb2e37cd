// Stand-in for javabuilder.jar, which cannot be had here: see README.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/** The CTF archive as a class-path resource beside the given class. */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    @Override
    public InputStream open(String componentName)
    {
        return fClass.getResourceAsStream(componentName + ".ctf");
    }
}
