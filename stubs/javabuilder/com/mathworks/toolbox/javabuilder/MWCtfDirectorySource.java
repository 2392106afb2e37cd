// Stand-in for javabuilder.jar, which cannot be had here: see README.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The CTF archive as a file in the given directory. */
public class MWCtfDirectorySource extends MWCtfSource
{
    private final String fDirectory;

    public MWCtfDirectorySource(String directory)
    {
        fDirectory = directory;
    }

    @Override
    public InputStream open(String componentName) throws IOException
    {
        File file = new File(fDirectory, componentName + ".ctf");
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
