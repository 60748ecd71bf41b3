/*
 * Starts CaseLaunchExample in a child JVM with system properties that set the log level, a
 * temporary log file and a pattern layout. The child is told to launch an unknown workflow against
 * the servers that StandIns starts. It must exit with 0, after which the log must hold its INFO
 * session line and its WARN launch-failure line.
 */
package filenet.vw.base.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.pe.StandIns;

class LoggerTest
{
    @Test
    void writesInfoAndWarnLinesToThePELogFile() throws Exception
    {
        Path log = Files.createTempFile("pe", ".log");
        try (StandIns s = new StandIns())
        {
            // The child uses the test's own java binary and class path; its console output is
            // discarded, so only the log file is checked.
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true", "-DPELogLevel=INFO", "-DPELogFile=" + log, "-DPELogFileLayout=%p %c{1} %m%n",
                "standin.pe.CaseLaunchExample", "ceuri=" + s.ceURI, "username=ceadmin", "pw=ce-standin", "workflow=NoSuchFlow")
                .redirectOutput(new File("/dev/null")).redirectErrorStream(true).start();
            assertEquals(0, p.waitFor());
        }
        // The log is read after the try block has closed the servers; the child has already exited
        // by then.
        String text = Files.readString(log);
        assertTrue(text.contains("INFO CaseLaunchExample Session from VWSessionManager for ceadmin at CP1; from its cache: the same session\n"), text);
        assertTrue(text.contains("WARN CaseLaunchExample Launching NoSuchFlow failed: orb_rpc_getWorkflowSignature failed: "), text);
        Files.delete(log);
    }
}
