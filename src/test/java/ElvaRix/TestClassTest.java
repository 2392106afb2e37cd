/*
 * Checks each way the TestClass component is built, run and shut down, with MATLAB output captured
 * from the standard streams. The printed helper swaps System.out or System.err for an in-memory
 * stream around one call, so assertions compare the text the component printed. Each component
 * instance is disposed at the end of its test, either directly or through disposeAllInstances or
 * the remote proxy.
 */
package ElvaRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestClassTest
{
    /**
     * JUnit creates fresh directories for each test and deletes them afterwards, so extracted
     * archives never leak between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Unlike Runnable, this lets the lambdas passed to printed throw checked exceptions such as
     * MWException.
     */
    interface Call
    {
        void run() throws Exception;
    }

    /** What the call prints to System.out, or to System.err when err is set. */
    private static String printed(boolean err, Call call) throws Exception
    {
        PrintStream saved = err ? System.err : System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(bytes, true);
        if (err) System.setErr(capture); else System.setOut(capture);
        try {
            call.run();
        } finally {
            // Restoring in finally keeps later tests printing to the real stream even when the
            // call throws.
            if (err) System.setErr(saved); else System.setOut(saved);
        }
        return bytes.toString();
    }

    @Test
    public void myfuncRunsInItsThreeForms() throws Exception
    {
        TestClass component = new TestClass();
        try {
            // trim discards the surrounding line breaks, so only the printed value is compared.
            assertEquals("hello", printed(false, () -> component.myfunc("hello")).trim());
            // The array form passes an empty output array (no outputs requested) and one input,
            // 42.
            assertEquals("42", printed(false, () -> component.myfunc(new Object[0], new Object[]{42})).trim());
            // The double[] goes in as one input, so the function prints a single row of three
            // numbers.
            String array = printed(false, () -> component.myfunc(new ArrayList<Object>(),
                    Arrays.<Object>asList(new double[]{1, 2.5, 3})));
            // Splitting on whitespace ignores column spacing, so "1.0000   2.5000   3.0000"
            // compares as three elements.
            assertEquals("[1.0000, 2.5000, 3.0000]", Arrays.toString(array.trim().split("\\s+")));
            assertEquals("Too many input arguments",
                         assertThrows(MWException.class, () -> component.myfunc("a", "b")).getMessage());
            // An output array of length one requests one output.
            assertEquals("Too many output arguments", assertThrows(MWException.class,
                         () -> component.myfunc(new Object[1], new Object[]{"a"})).getMessage());
        } finally {
            // dispose runs in finally so the instance is released even when an assertion fails.
            component.dispose();
        }
    }

    @Test
    public void directoryConstructorReadsTheArchiveThere() throws Exception
    {
        File dir = folder.newFolder();
        // The archive resource is copied into an empty folder, so the directory constructor can
        // only succeed by reading it from there.
        Files.copy(TestClass.class.getResourceAsStream("ElvaRix.ctf"), new File(dir, "ElvaRix.ctf").toPath());
        TestClass component = new TestClass(dir.getPath());
        assertEquals("from dir", printed(false, () -> component.myfunc("from dir")).trim());
        component.dispose();
        // A fresh empty folder holds no archive, and the error is expected to name the missing
        // file.
        MWException e = assertThrows(MWException.class, () -> new TestClass(folder.newFolder().getPath()));
        assertTrue(e.getMessage(), e.getMessage().contains("ElvaRix.ctf"));
    }

    @Test
    public void optionsWithoutSourceUseTheDefaultArchive() throws Exception
    {
        File dir = folder.newFolder();
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(dir.getPath()));
        TestClass component = new TestClass(options);
        assertEquals("default", printed(false, () -> component.myfunc("default")).trim());
        component.dispose();
        // The options object is left unchanged: its source stays null, even though the default
        // archive was used.
        assertNull(options.getCtfSource());
        // The archive is expected to be extracted under the given folder, in a subfolder named by
        // the component id.
        assertTrue(new File(dir, "MyFuncComp_A2DF47EA941E5514EB3C9E8670EB3368/myfunc.m").isFile());
    }

    @Test
    public void mainRunsMyfuncOnTheArguments() throws Exception
    {
        assertEquals("hello", printed(false, () -> TestClass.main(new String[]{"hello"})).trim());
        // An error from main is expected on System.err rather than as an exception, since printed
        // would propagate a throw.
        String error = printed(true, () -> TestClass.main(new String[]{"a", "b"}));
        assertTrue(error, error.contains("Too many input arguments"));
    }

    @Test
    public void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        TestClass first = new TestClass();
        TestClass second = new TestClass();
        TestClass.disposeAllInstances();
        assertThrows(MWException.class, () -> first.myfunc("x"));
        assertThrows(MWException.class, () -> second.myfunc("x"));
    }

    @Test
    public void servedOverRmiThroughTestClassRemote() throws Exception
    {
        // The loopback address puts this host name into the exported stub, so the test calls stay
        // on this machine.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        TestClassRemote remote = RemoteProxy.newProxyFor(new TestClass(), TestClassRemote.class, false);
        assertEquals("hello", printed(false, () -> remote.myfunc("hello")).trim());
        // The component's MWException comes back as a RemoteException whose message keeps the
        // original text.
        RemoteException e = assertThrows(RemoteException.class, () -> remote.myfunc("a", "b"));
        assertTrue(e.getMessage(), e.getMessage().contains("Too many input arguments"));
        remote.dispose();
        // dispose through the proxy disposes the served instance, so later calls fail.
        assertThrows(RemoteException.class, () -> remote.myfunc("x"));
    }
}
