// Stand-in for javabuilder.jar, which cannot be had here: see README.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/** Marks the remote interface of a component class. */
public interface Poolable extends Remote
{
}
