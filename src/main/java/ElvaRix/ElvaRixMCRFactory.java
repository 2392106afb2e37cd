package ElvaRix;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/** ElvaRixMCRFactory creates the MWMCR instances through which the
  * MATLAB code of the ElvaRix component is called.
  * 
  */
public class ElvaRixMCRFactory
{
    
    
    // Name of the component this factory works with
    private static final String sComponentName = "ElvaRix";
    
    
    // String value that uniquely identifies the contents
    // of this component.CTF archive at the time of creation
    private static final String sComponentId = "MyFuncComp_A2DF47EA941E5514EB3C9E8670EB3368";
    
    
    // Shared MWComponentOptions instance used to hold the 
    // default options for this component.
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            new Object[]{MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(ElvaRixMCRFactory.class)});

        
    
    /** Private constructor; this class only has static methods.
      *
      */
    private ElvaRixMCRFactory()
    {
        // Never called.
    }
    
    
    
    /** Creates and returns a new MWMCR instance for the ElvaRix component
      * using the default component options. These options extract the CTF
      * data to the cache and load it through the class loader of this class.
      *
      * @return new MWMCR instance.
      *
      * @exception MWException An error has occurred during the 
      * creation of the instance.
      */
    public static MWMCR newInstance() throws MWException
    {
        // Every call without arguments shares this one static options object.
        return newInstance(sDefaultComponentOptions);
    }
       
     
       
    /** Creates and returns a new MWMCR instance for the ElvaRix component
      * using the supplied options.
      *
      * @param componentOptions Required component options. If their CTF source
      *  is null, a copy of the options is used with the component's default
      *  CTF source.
      *
      * @return new MWMCR instance.
      *
      * @exception MWException An error has occurred during the 
      * creation of the instance.
      */
    public static MWMCR newInstance(MWComponentOptions componentOptions)
        throws MWException
    {
        // Default to the component-defined MWCtfSource, if one is not explicitly specified
        if (componentOptions.getCtfSource() == null) {
            // A new options object is built from the caller's, so the CTF source set next lands on
            // it and the options passed in keep their null source.
            componentOptions = new MWComponentOptions(componentOptions);
            // Only the CTF source is taken from the defaults; the caller's extract location and
            // other settings stay. A null componentOptions fails with NullPointerException at the
            // check above.
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The class passed here is the same class whose loader backs the default CTF source.
        return MWMCR.newInstance(componentOptions,
                                 ElvaRixMCRFactory.class,
                                 sComponentName,
                                 sComponentId,
                                 new int[]{9,3,0});
    }
}
