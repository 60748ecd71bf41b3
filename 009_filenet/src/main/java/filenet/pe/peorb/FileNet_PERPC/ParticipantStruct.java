package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type ParticipantStruct of the PE RPC interface.
 */
public final class ParticipantStruct implements org.omg.CORBA.portable.IDLEntity
{
}
