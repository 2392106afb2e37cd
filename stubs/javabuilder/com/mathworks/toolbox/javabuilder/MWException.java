// Stand-in for javabuilder.jar, which cannot be had here: see README.
package com.mathworks.toolbox.javabuilder;

/** A failure to create a component instance or to run its MATLAB code. */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
