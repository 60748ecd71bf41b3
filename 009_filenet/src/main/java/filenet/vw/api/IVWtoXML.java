package filenet.vw.api;

/**
 * An object that writes itself as XML.
 */
public interface IVWtoXML
{
    /**
     * Appends to theBuffer rather than returning a string.
     */
    void toXML(StringBuffer theBuffer) throws VWException;
}
