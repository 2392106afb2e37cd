// Stand-in for javabuilder.jar, which cannot be had here: see README.
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/** Serves a component object over Java RMI through its remote interface. */
public class RemoteProxy
{
    private RemoteProxy()
    {
    }

    /** Exports a proxy that implements remoteInterface and calls impl's public method of the
      * same name and parameter types; what impl throws arrives as a RemoteException. */
    public static <T extends Remote> T newProxyFor(final Object impl, Class<T> remoteInterface,
                                                   boolean marshalOutputs)
        throws RemoteException
    {
        InvocationHandler handler = (proxy, method, args) -> {
            try {
                return impl.getClass().getMethod(method.getName(), method.getParameterTypes())
                           .invoke(impl, args);
            } catch (InvocationTargetException e) {
                throw new RemoteException(e.getCause().getMessage(), e.getCause());
            }
        };
        Object proxy = Proxy.newProxyInstance(remoteInterface.getClassLoader(),
                                              new Class<?>[]{remoteInterface}, handler);
        return remoteInterface.cast(UnicastRemoteObject.exportObject((Remote) proxy, 0));
    }
}
