/*
 * Exposes one string constant, value, holding a revision-control keyword.
 */
package filenet.pe.peorb.FileNet_PERPC;

public interface VERSION {
	public static final String value = "$Revision:   1.100  $";
}
