// Stand-in for javabuilder.jar, which cannot be had here: see README.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's CTF archive, <component name>.ctf, is read from. */
public abstract class MWCtfSource
{
    /** Opens the archive, or returns null when there is none. */
    public abstract InputStream open(String componentName) throws IOException;
}
