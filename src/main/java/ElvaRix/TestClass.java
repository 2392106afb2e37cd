package ElvaRix;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The TestClass class provides Java access to the MATLAB function myfunc
 * of the ElvaRix component.
 *
 * Instances should be released with the dispose method when they are no
 * longer needed.
 *
 */
public class TestClass extends MWComponentInstance<TestClass> {

    /**
     * Tracks all live instances of this class so that disposeAllInstances
     * can dispose them.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Component's function signatures. This represents the outputs,
     * inputs, and function name information that is used when the MATLAB
     * function is executed.
     */
    private static final MWFunctionSignature sMyfuncSignature =
            new MWFunctionSignature(/* max outputs = */ 0,
                                    /* has varargout = */ false,
                                    /* function name = */ "myfunc",
                                    /* max inputs = */ 1,
                                    /* has varargin = */ false);

    /**
     * Internal constructor that takes the precreated MWMCR instance.
     * @param mcr MATLAB Compiler Runtime instance.
     */
    private TestClass(MWMCR mcr) throws MWException
    {
        super(mcr);
        // Add to list of instances
        synchronized(TestClass.class) {
            // The instance is registered only once super(mcr) returns, so a failed construction
            // leaves nothing in the set. The lock is the same TestClass.class monitor used by
            // dispose and disposeAllInstances, since HashSet has no locking of its own.
            sInstances.add(this);
        }
    }

    /**
     * Creates a new instance of TestClass using the default component
     * options of ElvaRixMCRFactory.
     *
     * @exception MWException An error has occurred during the creation of
     * the instance.
     */
    public TestClass() throws MWException
    { 
        // Each instance gets a fresh MWMCR from the factory.
        this(ElvaRixMCRFactory.newInstance());
    }

    /** 
     * Helper method to get component options for a path to the CTF archive:
     * the archive is read from that directory and extracted there.
     */
    private static MWComponentOptions getPathToComponentOptions(String path) {
        // The same directory serves both as CTF source and as extraction location.
        return new MWComponentOptions(new Object[]{new MWCtfExtractLocation(path),
                                                   new MWCtfDirectorySource(path)});
    }
    
    /**
     * Creates a new instance of TestClass whose CTF archive is located in
     * the pathToComponent directory and extracted to that location.
     *
     * @param pathToComponent The full path to the directory containing the CTF 
     *        archive.
     * @exception MWException An error has occurred during the creation of
     * the instance.
     */
    public 
      TestClass(String pathToComponent)
        throws MWException
    {
        this(ElvaRixMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    /**
     * Creates a new instance of TestClass using the supplied component
     * options.
     *
     * @param componentOptions Required options. Cannot be null.
     * @exception MWException An error has occurred during the creation of
     * the instance.
     */
      public 
        TestClass(MWComponentOptions componentOptions)
          throws MWException
      {
          // A null componentOptions throws NullPointerException inside the factory.
          this(ElvaRixMCRFactory.newInstance(componentOptions));
      }
    /**
     * Overridden dispose method that removes this instance of TestClass
     * from the list of instances after disposing it.
     */
    @Override
    public void dispose()
    {
        try {
            // The finally block removes the instance even if super.dispose throws, so the set
            // never keeps a reference to it.
            super.dispose();
        } finally {
            // Remove from list of instances
            synchronized(TestClass.class) {
                sInstances.remove(this);
            }
        }
    }


    /**
     * Provides the standard main method to the TestClass class.
     * @param args Inputs from the command line.
     */
    public static void main (String[] args) 
    {
        try {
            // main runs on its own MWMCR, never a TestClass, so nothing here is tracked in
            // sInstances.
            MWMCR mcr = ElvaRixMCRFactory.newInstance();
            mcr.runMain(sMyfuncSignature, args);
            // This is skipped if runMain throws; the error is only printed and main returns
            // normally.
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Disposes all instances of TestClass created by this class. Calling
     * this method while instances of TestClass are still in use elsewhere
     * leaves those instances disposed.
     */
    public static void disposeAllInstances()
    {
        synchronized(TestClass.class) {
            // Iterate over a copy, since dispose removes the instance from the set
            for (Disposable disposable : new ArrayList<Disposable>(sInstances)) {
                // TestClass.dispose locks TestClass.class again; Java monitors are reentrant, so
                // this does not deadlock.
                disposable.dispose();
            }
            // This is reached only if every dispose returns normally; an exception from one ends
            // the loop and leaves the rest registered.
            sInstances.clear();
        }
    }

    /**
     * Executes the MATLAB function myfunc with the inputs in aArgsIn and
     * places its outputs in aOutput. myfunc returns no outputs.
     *
     * @param aOutput  Outputs of the MATLAB function call as a
     * java.util.List.
     * @param aArgsIn  Inputs to MATLAB function provided as a
     * java.util.List.
     *
     * @exception MWException An error has occurred during the 
     * function call.
     */
    @SuppressWarnings("unchecked")
    public void myfunc(List aOutput, List aArgsIn) throws MWException
    {
        // Raw List types are passed straight through, hence the unchecked warning suppression.
        fMCR.invoke(aOutput, aArgsIn, sMyfuncSignature);
    }   
    
    /**
     * Executes the MATLAB function myfunc with the inputs in aArgsIn and
     * places its outputs in aOutput. myfunc returns no outputs.
     *
     * @param aOutput  Outputs of the MATLAB function call as a
     * Java Object[].
     * @param aArgsIn  Inputs to MATLAB function provided as a
     * Java Object[].
     *
     * @exception MWException An error has occurred during the 
     * function call.
     */
    public void myfunc(Object[] aOutput, Object[] aArgsIn) throws MWException
    {
        // Arrays.asList wraps the arrays without copying, so outputs set into the list appear in
        // aOutput; the lists are fixed-size, so adding or removing elements throws
        // UnsupportedOperationException.
        fMCR.invoke(Arrays.asList(aOutput), Arrays.asList(aArgsIn), sMyfuncSignature);
    }  
     
    /**
     * Executes the MATLAB function myfunc with the inputs provided and
     * returns its outputs. Since myfunc returns no outputs, the returned
     * array is empty.
     *
     * @param aArgsIn Inputs to MATLAB function provided as a
     * Java Object[].
     *
     * @exception MWException An error has occurred during the 
     * function call.
     */
    public Object[] myfunc(Object... aArgsIn) throws MWException
    {
        // Length 0 matches the signature's max outputs of 0.
        Object[] result = new Object[0];
        fMCR.invoke(Arrays.asList(result), 
                    MWMCR.getRhsCompat(aArgsIn, sMyfuncSignature), 
                    sMyfuncSignature);
        return result;
     
    }  
}
