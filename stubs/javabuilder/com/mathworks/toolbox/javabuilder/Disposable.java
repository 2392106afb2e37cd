// Stand-in for javabuilder.jar, which cannot be had here: see README.
package com.mathworks.toolbox.javabuilder;

/** An object holding resources that dispose releases. */
public interface Disposable
{
    void dispose();
}
