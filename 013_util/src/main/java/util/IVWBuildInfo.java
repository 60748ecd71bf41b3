package util;

/**
 * The build information that a build stamp class hands out.
 */
public interface IVWBuildInfo
{
    public String getJarVersion();
}
