package ElvaRix;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Pooled counterpart of TestClass with the same varargs myfunc and dispose, reporting failures as
 * RemoteException instead of MWException.
 */
public interface TestClassRemote extends Poolable
{
    /**
     * Executes the MATLAB function myfunc with the inputs provided and
     * returns its outputs as a Java Object[].
     *
     * @param aArgsIn Inputs to MATLAB function provided as a
     * Java Object[].
     *
     * @exception RemoteException An error has occurred during the 
     * function call.
     */
    Object[] myfunc(Object... aArgsIn) throws RemoteException;
    /**
     * Disposes the underlying Java and native MATLAB
     * objects referenced by this class.
     */
    public void dispose() throws RemoteException;
}
