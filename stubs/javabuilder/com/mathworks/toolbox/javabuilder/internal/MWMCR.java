// Stand-in for javabuilder.jar and the MATLAB Runtime, which cannot be had here: see README.
// It extracts the component's CTF archive and runs its MATLAB code in GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** A runtime instance that runs the MATLAB functions of one component. */
public class MWMCR implements Disposable
{
    private final File fCodeDirectory;
    private volatile boolean fDisposed;

    private MWMCR(File codeDirectory)
    {
        fCodeDirectory = codeDirectory;
    }

    /** Extracts the component's CTF archive to a folder named by componentId under the
      * options' extract location, and returns a runtime instance that runs its code. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
        throws MWException
    {
        String location = options.getExtractLocation().getDirectory();
        if (location == null) {
            location = new File(System.getProperty("user.home"),
                                ".mcrCache" + version[0] + "." + version[1]).getPath();
        }
        File target = new File(location, componentId);
        String archive = componentName + ".ctf";
        try (InputStream in = options.getCtfSource().open(componentName)) {
            if (in == null) {
                throw new MWException("No CTF archive " + archive + " found");
            }
            ZipInputStream zip = new ZipInputStream(in);
            int files = 0;
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; files++) {
                File file = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            if (files == 0) {
                throw new MWException("The CTF archive " + archive + " cannot be read");
            }
        } catch (IOException e) {
            throw new MWException("The CTF archive " + archive + " cannot be read: " + e.getMessage());
        }
        return new MWMCR(target);
    }

    /** The inputs of a varargs call as a List. */
    public static List<Object> getRhsCompat(Object[] args, MWFunctionSignature signature)
    {
        return Arrays.asList(args);
    }

    /** Runs the function with the command-line arguments as string inputs. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.<Object>asList(args), signature);
    }

    /** Runs the function in Octave; what it prints goes to System.out. */
    public void invoke(List<Object> outputs, List<Object> inputs, MWFunctionSignature signature)
        throws MWException
    {
        if (fDisposed) {
            throw new MWException("The runtime instance has been disposed");
        }
        if (inputs.size() > signature.fMaxInputs && !signature.fHasVarargin) {
            throw new MWException("Too many input arguments");
        }
        if (outputs.size() > signature.fMaxOutputs && !signature.fHasVarargout) {
            throw new MWException("Too many output arguments");
        }
        // The outputs list is only checked for its size and is never filled, unlike the MATLAB
        // Runtime's invoke, which puts the function's results into it. Here a result reaches the
        // caller only as the text the function prints.
        List<String> values = new ArrayList<String>();
        for (Object input : inputs) {
            values.add(toOctave(input));
        }
        String call = signature.fName + "(" + String.join(", ", values) + ");";
        try {
            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc",
                    "--path", fCodeDirectory.getPath(), "--eval", call).start();
            octave.getOutputStream().close();
            System.out.print(new String(octave.getInputStream().readAllBytes(), Charset.defaultCharset()));
            System.out.flush();
            String errors = new String(octave.getErrorStream().readAllBytes(), Charset.defaultCharset());
            if (octave.waitFor() != 0) {
                throw new MWException(errors.trim());
            }
        } catch (IOException e) {
            throw new MWException("Octave cannot be started: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new MWException("Interrupted while " + signature.fName + " runs");
        }
    }

    /** Writes a Java input as an Octave value. */
    private static String toOctave(Object value) throws MWException
    {
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString().replace("Infinity", "Inf");
        }
        if (value != null && value.getClass().isArray()) {
            List<String> elements = new ArrayList<String>();
            for (int i = 0; i < Array.getLength(value); i++) {
                elements.add(toOctave(Array.get(value, i)));
            }
            return "[" + String.join(" ", elements) + "]";
        }
        throw new MWException("Unsupported input type: " + value);
    }

    public void dispose()
    {
        fDisposed = true;
    }
}
