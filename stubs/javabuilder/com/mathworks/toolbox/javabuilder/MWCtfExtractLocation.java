// Stand-in for javabuilder.jar, which cannot be had here: see README.
package com.mathworks.toolbox.javabuilder;

/** Where a CTF archive is extracted: a directory, or the runtime's cache. */
public class MWCtfExtractLocation
{
    /** The cache folder in the user's home, named after the runtime version. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fDirectory;

    public MWCtfExtractLocation(String directory)
    {
        fDirectory = directory;
    }

    /** The directory, or null for the cache. */
    public String getDirectory()
    {
        return fDirectory;
    }
}
