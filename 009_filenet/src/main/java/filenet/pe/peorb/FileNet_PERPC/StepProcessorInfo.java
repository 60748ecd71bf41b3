package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type StepProcessorInfo of the PE RPC interface.
 */
public final class StepProcessorInfo implements org.omg.CORBA.portable.IDLEntity
{
}
