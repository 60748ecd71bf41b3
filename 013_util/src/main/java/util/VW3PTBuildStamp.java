/*
 * Holds build metadata as string constants and prints a release banner to standard output when run
 * as a program, while getJarVersion exposes the jar version through IVWBuildInfo.
 */
package util;

public class VW3PTBuildStamp
implements IVWBuildInfo
{
    public static final String buildVersion = "5.0.0.0";
    public static final String buildDate = "11/03/2010 13:07:37";
    /**
     * Date pattern that matches the layout of buildDate, so buildDate can be parsed with it.
     */
    public static final String buildDateMask = "MM/dd/yyyy HH:mm:ss";
    public static final String buildLine = "pui460.406";
    public static final String jarVersion = "5.0.0.0";

    public String getJarVersion()
    {
        return jarVersion;
    }

    public static void main(String[] argv)
    {
        // These lines print literals rather than reading the constants above, so editing a
        // constant does not change this output.
        System.out.println("Release: 5.0.0.0");
        System.out.println("\u00a9 Copyright Acme Software Ltd. 1999, 2010 All Rights Reserved.");
        System.out.println("Product: P8 Process Engine");
        System.out.println("Build version: 5.0.0.0");
        System.out.println("Build date: 11/03/2010 13:07:37");
        System.out.println("Build line: pui460.406");
        System.out.println("Jar Version: 5.0.0.0");
        System.out.println("Release 5.0.0.0, pui460.xxx");
        System.out.println("Contains 3PT CLASSES SUCH AS AXIS JUDDI ETC.");
    }
}
