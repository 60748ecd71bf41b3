package filenet.vw.base;

/**
 * What the process engine knows of a content-engine object.
 */
public class CEObjectInfo
{
}
