/*
 * Executes single instructions of a compiled expression on an operand stack. Each OpCode instance
 * holds one instruction code, and its constructor fixes the data type code of the result. dispatch
 * switches on the code and calls one private handler, which pops its operands from the shared run
 * stack and pushes its result onto that same stack. Operands must therefore be pushed in
 * expression order before dispatch runs, with the last operand on top. Field-based handlers expect
 * an IFieldCollection with a field name above it. Date, user-id, random and distribution handlers
 * may read overrides from the envData table, and the static checkConversion holds the rules for
 * converting between field type codes.
 */
package filenet.vw.base.exprcomp;

import filenet.vw.api.VWException;
import filenet.vw.base.XMLHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Each instance wraps one instruction code and its result type code. Handlers keep no state of
 * their own between calls: operands come from, and results go to, the stack passed into dispatch,
 * so one instance can be dispatched repeatedly.
 */
class OpCode
{
//Opcode datatypes
public final static int DTNoType        =   -1;
/**
 * The negative constants are type codes, not instructions. Being below zero, they cannot clash
 * with the opcode values 1 to 127 or with the positive field type codes. The constructor also
 * accepts DTNoType and UnknownDataType as instruction codes and copies them straight into the
 * result type.
 */
public final static int UnknownDataType =   -2;
/**
 * Array type codes run from -3 down to -11. Within this class only ArrayTypeString is produced, as
 * the result type the constructor assigns to XmlStringArrayExprFuncOpCode.
 */
public final static int ArrayTypeInteger=   -3;
public final static int ArrayTypeFloat  =   -4;
public final static int ArrayTypeString =   -5;
public final static int ArrayTypeAttachment = -6;
public final static int ArrayTypeParticipant = -7;
public final static int ArrayTypeTime = -8;
public final static int ArrayTypeBoolean = -9;
public final static int ArrayTypeXML = -10;
public final static int ArrayTypeGuid = -11;

//Opcode constants
public final static int UnsLongLitOpCode                =   1;
/**
 * Opcode values are contiguous from 1 to 127, and each one equals its index in opCodeNames, which
 * toString relies on. A new opcode needs the next free value, a name appended at the matching
 * index, a branch in the constructor if it should report a result type, and a case in dispatch if
 * it is to be executed here.
 */
public final static int BeginSubScriptOpCode            =   2;
public final static int DoubleLitOpCode                 =   3;
public final static int StringLitOpCode                 =   4;
public final static int TrueOpCode                      =   5;
public final static int FalseOpCode                     =   6;
public final static int FieldDefined1FuncOpCode         =   7;
public final static int FieldDefined2FuncOpCode         =   8;
public final static int IsValidFuncOpCode               =   9;
public final static int ValueOpCode                     =   10;
public final static int FNNumberLitOpCode               =   11;
public final static int IdentOpCode                     =   12;
public final static int FieldOpCode                     =   13;
public final static int SubScriptOpCode                 =   14;
public final static int OrOpCode                        =   15;
public final static int AndOpCode                       =   16;
public final static int NotOpCode                       =   17;
public final static int EQOpCode                        =   18;
public final static int NEOpCode                        =   19;
public final static int GTOpCode                        =   20;
public final static int LTOpCode                        =   21;
public final static int GEOpCode                        =   22;
public final static int LEOpCode                        =   23;
public final static int AddOpCode                       =   24;
public final static int SubtractOpCode                  =   25;
public final static int MultiplyOpCode                  =   26;
public final static int DivideOpCode                    =   27;
public final static int NegateOpCode                    =   28;
public final static int IntFuncOpCode                   =   29;
public final static int AbsFuncOpCode                   =   30;
public final static int ModFuncOpCode                   =   31;
public final static int MinFuncOpCode                   =   32;
public final static int MaxFuncOpCode                   =   33;
public final static int LenFuncOpCode                   =   34;
public final static int StrInsFuncOpCode                =   35;
public final static int StrLocFuncOpCode                =   36;
public final static int SubStr2FuncOpCode               =   37;
public final static int TranslateFuncOpCode             =   38;
public final static int UpperFuncOpCode                 =   39;
public final static int LowerFuncOpCode                 =   40;
public final static int TrimFuncOpCode                  =   41;
public final static int LTrimFuncOpCode                 =   42;
public final static int RTrimFuncOpCode                 =   43;
public final static int RepeatFuncOpCode                =   44;
public final static int InSetFuncOpCode                 =   45;
public final static int SubstituteFuncOpCode            =   46;
public final static int IsNumberFuncOpCode              =   47;
public final static int IsDateFuncOpCode                =   48;
public final static int IsTimeFuncOpCode                =   49;
public final static int IsNullFuncOpCode                =   50;
/**
 * ConvertOpCode has result type UnknownDataType and no case in dispatch, so dispatching it throws
 * BadOpCode. The separate static checkConversion decides which type pairs may be converted.
 */
public final static int ConvertOpCode                   =   51;
public final static int DateToStringFuncOpCode          =   52;
public final static int StringToDateFuncOpCode          =   53;
public final static int TimeToStringFuncOpCode          =   54;
public final static int StringToTimeFuncOpCode          =   55;
public final static int NumberToStringFuncOpCode        =   56;
public final static int AddSecondsFuncOpCode            =   57;
public final static int AddMinutesFuncOpCode            =   58;
public final static int AddHoursFuncOpCode              =   59;
public final static int AddDaysFuncOpCode               =   60;
public final static int AddMonthsFuncOpCode             =   61;
public final static int AddYearsFuncOpCode              =   62;
public final static int DaysBetweenFuncOpCode           =   63;
public final static int SecondsBetweenFuncOpCode        =   64;
public final static int WeekDayFuncOpCode               =   65;
public final static int SystemDateFuncOpCode            =   66;
public final static int SystemTimeFuncOpCode            =   67;
public final static int CreateCollectionOpCode          =   68;
public final static int HexFuncOpCode                   =   69;
public final static int ErrorEncodeFuncOpCode           =   70;
public final static int BitAndFuncOpCode                =   71;
public final static int BitOrFuncOpCode                 =   72;
public final static int BitNotFuncOpCode                =   73;
public final static int ColorFuncOpCode                 =   74;
public final static int RedFuncOpCode                   =   75;
public final static int GreenFuncOpCode                 =   76;
public final static int BlueFuncOpCode                  =   77;
public final static int SizeOfFuncOpCode                =   78;
public final static int NullFuncOpCode                  =   79;
public final static int IfFuncOpCode                    =   80;
public final static int GotoOpCode                      =   81;
public final static int SubStr3FuncOpCode               =   82;
public final static int AddToCollectionOpCode           =   83;
public final static int AltFieldDefinedFuncOpCode       =   84;
public final static int UserIdFuncOpCode                =   85;
public final static int RandomFuncOpCode                =   86;
public final static int Trim1FuncOpCode                 =   87;
public final static int LTrim1FuncOpCode                =   88;
public final static int RTrim1FuncOpCode                =   89;
public final static int EndSubScriptOpCode              =   90;
public final static int EnvFieldFuncOpCode              =   91;
public final static int SystemEnvFieldFuncOpCode        =   92;
public final static int UserEnvFieldFuncOpCode          =   93;
public final static int DistBernoulliFuncOpCode         =   94;
public final static int DistBetaFuncOpCode              =   95;
public final static int DistBinomialFuncOpCode          =   96;
public final static int DistExponentialFuncOpCode       =   97;
public final static int DistGammaFuncOpCode             =   98;
public final static int DistGeometricFuncOpCode         =   99;
public final static int DistLognormalFuncOpCode         =   100;
public final static int DistNormalFuncOpCode            =   101;
public final static int DistPoissonFuncOpCode           =   102;
public final static int DistUniformFuncOpCode           =   103;
public final static int DistWeibullFuncOpCode           =   104;
public final static int XmlInsertBeforeFuncOpCode       =   105;
public final static int XmlInsertAfterFuncOpCode        =   106;
public final static int XmlInsertChildFirstFuncOpCode   =   107;
public final static int XmlInsertChildLastFuncOpCode    =   108;
public final static int XmlRemoveFuncOpCode             =   109;
public final static int XmlRenameFuncOpCode             =   110;
public final static int XmlBooleanExprFuncOpCode        =   111;
public final static int XmlIntegerExprFuncOpCode        =   112;
public final static int XmlFloatExprFuncOpCode          =   113;
public final static int XmlStringExprFuncOpCode         =   114;
public final static int XmlTransformFuncOpCode          =   115;
public final static int IsWellFormedFuncOpCode          =   116;
public final static int IsValidXMLFuncOpCode            =   117;
public final static int ElementCountFuncOpCode          =   118;
public final static int NextElementFuncOpCode           =   119;
public final static int AttachmentFuncOpCode            =   120;
public final static int XmlStringArrayExprFuncOpCode    =   121;
public final static int ArrayToStringFuncOpCode         =   122;
public final static int EncodeFuncOpCode                =   123;
public final static int DecodeFuncOpCode                =   124;
public final static int XmlEncodeFuncOpCode             =   125;
public final static int XmlDecodeFuncOpCode             =   126;
/**
 * Highest opcode value. opCodeNames holds 128 entries (index 0 plus one name per code), so
 * toString can name every code from 1 up to this one.
 */
public final static int PropertyOpCode                  =   127;

/**
 * The instruction code passed to the constructor. dispatch switches on it, and toString uses it to
 * look up the name.
 */
protected int opCode = 0;
/**
 * Result data type code set by the constructor. It stays 0 for codes the constructor has no branch
 * for, such as FNNumberLitOpCode, PropertyOpCode or any value outside the declared constants.
 */
private int theOpCodeValue = 0;

/**
 * Names indexed by opcode value, in numeric order. Entry 0 is the prefix toString uses for codes
 * it cannot name. The remaining entries must stay aligned with the constants above, or toString
 * reports the wrong name.
 */
static String [] opCodeNames =    {   "invalid OpCode",
                                      "UnsLongLit",
                                      "BeginSubScript",
                                      "DoubleLit",
                                      "StringLit",
                                      "True",
                                      "False",
                                      "FieldDefined1Func",
                                      "FieldDefined2Func",
                                      "IsValidFunc",
                                      "Value",
                                      "FNNumberLit",
                                      "Ident",
                                      "Field",
                                      "SubScript",
                                      "Or",
                                      "And",
                                      "Not",
                                      "EQ",
                                      "NE",
                                      "GT",
                                      "LT",
                                      "GE",
                                      "LE",
                                      "Add",
                                      "Subtract",
                                      "Multiply",
                                      "Divide",
                                      "Negate",
                                      "IntFunc",
                                      "AbsFunc",
                                      "ModFunc",
                                      "MinFunc",
                                      "MaxFunc",
                                      "LenFunc",
                                      "StrInsFunc",
                                      "StrLocFunc",
                                      "SubStr2Func",
                                      "TranslateFunc",
                                      "UpperFunc",
                                      "LowerFunc",
                                      "TrimFunc",
                                      "LTrimFunc",
                                      "RTrimFunc",
                                      "RepeatFunc",
                                      "InSetFunc",
                                      "SubstituteFunc",
                                      "IsNumberFunc",
                                      "IsDateFunc",
                                      "IsTimeFunc",
                                      "IsNullFunc",
                                      "ConvertFunc",
                                      "DateToStringFunc",
                                      "StringToDateFunc",
                                      "TimeToStringFunc",
                                      "StringToTimeFunc",
                                      "NumberToStringFunc",
                                      "AddSecondsFunc",
                                      "AddMinutesFunc",
                                      "AddHoursFunc",
                                      "AddDaysFunc",
                                      "AddMonthsFunc",
                                      "AddYearsFunc",
                                      "DaysBetweenFunc",
                                      "SecondsBetweenFunc",
                                      "WeekDayFunc",
                                      "SystemDateFunc",
                                      "SystemTimeFunc",
                                      "CreateCollection",
                                      "HexFunc",
                                      "ErrorEncodeFunc",
                                      "BitAndFunc",
                                      "BitOrFunc",
                                      "BitNotFunc",
                                      "ColorFunc",
                                      "RedFunc",
                                      "GreenFunc",
                                      "BlueFunc",
                                      "SizeOfFunc",
                                      "NullFunc",
                                      "IfFunc",
                                      "Goto",
                                      "SubStr3Func",
                                      "AddToCollection",
                                      "AltFieldDefinedFunc",
                                      "UserIdFunc",
                                      "RandomFunc",
                                      "Trim1Func",
                                      "LTrim1Func",
                                      "RTrim1Func",
                                      "EndSubScript",
                                      "EnvFieldFunc",
                                      "SystemEnvFieldFunc",
                                      "UserEnvFieldFunc",
                                      "DistBernoulliFunc",
                                      "DistBetaFunc",
                                      "DistBinomialFunc",
                                      "DistExponentialFunc",
                                      "DistGammaFunc",
                                      "DistGeometricFunc",
                                      "DistLognormalFunc",
                                      "DistNormalFunc",
                                      "DistPoissonFunc",
                                      "DistUniformFunc",
                                      "DistWeibullFunc",
                                      "XmlInsertBeforeFunc",
                                      "XmlInsertAfterFunc",
                                      "XmlInsertChildFirstFunc",
                                      "XmlInsertChildLastFunc",
                                      "XmlRemoveFunc",
                                      "XmlRenameFunc",
                                      "XmlBooleanExprFunc",
                                      "XmlIntegerExprFunc",
                                      "XmlFloatExprFunc",
                                      "XmlStringExprFunc",
                                      "XmlTransformFunc",
                                      "IsWellFormedFunc",
                                      "IsValidXMLFunc",
                                      "ElementCountFunc",
                                      "NextElementFunc",
                                      "AttachmentFunc",
                                      "XmlStringArrayExprFunc",
                                      "ArrayToStringFunc",
                                      "EncodeFunc",
                                      "DecodeFunc",
                                      "XmlEncodeFunc",
                                      "XmlDecodeFunc",
                                      "Property"   };

/**
 * returns the OpCode Name
 */
@Override
public String toString()
{
    // Only codes from 1 to opCodeNames.length - 1 have a name. Zero, the negative type codes and
    // too-large values all go to the else branch.
    if ((opCode > 0) && (opCode < opCodeNames.length))
        return opCodeNames[opCode];
    else {
        // An unnamed code prints as the prefix plus the number. For example, new OpCode(-2) gives
        // invalid OpCode(-2) and new OpCode(200) gives invalid OpCode(200).
        return opCodeNames[0]+"("+String.valueOf(opCode)+")";
    }
}

// theOpCodeValue holds the result data type code of the opcode
public OpCode(int newOpCode)
{
    // The code is stored as given, with no range check. An unknown code still constructs, and
    // dispatch later rejects it with BadOpCode.
    opCode = newOpCode;
    // The positive results are the field type codes checkConversion works with: 1 for integer
    // results (UnsLongLit, Len), 2 for strings (StringLit), 4 for booleans (True, comparisons), 8
    // for floats (DoubleLit) and 16 for times (StringToDate, SystemTime). Codes whose result
    // depends on their operands, such as Add, Min or AddDays, get UnknownDataType. Goto and the
    // two subscript markers get DTNoType.
    if (opCode == UnknownDataType)
        theOpCodeValue = UnknownDataType;
    else if (opCode == DTNoType)
        theOpCodeValue = DTNoType;
    else if (opCode == UnsLongLitOpCode)
        theOpCodeValue = 1;
    else if (opCode == BeginSubScriptOpCode)
        theOpCodeValue = DTNoType;
    else if (opCode == DoubleLitOpCode)
        theOpCodeValue = 8;
    else if (opCode == StringLitOpCode)
        theOpCodeValue = 2;
    else if (opCode == TrueOpCode)
        theOpCodeValue = 4;
    else if (opCode == FalseOpCode)
        theOpCodeValue = 4;
    else if (opCode == FieldDefined1FuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == FieldDefined2FuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == IsValidFuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == ValueOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == IdentOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == FieldOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == SubScriptOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == OrOpCode)
        theOpCodeValue = 4;
    else if (opCode == AndOpCode)
        theOpCodeValue = 4;
    else if (opCode == NotOpCode)
        theOpCodeValue = 4;
    else if (opCode == EQOpCode)
        theOpCodeValue = 4;
    else if (opCode == NEOpCode)
        theOpCodeValue = 4;
    else if (opCode == GTOpCode)
        theOpCodeValue = 4;
    else if (opCode == LTOpCode)
        theOpCodeValue = 4;
     else if (opCode == GEOpCode)
        theOpCodeValue = 4;
    else if (opCode == LEOpCode)
        theOpCodeValue = 4;
    else if (opCode == AddOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == SubtractOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == MultiplyOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == DivideOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == NegateOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == IntFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == AbsFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == ModFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == MinFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == MaxFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == LenFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == StrInsFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == StrLocFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == SubStr2FuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == TranslateFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == UpperFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == LowerFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == TrimFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == LTrimFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == RTrimFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == RepeatFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == InSetFuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == SubstituteFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == IsNumberFuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == IsDateFuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == IsTimeFuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == IsNullFuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == ConvertOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == DateToStringFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == StringToDateFuncOpCode)
        theOpCodeValue = 16;
    else if (opCode == TimeToStringFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == StringToTimeFuncOpCode)
        theOpCodeValue = 16;
    else if (opCode == NumberToStringFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == AddSecondsFuncOpCode)
        theOpCodeValue = 16;
    else if (opCode == AddMinutesFuncOpCode)
        theOpCodeValue = 16;
    else if (opCode == AddHoursFuncOpCode)
        theOpCodeValue = 16;
    else if (opCode == AddDaysFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == AddMonthsFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == AddYearsFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == DaysBetweenFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == SecondsBetweenFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == WeekDayFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == SystemDateFuncOpCode)
        theOpCodeValue = 16;
    else if (opCode == SystemTimeFuncOpCode)
        theOpCodeValue = 16;
    else if (opCode == CreateCollectionOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == HexFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == ErrorEncodeFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == BitAndFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == BitOrFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == BitNotFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == ColorFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == RedFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == GreenFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == BlueFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == SizeOfFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == NullFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == IfFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == GotoOpCode)
        theOpCodeValue = DTNoType;
    else if (opCode == SubStr3FuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == AddToCollectionOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == AltFieldDefinedFuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == UserIdFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == RandomFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == Trim1FuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == LTrim1FuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == RTrim1FuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == EndSubScriptOpCode)
        theOpCodeValue = DTNoType;
    else if (opCode == EnvFieldFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == SystemEnvFieldFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == UserEnvFieldFuncOpCode)
        theOpCodeValue = UnknownDataType;
    else if (opCode == DistBernoulliFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == DistBetaFuncOpCode)
        theOpCodeValue = 8;
    else if (opCode == DistBinomialFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == DistExponentialFuncOpCode)
        theOpCodeValue = 8;
    else if (opCode == DistGammaFuncOpCode)
        theOpCodeValue = 8;
    else if (opCode == DistGeometricFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == DistLognormalFuncOpCode)
        theOpCodeValue = 8;
    else if (opCode == DistNormalFuncOpCode)
        theOpCodeValue = 8;
    else if (opCode == DistPoissonFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == DistUniformFuncOpCode)
        theOpCodeValue = 8;
    else if (opCode == DistWeibullFuncOpCode)
        theOpCodeValue = 8;
    else if (opCode == XmlInsertBeforeFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == XmlInsertAfterFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == XmlInsertChildFirstFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == XmlInsertChildLastFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == XmlRemoveFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == XmlRenameFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == XmlBooleanExprFuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == XmlIntegerExprFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == XmlFloatExprFuncOpCode)
        theOpCodeValue = 8;
    else if (opCode == XmlStringExprFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == XmlTransformFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == IsWellFormedFuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == IsValidXMLFuncOpCode)
        theOpCodeValue = 4;
    else if (opCode == ElementCountFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == NextElementFuncOpCode)
        theOpCodeValue = 1;
    else if (opCode == AttachmentFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == XmlStringArrayExprFuncOpCode)
        theOpCodeValue = OpCode.ArrayTypeString;
    else if (opCode == ArrayToStringFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == EncodeFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == DecodeFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == XmlEncodeFuncOpCode)
        theOpCodeValue = 2;
    else if (opCode == XmlDecodeFuncOpCode)
        theOpCodeValue = 2;
}

/**
 * Returns the result type code fixed at construction. Nothing in dispatch changes it.
 */
public int getOpCodeValue()
{
    return theOpCodeValue;
}

// Data types are field type codes; constants may only convert to a few of them.
public static void checkConversion(int oldDataType, int newDataType, boolean isConst) throws VWException
{
    // Returns normally when a value of oldDataType may become newDataType; every rejection throws
    // the same VWOpCodeBadConvertType error. isConst marks a constant operand, which gets a
    // narrower set of targets. For example, converting type 2 to type 1 passes with isConst false
    // but throws with isConst true.
    switch(oldDataType)
      {
        // Source type 1 may always become itself or 8. It may become 2, 4 or 16 only when it is
        // not a constant, and any other target, including 32, 64 and 128, throws.
        case 1:
          switch(newDataType)
            {
              case 1:
              case 8:
                break;
              case 2:
              case 4:
              case 16:
                if(isConst)
                  {
                    throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
                  }
                break;
              default:
                throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
            }
          break;
        // Source type 2 has the widest set of targets. It may become 1, 4, 8 or 16 only as a
        // non-constant, while 2, 32, 64 and 128 are allowed for constants too.
        case 2:
          switch(newDataType)
            {
              case 1:
              case 4:
              case 8:
              case 16:
                if(isConst)
                  {
                    throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
                  }
                break;
              case 2:
              case 32:
              case 64:
              case 128:
                break;
              default:
                throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
            }
          break;
        case 4:
          // Boolean source type 4: a constant may only stay 4. This is checked before the switch,
          // so a constant asking for 1, 2 or 8 fails here. A non-constant may become 1, 2, 4 or 8,
          // but never 16.
          if(isConst && newDataType != 4)
            {
              throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
            }
          switch(newDataType)
            {
              case 1:
              case 2:
              case 4:
              case 8:
                break;
              default:
                throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
            }
          break;
        // Source type 8 follows the same rules as type 1: 1 and 8 always, and 2, 4 and 16 only for
        // non-constants.
        case 8:
          switch(newDataType)
            {
              case 1:
              case 8:
                break;
              case 2:
              case 4:
              case 16:
                if(isConst)
                  {
                    throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
                  }
                break;
              default:
                throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
            }
          break;
        // Source type 16 may always stay 16. It may become 1, 2 or 8 only as a non-constant, and 4
        // or any higher code is rejected.
        case 16:
          switch(newDataType)
            {
              case 1:
              case 2:
              case 8:
                if(isConst)
                  {
                    throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
                  }
                break;
              case 16:
                break;
              default:
                throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
            }
          break;
        // Types 32, 64 and 128 may each only stay themselves or become type 2. isConst makes no
        // difference for them.
        case 32:
          switch(newDataType)
            {
              case 2:
              case 32:
                break;
              default:
                throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
            }
          break;
        case 64:
          switch(newDataType)
            {
              case 2:
              case 64:
                break;
              default:
                throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
            }
          break;
        case 128:
          switch(newDataType)
            {
              case 2:
              case 128:
                break;
              default:
                throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
            }
          break;
        // Any source type outside the eight handled codes is rejected, including 0 and the
        // negative codes.
        default:
          throw new VWException("vw.api.VWOpCodeBadConvertType","Invalid conversion data type.");
      }
}

/**
 * Dispatch to Code Specific Handler Case
 * @param runStack
 * @throws Exception
 */
public int dispatch(Stack runStack, IFieldCollection mainFields, IFieldCollection alternateFields, Hashtable envData) throws Exception
{
    // Operands are pushed in the order they appear in the expression, so handlers pop the last
    // operand first: for a - b, b is on top. Results are pushed back onto the same stack, which is
    // how the next instruction finds them as its operand.
    switch (opCode)
    {
        // Boolean literals are executed here. The numeric and string literal codes, the
        // identifiers and the fields have no case and reach the default branch.
        case TrueOpCode :
            doTrue(runStack);
            break;
        case FalseOpCode :
            doFalse(runStack);
            break;
        // Value reads through one of three stack shapes, chosen in doValue by the type of the top
        // item.
        case ValueOpCode :
            doValue(runStack);
            break;
        case OrOpCode :
            doOr(runStack);
            break;
        case AndOpCode :
            doAnd(runStack);
            break;
        case NotOpCode :
            doNot(runStack);
            break;
        case EQOpCode :
            doEQ(runStack);
            break;
        case NEOpCode :
            doNE(runStack);
            break;
        case GTOpCode :
            doGT(runStack);
            break;
        case LTOpCode :
            doLT(runStack);
            break;
        case GEOpCode :
            doGE(runStack);
            break;
        case LEOpCode :
            doLE(runStack);
            break;
        case AddOpCode :
            doAdd(runStack);
            break;
        case SubtractOpCode :
            doSubtract(runStack);
            break;
        case MultiplyOpCode :
            doMultiply(runStack);
            break;
        case DivideOpCode :
            doDivide(runStack);
            break;
        case NegateOpCode :
            doNegate(runStack);
            break;
        case IntFuncOpCode :
            doIntFunc(runStack);
            break;
        case AbsFuncOpCode :
            doAbsFunc(runStack);
            break;
        case ModFuncOpCode :
            doModFunc(runStack);
            break;
        case MinFuncOpCode :
            doMinFunc(runStack);
            break;
        case MaxFuncOpCode :
            doMaxFunc(runStack);
            break;
        case LenFuncOpCode :
            doLenFunc(runStack);
            break;
        case StrInsFuncOpCode :
            doStrInsFunc(runStack);
            break;
        case StrLocFuncOpCode :
            doStrLocFunc(runStack);
            break;
        case SubStr2FuncOpCode :
            doSubStr2Func(runStack);
            break;
        case TranslateFuncOpCode :
            doTranslateFunc(runStack);
            break;
        case UpperFuncOpCode :
            doUpperFunc(runStack);
            break;
        case LowerFuncOpCode :
            doLowerFunc(runStack);
            break;
        case TrimFuncOpCode :
            doTrimFunc(runStack);
            break;
        case LTrimFuncOpCode :
            doLTrimFunc(runStack);
            break;
        case RTrimFuncOpCode :
            doRTrimFunc(runStack);
            break;
        case RepeatFuncOpCode :
            doRepeatFunc(runStack);
            break;
        case InSetFuncOpCode :
            doInSetFunc(runStack);
            break;
        case SubstituteFuncOpCode :
            doSubstituteFunc(runStack);
            break;
        case IsNumberFuncOpCode :
            doIsNumberFunc(runStack);
            break;
        // IsDate and IsTime share one handler. They accept the same mask syntax from
        // convertDTImaskToJavaDateMask and differ only in opcode value and name.
        case IsDateFuncOpCode :
        case IsTimeFuncOpCode :
            doIsTimeFunc(runStack);
            break;
        // Date and time formatting share one handler; only the mask decides which parts of the
        // Date appear in the text.
        case DateToStringFuncOpCode :
        case TimeToStringFuncOpCode :
            doTimeToStringFunc(runStack);
            break;
        // Both parsing codes share one handler, and the constructor gives both result type 16.
        case StringToDateFuncOpCode :
        case StringToTimeFuncOpCode :
            doStringToTimeFunc(runStack);
            break;
        case NumberToStringFuncOpCode :
            doNumberToStringFunc(runStack);
            break;
        case AddSecondsFuncOpCode :
            doAddSecondsFunc(runStack);
            break;
        case AddMinutesFuncOpCode :
            doAddMinutesFunc(runStack);
            break;
        case AddHoursFuncOpCode :
            doAddHoursFunc(runStack);
            break;
        case AddDaysFuncOpCode :
            doAddDaysFunc(runStack);
            break;
        case AddMonthsFuncOpCode :
            doAddMonthsFunc(runStack);
            break;
        case AddYearsFuncOpCode :
            doAddYearsFunc(runStack);
            break;
        case DaysBetweenFuncOpCode :
            doDaysBetweenFunc(runStack);
            break;
        case SecondsBetweenFuncOpCode :
            doSecondsBetweenFunc(runStack);
            break;
        case WeekDayFuncOpCode :
            doWeekDayFunc(runStack);
            break;
        // Only the system date and time, user id, random and distribution handlers receive
        // envData. All other handlers see nothing but the stack.
        case SystemDateFuncOpCode :
            doSystemDateFunc(runStack, envData);
            break;
        case SystemTimeFuncOpCode :
            doSystemTimeFunc(runStack, envData);
            break;
        case CreateCollectionOpCode :
            doCreateCollection(runStack);
            break;
        case HexFuncOpCode :
            doHexFunc(runStack);
            break;
        case ErrorEncodeFuncOpCode :
            doErrorEncodeFunc(runStack);
            break;
        case BitAndFuncOpCode :
            doBitAndFunc(runStack);
            break;
        case BitOrFuncOpCode :
            doBitOrFunc(runStack);
            break;
        case BitNotFuncOpCode :
            doBitNotFunc(runStack);
            break;
        case SizeOfFuncOpCode :
            doSizeOfFunc(runStack);
            break;
        case SubStr3FuncOpCode :
            doSubStr3Func(runStack);
            break;
        case AddToCollectionOpCode :
            doAddToCollection(runStack);
            break;
        case UserIdFuncOpCode :
            doUserIdFunc(runStack, envData);
            break;
        case RandomFuncOpCode :
            doRandomFunc(runStack, envData);
            break;
        case Trim1FuncOpCode :
            doTrim1Func(runStack);
            break;
        case LTrim1FuncOpCode :
            doLTrim1Func(runStack);
            break;
        case RTrim1FuncOpCode :
            doRTrim1Func(runStack);
            break;
        // Distribution handlers need envData because their random source must be an IDistributions
        // stored there; without one they throw before popping any operand.
        case DistBernoulliFuncOpCode :
            doDistBernoulliFunc(runStack, envData);
            break;
        case DistBetaFuncOpCode :
            doDistBetaFunc(runStack, envData);
            break;
        case DistBinomialFuncOpCode :
            doDistBinomialFunc(runStack, envData);
            break;
        case DistExponentialFuncOpCode :
            doDistExponentialFunc(runStack, envData);
            break;
        case DistGammaFuncOpCode :
            doDistGammaFunc(runStack, envData);
            break;
        case DistGeometricFuncOpCode :
            doDistGeometricFunc(runStack, envData);
            break;
        case DistLognormalFuncOpCode :
            doDistLognormalFunc(runStack, envData);
            break;
        case DistNormalFuncOpCode :
            doDistNormalFunc(runStack, envData);
            break;
        case DistPoissonFuncOpCode :
            doDistPoissonFunc(runStack, envData);
            break;
        case DistUniformFuncOpCode :
            doDistUniformFunc(runStack, envData);
            break;
        case DistWeibullFuncOpCode :
            doDistWeibullFunc(runStack, envData);
            break;
        // The XML handlers work on the stack only and take no field collection or environment.
        case XmlInsertBeforeFuncOpCode :
            doXmlInsertBeforeFunc(runStack);
            break;
        case XmlInsertAfterFuncOpCode :
            doXmlInsertAfterFunc(runStack);
            break;
        case XmlInsertChildFirstFuncOpCode :
            doXmlInsertChildFirstFunc(runStack);
            break;
        case XmlInsertChildLastFuncOpCode :
            doXmlInsertChildLastFunc(runStack);
            break;
        case XmlRemoveFuncOpCode :
            doXmlRemoveFunc(runStack);
            break;
        case XmlRenameFuncOpCode :
            doXmlRenameFunc(runStack);
            break;
        case XmlBooleanExprFuncOpCode :
            doXmlBooleanExprFunc(runStack);
            break;
        case XmlIntegerExprFuncOpCode :
            doXmlIntegerExprFunc(runStack);
            break;
        case XmlFloatExprFuncOpCode :
            doXmlFloatExprFunc(runStack);
            break;
        case XmlStringExprFuncOpCode :
            doXmlStringExprFunc(runStack);
            break;
        case XmlTransformFuncOpCode :
            doXmlTransformFunc(runStack);
            break;
        case IsWellFormedFuncOpCode :
            doIsWellFormedFunc(runStack);
            break;
        case IsValidXMLFuncOpCode :
            doIsValidXMLFunc(runStack);
            break;
        case ElementCountFuncOpCode :
            doElementCountFunc(runStack);
            break;
        case NextElementFuncOpCode :
            doNextElementFunc(runStack);
            break;
        case AttachmentFuncOpCode :
            doAttachmentFunc(runStack);
            break;
        case XmlStringArrayExprFuncOpCode :
            doXmlStringArrayExprFunc(runStack);
            break;
        case ArrayToStringFuncOpCode :
            doArrayToStringFunc(runStack);
            break;
        case EncodeFuncOpCode :
            doEncodeFunc(runStack);
            break;
        case DecodeFuncOpCode :
            doDecodeFunc(runStack);
            break;
        case XmlEncodeFuncOpCode :
            doXmlEncodeFunc(runStack);
            break;
        case XmlDecodeFuncOpCode :
            doXmlDecodeFunc(runStack);
            break;
        // Codes with no case here are not executed by this method and throw BadOpCode, using the
        // toString name. These include the literals, Ident, Field, the subscript codes, Goto, If,
        // Convert, Null, the color functions, the environment field functions and Property.
        default :
            throw new VWException("vw.base.ExpressionExecution.BadOpCode","***Opcode ({0}) not implemented.",toString());
    }
    // Every handler that returns normally leads here, so each non-throwing call returns -1.
    return -1;
}

/**
 * Chooses a stack shape from the type of the top item. The shapes are: a property list above a
 * field name and field collection; a field name above a field collection; or an Integer index
 * above an Object[] array. Each shape pops all its items and pushes one value. Any other top item
 * throws InvalidValueStack, leaving the stack as it was.
 */
private void doValue(Stack runStack) throws Exception
{
    ArrayList theProperties = null;

    if (runStack.peek() instanceof ArrayList) {
        theProperties = (ArrayList)(runStack.pop());
        String fieldName = (String)(runStack.pop());
        IFieldCollection fields = (IFieldCollection)(runStack.pop());
        // This shape always pushes a String: the literal CEProperty followed by the field value's
        // string form, so a null value gives CEPropertynull.
        runStack.push("CEProperty"+fields.getField(fieldName).getValue());
    } else if (runStack.peek() instanceof String) {
        String fieldName = (String)(runStack.pop());
        IFieldCollection fields = (IFieldCollection)(runStack.pop());
        // The field value is pushed exactly as returned, with no type conversion.
        runStack.push(fields.getField(fieldName).getValue());
    } else if (runStack.peek() instanceof Integer) {
        // Index on top with the array beneath it. The index is zero-based and used directly, so an
        // index outside the array throws ArrayIndexOutOfBoundsException rather than a VWException.
        Integer index = (Integer)(runStack.pop());
        Object[] array = (Object[])(runStack.pop());
        runStack.push(array[index.intValue()]);
    } else {
        throw new VWException("vw.base.ExpressionExecution.InvalidValueStack","Value OpCode, bad stack");
    }
}

//Dispatch Functions
private void doNegate(Stack runStack) throws VWException
{
    // Integer stays Integer and Double stays Double. Integer negation wraps for the smallest int,
    // so -2147483648 comes back unchanged. A String, Date or Boolean operand throws
    // NonNumericNegate.
    Object top = runStack.pop();

    if (top instanceof Integer)
        runStack.push(new Integer(((Integer)(top)).intValue() * -1));
    else if (top instanceof Double)
        runStack.push(new Double(((Double)(top)).doubleValue() * -1));
    else
        throw new VWException("vw.base.ExpressionExecution.NonNumericNegate","Attempt to negate non-numeric value on stack");
}

private void doTrue(Stack runStack)
{
    runStack.push(new Boolean(true));
}

private void doFalse(Stack runStack)
{
    runStack.push(new Boolean(false));
}

private void doAnd(Stack runStack)
{
    // Both operands are already-evaluated values, so there is no short-circuit and both are always
    // popped. Each must be a Boolean, or the cast throws ClassCastException rather than a
    // VWException.
    Boolean bool1 = (Boolean)(runStack.pop());
    Boolean bool2 = (Boolean)(runStack.pop());

    runStack.push(new Boolean(bool1.booleanValue() && bool2.booleanValue()));
}

private void doOr(Stack runStack)
{
    // As in doAnd, both Booleans are popped and combined whatever the first is, and a non-Boolean
    // throws ClassCastException.
    Boolean bool1 = (Boolean)(runStack.pop());
    Boolean bool2 = (Boolean)(runStack.pop());

    runStack.push(new Boolean(bool1.booleanValue() || bool2.booleanValue()));
}

private void doNot(Stack runStack)
{
    // Pops one Boolean and pushes its negation. A non-Boolean top item throws ClassCastException.
    runStack.push(new Boolean(!((Boolean)(runStack.pop())).booleanValue()));
}

private void doEQ(Stack runStack)
{
    // The right operand is on top, so it is popped first into val2.
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // Integer and Double compare by numeric value, so 2 and 2.0 are equal. Every other pairing
    // uses equals, where the classes must match: the Integer 2 against the String "2" is false,
    // and Strings, Dates and Booleans compare with their own equals. A null left operand throws
    // NullPointerException.
    if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Integer)(val1)).intValue() ==
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Boolean(((Integer)(val1)).intValue() ==
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() ==
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() ==
                ((Double)(val2)).doubleValue()));
    else
        runStack.push(new Boolean(val1.equals(val2)));
}

private void doNE(Stack runStack)
{
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // The exact negation of doEQ for every pairing, including the cross-type numeric cases, so 2
    // and 2.0 are not unequal.
    if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Integer)(val1)).intValue() !=
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Boolean(((Integer)(val1)).intValue() !=
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() !=
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() !=
                ((Double)(val2)).doubleValue()));
    else
        runStack.push(new Boolean(!(val1.equals(val2))));
}

private void doGT(Stack runStack) throws VWException
{
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // Accepted pairs: any mix of Integer and Double by numeric value; two Strings by compareTo,
    // which is case-sensitive by UTF-16 code unit, so "B" is less than "a"; two Dates by time; and
    // two Booleans, where only true > false holds. Any other pair throws InvalidOperandCombo
    // naming both classes.
    if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Integer)(val1)).intValue() >
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Boolean(((Integer)(val1)).intValue() >
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() >
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() >
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof String) && (val2 instanceof String))
        runStack.push(new Boolean(((String)(val1)).compareTo(((String)(val2)).toString()) > 0));
    else if ((val1 instanceof Date) && (val2 instanceof Date))
        runStack.push(new Boolean(((Date)(val1)).compareTo((Date)(val2)) > 0));
    else if ((val1 instanceof Boolean) && (val2 instanceof Boolean))
        runStack.push(new Boolean(((Boolean)(val1)).booleanValue() &&
                !(((Boolean)(val2)).booleanValue())));
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

private void doLT(Stack runStack) throws VWException
{
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // Mirrors doGT with the comparison reversed. For Booleans, only false < true is true.
    if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Integer)(val1)).intValue() <
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Boolean(((Integer)(val1)).intValue() <
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() <
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() <
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof String) && (val2 instanceof String))
        runStack.push(new Boolean(((String)(val1)).compareTo(((String)(val2)).toString()) < 0));
    else if ((val1 instanceof Date) && (val2 instanceof Date))
        runStack.push(new Boolean(((Date)(val1)).compareTo((Date)(val2)) < 0));
    else if ((val1 instanceof Boolean) && (val2 instanceof Boolean))
        runStack.push(new Boolean(!(((Boolean)(val1)).booleanValue()) &&
                ((Boolean)(val2)).booleanValue()));
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

private void doGE(Stack runStack) throws VWException
{
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // Same pairs as doGT. The Boolean rule a || !b makes true >= anything true, and false >= false
    // true; only false >= true is false.
    if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Integer)(val1)).intValue() >=
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Boolean(((Integer)(val1)).intValue() >=
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() >=
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() >=
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof String) && (val2 instanceof String))
        runStack.push(new Boolean(((String)(val1)).compareTo(((String)(val2)).toString()) >= 0));
    else if ((val1 instanceof Date) && (val2 instanceof Date))
        runStack.push(new Boolean(((Date)(val1)).compareTo((Date)(val2)) >= 0));
    else if ((val1 instanceof Boolean) && (val2 instanceof Boolean))
        runStack.push(new Boolean(((Boolean)(val1)).booleanValue() ||
                !(((Boolean)(val2)).booleanValue())));
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

private void doLE(Stack runStack) throws VWException
{
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // Boolean rule !a || b: false <= anything is true, true <= true is true, and only true <=
    // false is false.
    if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Integer)(val1)).intValue() <=
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Boolean(((Integer)(val1)).intValue() <=
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() <=
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Boolean(((Double)(val1)).doubleValue() <=
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof String) && (val2 instanceof String))
        runStack.push(new Boolean(((String)(val1)).compareTo(((String)(val2)).toString()) <= 0));
    else if ((val1 instanceof Date) && (val2 instanceof Date))
        runStack.push(new Boolean(((Date)(val1)).compareTo((Date)(val2)) <= 0));
    else if ((val1 instanceof Boolean) && (val2 instanceof Boolean))
        runStack.push(new Boolean(!(((Boolean)(val1)).booleanValue()) ||
                ((Boolean)(val2)).booleanValue()));
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

private void doAdd(Stack runStack) throws VWException
{
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // Integer plus Integer stays Integer and wraps on overflow, so 2147483647 + 1 gives
    // -2147483648. A Double on either side makes the result a Double. Two Strings concatenate, but
    // a String with a number, or any Date, throws InvalidOperandCombo.
    if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Integer(((Integer)(val1)).intValue() +
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Double(((Integer)(val1)).intValue() +
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Double(((Double)(val1)).doubleValue() +
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Double(((Double)(val1)).doubleValue() +
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof String) && (val2 instanceof String))
        runStack.push(new String(((String)(val1)).toString() +
                ((String)(val2)).toString()));
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

private void doSubtract(Stack runStack) throws VWException
{
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // Numeric rules match doAdd. Two Dates give an Integer count of seconds, left minus right,
    // with each time divided by 1000 before subtracting: 1500 ms minus 999 ms gives 1 - 0 = 1. The
    // long difference is narrowed to int, so spans beyond about 68 years wrap.
    if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Integer(((Integer)(val1)).intValue() -
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Double(((Integer)(val1)).intValue() -
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Double(((Double)(val1)).doubleValue() -
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Double(((Double)(val1)).doubleValue() -
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Date) && (val2 instanceof Date))
        runStack.push(new Integer((new Long((((Date)(val1)).getTime() / 1000) -
                    (((Date)(val2)).getTime() / 1000))).intValue()));
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

private void doMultiply(Stack runStack) throws VWException
{
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // Integer products wrap on overflow, so 65536 * 65536 gives 0. A Double on either side gives a
    // Double. Strings, Dates and Booleans throw InvalidOperandCombo.
    if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Integer(((Integer)(val1)).intValue() *
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Double(((Integer)(val1)).intValue() *
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Double(((Double)(val1)).doubleValue() *
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Double(((Double)(val1)).doubleValue() *
                ((Double)(val2)).doubleValue()));
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

/**
 * Integer divided by Integer uses int division, which truncates toward zero: 7 / 2 gives 3 and -7
 * / 2 gives -3. A Double on either side gives a Double quotient, so 7 / 2.0 gives 3.5.
 */
private void doDivide(Stack runStack) throws VWException
{
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // The zero-divisor test runs before any type test. A zero divisor therefore throws
    // DivideByZero even when the dividend is not numeric, and both 0.0 and -0.0 count as zero.
    if (((val2 instanceof Integer) && (((Integer)(val2)).intValue() == 0)) ||
            ((val2 instanceof Double) && (((Double)(val2)).doubleValue() == 0)))
        throw new VWException("vw.base.ExpressionExecution.DivideByZero","Divide by zero error.");
    else if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Integer(((Integer)(val1)).intValue() /
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Double(((Integer)(val1)).intValue() /
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Double(((Double)(val1)).doubleValue() /
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Double(((Double)(val1)).doubleValue() /
                ((Double)(val2)).doubleValue()));
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

private void doAbsFunc(Stack runStack) throws VWException
{
    Object number = runStack.pop();

    if (number instanceof Integer)
    {
        // A non-negative operand is pushed back as the same object. For the smallest int the
        // negation wraps, so abs(-2147483648) stays negative.
        if (((Integer)(number)).intValue() < 0)
            number = new Integer(-((Integer)(number)).intValue());
    }
    else if (number instanceof Double)
    {
        if (((Double)(number)).doubleValue() < 0)
            number = new Double(-((Double)(number)).doubleValue());
    }
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidAbsOperand","Invalid operand for AbsFunc, " + number.getClass().toString());
    runStack.push(number);
}

private void doSystemTimeFunc(Stack runStack, Hashtable envData)
{
    // A Date stored under CurrentTime in envData replaces the clock, so every call that sees that
    // entry pushes the same instant. Without it, each call reads the current system time.
    if ((envData != null) && (envData.get("CurrentTime") instanceof Date))
        runStack.push((Date)(envData.get("CurrentTime")));
    else
        runStack.push(new Date());
}

private void doSystemDateFunc(Stack runStack, Hashtable envData)
{
    Calendar today = null;

    // Starts from CurrentTime in envData when it holds a Date, otherwise from now, using the
    // default time zone and locale.
    if ((envData != null) && (envData.get("CurrentTime") instanceof Date))
    {
        today = Calendar.getInstance();
        today.setTime((Date)(envData.get("CurrentTime")));
    }
    else
        today = Calendar.getInstance();
    // Clearing SECOND, MINUTE, HOUR and AM_PM moves the value to the start of its day. HOUR is the
    // 12-hour field, so AM_PM must be set to AM as well for the hour of day to become 0.
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.HOUR, 0);
    today.set(Calendar.AM_PM, 0);
    runStack.push(today.getTime());
}

private void doMaxFunc(Stack runStack) throws VWException
{
    // Pops in the opposite order to the arithmetic handlers, with val1 taken from the top. On a
    // tie the deeper value, val2, is pushed, which matters for mixed types: for max(2, 2.0) with
    // 2.0 on top, 2.0 > 2 is false, so the Integer 2 is pushed.
    Object val1 = runStack.pop();
    Object val2 = runStack.pop();

    // The chosen operand object is pushed unconverted, so the max of an Integer and a Double can
    // be either type. Strings compare case-sensitively by compareTo, and for Booleans true wins.
    // Unlike pairs throw InvalidOperandCombo.
    if ((val1 instanceof Integer) && (val2 instanceof Integer))
    {
        if (((Integer)(val1)).intValue() > ((Integer)(val2)).intValue())
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
    {
        if (((Integer)(val1)).intValue() > ((Double)(val2)).doubleValue())
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
    {
        if (((Double)(val1)).doubleValue() > ((Integer)(val2)).intValue())
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof Double) && (val2 instanceof Double))
    {
        if (((Double)(val1)).doubleValue() > ((Double)(val2)).doubleValue())
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof String) && (val2 instanceof String))
    {
        if (((String)(val1)).compareTo(((String)(val2)).toString()) > 0)
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof Date) && (val2 instanceof Date))
    {
        if (((Date)(val1)).compareTo((Date)(val2)) > 0)
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof Boolean) && (val2 instanceof Boolean))
    {
        if (((Boolean)(val1)).booleanValue())
            runStack.push(val1);
        else
            runStack.push(val2);
    }
  else
      throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

private void doMinFunc(Stack runStack) throws VWException
{
    // Same pop order and tie rule as doMaxFunc: the deeper operand wins ties. For Booleans false
    // wins, so min pushes false whenever either operand is false.
    Object val1 = runStack.pop();
    Object val2 = runStack.pop();

    if ((val1 instanceof Integer) && (val2 instanceof Integer))
    {
        if (((Integer)(val1)).intValue() < ((Integer)(val2)).intValue())
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
    {
        if (((Integer)(val1)).intValue() < ((Double)(val2)).doubleValue())
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
    {
        if (((Double)(val1)).doubleValue() < ((Integer)(val2)).intValue())
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof Double) && (val2 instanceof Double))
    {
        if (((Double)(val1)).doubleValue() < ((Double)(val2)).doubleValue())
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof String) && (val2 instanceof String))
    {
        if (((String)(val1)).compareTo(((String)(val2)).toString()) < 0)
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof Date) && (val2 instanceof Date))
    {
        if (((Date)(val1)).compareTo((Date)(val2)) < 0)
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else if ((val1 instanceof Boolean) && (val2 instanceof Boolean))
    {
        if (!(((Boolean)(val1)).booleanValue()))
            runStack.push(val1);
        else
            runStack.push(val2);
    }
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

private void doSizeOfFunc(Stack runStack) throws Exception
{
    // Checks both the top item's type and that two items exist before popping. A bad stack
    // therefore throws SizeofBadStack instead of EmptyStackException or ClassCastException.
    if ((runStack.peek() instanceof String) && (runStack.size() >= 2))
    {
        String fieldName = (String)(runStack.pop());
        IFieldCollection fields = (IFieldCollection)(runStack.pop());

        // The field value is cast to Object[], so a non-array value throws ClassCastException. The
        // count is the full array length, with null elements included, unlike doElementCountFunc.
        runStack.push(new Integer(((Object[])(fields.getField(fieldName).getValue())).length));
    }
    else
        throw new VWException("vw.base.ExpressionExecution.SizeofBadStack","Sizeof OpCode, bad stack");
}

private void doIntFunc(Stack runStack) throws VWException
{
    Object top = runStack.pop();

    // An Integer is pushed back as the same object. A Double truncates toward zero, so 2.7 gives 2
    // and -2.7 gives -2. Out-of-range values clamp to the int limits and NaN gives 0, following
    // Java's double-to-int narrowing.
    if (top instanceof Integer)
        runStack.push(top);
    else if (top instanceof Double)
        runStack.push(new Integer(((Double)(top)).intValue()));
    else
        throw new VWException("vw.base.ExpressionExecution.IntNonNumeric","Attempt to call int() on non-numeric value on stack");
}

private void doModFunc(Stack runStack) throws VWException
{
    Object val2 = runStack.pop();
    Object val1 = runStack.pop();

    // As in doDivide, the zero-divisor check comes first. The remainder takes the sign of the
    // dividend: -7 mod 3 gives -1 and 7 mod -3 gives 1. Double operands use floating remainder, so
    // 7.5 mod 2 gives 1.5.
    if (((val2 instanceof Integer) && (((Integer)(val2)).intValue() == 0)) ||
            ((val2 instanceof Double) && (((Double)(val2)).doubleValue() == 0)))
        throw new VWException("vw.base.ExpressionExecution.DivideByZero","Divide by zero error.");
    else if ((val1 instanceof Integer) && (val2 instanceof Integer))
        runStack.push(new Integer(((Integer)(val1)).intValue() %
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Integer) && (val2 instanceof Double))
        runStack.push(new Double(((Integer)(val1)).intValue() %
                ((Double)(val2)).doubleValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Integer))
        runStack.push(new Double(((Double)(val1)).doubleValue() %
                ((Integer)(val2)).intValue()));
    else if ((val1 instanceof Double) && (val2 instanceof Double))
        runStack.push(new Double(((Double)(val1)).doubleValue() %
                ((Double)(val2)).doubleValue()));
    else
        throw new VWException("vw.base.ExpressionExecution.InvalidOperandCombo","Invalid operand combination for opcode {0}, {1} and {2}", toString(), val1.getClass().toString(), val2.getClass().toString());
}

private void doCreateCollection(Stack runStack)
{
    // Pushes an empty Object[] that doAddToCollection grows one element at a time. Each add copies
    // the whole array, so building n elements performs about n*n/2 element copies.
    runStack.push(new Object[0]);
}

private void doAddToCollection(Stack runStack)
{
    // The new element is on top with the collection beneath it. The collection is replaced, not
    // changed in place.
    Object val = runStack.pop();
    Object[] array = (Object[])(runStack.pop());
    // The new array's component type is the class of the added value, so adding an Integer to an
    // empty collection yields Integer[]. Every earlier element must be an instance of that class,
    // or the copy loop throws ArrayStoreException. A null value throws NullPointerException at
    // getClass.
    Object[] newArray = (Object[])Array.newInstance(val.getClass(), array.length + 1);

    for (int i = 0; i < array.length; i++)
        newArray[i] = array[i];
    newArray[array.length] = val;
    runStack.push(newArray);
}

private void doLenFunc(Stack runStack)
{
    String str = (String)(runStack.pop());

    // Counts UTF-16 code units, so a character outside the Basic Multilingual Plane counts as 2.
    runStack.push(new Integer(str.length()));
}

private void doTrim1Func(Stack runStack)
{
    String str = (String)(runStack.pop());
    String newStr = new String(str);

    // String.trim strips every leading and trailing character at or below U+0020, including tabs
    // and line breaks. LTrim1 and RTrim1 use Character.isSpaceChar instead and keep those.
    runStack.push(newStr.trim());
}

private void doLTrim1Func(Stack runStack)
{
    String str = (String)(runStack.pop());
    int i = 0;

    while (i < str.length())
    {
        // isSpaceChar accepts Unicode space separators, such as the ordinary and no-break space,
        // but not tabs or line breaks, so a leading tab stops the scan.
        if (Character.isSpaceChar(str.charAt(i)))
            i++;
        else
            break;
    }
    runStack.push(str.substring(i));
}

private void doRTrim1Func(Stack runStack)
{
    String str = (String)(runStack.pop());
    int i = str.length() - 1;

    while (i >= 0)
    {
        if (Character.isSpaceChar(str.charAt(i)))
            i--;
        else
            break;
    }
    // i falls below zero only when every character is a space, so an all-space or empty string
    // gives the empty string. Otherwise i is the index of the last character kept.
    if (i < 0)
        runStack.push("");
    else
        runStack.push(str.substring(0, i + 1));
}

private void doTrimFunc(Stack runStack)
{
    // The set of characters to strip is on top, and the string beneath it. Any mix and count of
    // set characters is stripped from each end, so xxabcyx with set xy gives abc. An empty set
    // strips nothing.
    String stripChars = (String)(runStack.pop());
    String str = (String)(runStack.pop());
    int i = 0;

    while (i < str.length())
    {
        char ch = str.charAt(i);

        if (stripChars.indexOf(ch) == -1)
            break;
        else
            i++;
    }
    // The trailing scan runs on the already shortened string. A string made only of set characters
    // is empty at this point, so the loop below does not run.
    str = str.substring(i);
    i = str.length() - 1;
    while (i >= 0)
    {
        char ch = str.charAt(i);

        if (stripChars.indexOf(ch) == -1)
            break;
        else
            i--;
    }
    if (i < 0)
        runStack.push("");
    else
        runStack.push(str.substring(0, i + 1));
}

private void doLTrimFunc(Stack runStack)
{
    // Strip set on top, then the string. The scan stops at the first character not in the set, so
    // abcba with set ab gives cba.
    String stripChars = (String)(runStack.pop());
    String str = (String)(runStack.pop());
    int i = 0;

    while (i < str.length())
    {
        char ch = str.charAt(i);

        if (stripChars.indexOf(ch) == -1)
            break;
        else
            i++;
    }
    runStack.push(str.substring(i));
}

private void doRTrimFunc(Stack runStack)
{
    String stripChars = (String)(runStack.pop());
    String str = (String)(runStack.pop());
    // Scans back from the last character, so abcba with set ab keeps indexes 0 to 2 and gives abc.
    // A string made only of set characters gives the empty string.
    int i = str.length() - 1;

    while (i >= 0)
    {
        char ch = str.charAt(i);

        if (stripChars.indexOf(ch) == -1)
            break;
        else
            i--;
    }
    if (i < 0)
        runStack.push("");
    else
        runStack.push(str.substring(0, i + 1));
}

private void doUpperFunc(Stack runStack)
{
    String str = (String)(runStack.pop());

    // toUpperCase with no Locale argument uses the JVM's default locale, so some letters, such as
    // i under a Turkish locale, depend on where the code runs.
    runStack.push(str.toUpperCase());
}

private void doLowerFunc(Stack runStack)
{
    String str= (String)(runStack.pop());

    // Same default-locale rule as doUpperFunc.
    runStack.push(str.toLowerCase());
}

private void doStrLocFunc(Stack runStack)
{
    // The string to find is on top and the string to search beneath it.
    String str2 = (String)(runStack.pop());
    String str1 = (String)(runStack.pop());

    // Converts Java's zero-based indexOf to a one-based position, so not found (-1) becomes 0.
    // Searching hello for ll gives 3, for z gives 0, and for the empty string gives 1.
    runStack.push(new Integer(str1.indexOf(str2,0) + 1));
}

private void doRepeatFunc(Stack runStack)
{
    Object oRepCount = runStack.pop();
    String str = (String)(runStack.pop());
    StringBuffer result = new StringBuffer();
    int repCount = -1;

    // The count may be an Integer or a Double. A Double is truncated, so 2.9 repeats twice, and
    // any other type throws ClassCastException at the cast.
    if (oRepCount instanceof Integer)
      repCount = ((Integer)oRepCount).intValue();
    else
      repCount = ((Double)oRepCount).intValue();
    // A zero or negative count leaves result empty, so the empty string is pushed rather than an
    // error thrown.
    if (repCount > 0)
    {
        for (int i = 0; i < repCount; i++)
            result.append(str);
    }
    runStack.push(result.toString());
}

private void doSubStr3Func(Stack runStack) throws VWException
{
    // Operands are popped in reverse: the length on top, then the one-based start, then the
    // string. A Double start or length is truncated.
    Object oLen = runStack.pop();
    Object oStart = runStack.pop();
    String str = (String)(runStack.pop());
    int len = -1;
    int start = -1;

    if (oLen instanceof Integer)
      len = ((Integer)oLen).intValue();
    else
      len = ((Double)oLen).intValue();
    if (oStart instanceof Integer)
      start = ((Integer)oStart).intValue();
    else
      start = ((Double)oStart).intValue();
    // start is one-based, and start + len - 1 is the last character wanted. hello with start 2 and
    // length 3 passes 4 <= 5 and pushes ell. A start of 0, or a range past the end such as start 4
    // with length 3, throws BadStringIndexOrLength.
    if ((start > 0) && (((start + len) - 1) <= str.length()))
        runStack.push(str.substring(start - 1, (start + len) - 1));
    else
        throw new VWException("vw.base.ExpressionExecution.BadStringIndexOrLength","String index [{0}], or index plus length ({1}) is out of range", String.valueOf(start), String.valueOf(len));
}

private void doSubStr2Func(Stack runStack) throws VWException
{
    Object oStart = runStack.pop();
    String str = (String)(runStack.pop());
    int start = -1;

    if (oStart instanceof Integer)
      start = ((Integer)oStart).intValue();
    else
      start = ((Double)oStart).intValue();
    // start may be one past the end, which gives the empty string: on abc, start 4 gives the empty
    // string and start 5 throws BadStringIndex.
    if ((start > 0) && (start <= (str.length() + 1)))
        runStack.push(str.substring(start - 1));
    else
        throw new VWException("vw.base.ExpressionExecution.BadStringIndex","String index [{0}] is out of range",String.valueOf(start));
}

private void doTranslateFunc(Stack runStack) throws VWException
{
    // Popped in reverse of the call order: the replacement characters, then the characters to
    // replace, then the string to translate.
    String to = (String)(runStack.pop());
    String from = (String)(runStack.pop());
    String srcStr = (String)(runStack.pop());

    // from and to pair up by position, so their lengths must match. An empty pair is allowed and
    // leaves the string unchanged.
    if (to.length() != from.length())
        throw new VWException("vw.base.ExpressionExecution.TranslateFromToMismatch","Translate from ({0}) and to ({1}) strings are not the same length.", from, to);
    else
    {
        StringBuffer result = new StringBuffer();
        int srcLen = srcStr.length();

        for (int i = 0; i < srcLen; i++)
        {
            char ch = srcStr.charAt(i);
            // indexOf finds the first occurrence, so when a character appears twice in from, its
            // first partner in to is used. Translating hello with from lo and to 01 gives he001.
            int xlateIdx = from.indexOf(ch);

            if (xlateIdx == -1)
                result.append(ch);
            else
                result.append(to.charAt(xlateIdx));
        }
        runStack.push(result.toString());
    }
}

private void doStrInsFunc(Stack runStack) throws VWException
{
    Object oPos = runStack.pop();
    String insertStr = (String)(runStack.pop());
    String targetStr = (String)(runStack.pop());
    int pos = -1;

    // A Double position is truncated, so 2.9 acts as 2.
    if (oPos instanceof Integer)
      pos = ((Integer)oPos).intValue();
    else
      pos = ((Double)oPos).intValue();

    // pos is one-based and may be one past the end to append. Inserting X into abc at 2 gives
    // aXbc, at 4 gives abcX, and at 0 or 5 throws BadStringIndex.
    if ((pos > 0) && (pos <= (targetStr.length() + 1)))
    {
        StringBuffer result = new StringBuffer();

        result.append(targetStr.substring(0, pos - 1)).append(insertStr).
                append(targetStr.substring(pos - 1));
        runStack.push(result.toString());
    }
    else
        throw new VWException("vw.base.ExpressionExecution.BadStringIndex","String index [{0}] is out of range",String.valueOf(pos));
}

private void doSubstituteFunc(Stack runStack)
{
    // Popped in reverse: the replacement on top, then the text to replace, then the target string.
    String desiredStr = (String)(runStack.pop());
    String unwantedStr = (String)(runStack.pop());
    String targetStr = (String)(runStack.pop());
    StringBuffer result = new StringBuffer();

    int substIdx = 0;

    // Each pass resumes just after the previous match, so inserted text is never rescanned. a-b-c
    // with - replaced by + gives a+b+c, and aaa with aa replaced by b gives ba.
    for (int fromIdx = 0; fromIdx < targetStr.length();
            fromIdx = substIdx + unwantedStr.length())
    {
        substIdx = targetStr.indexOf(unwantedStr, fromIdx);
        // An empty search string copies the rest unchanged and stops, since it would otherwise
        // match at the same index forever. An empty target skips the loop and pushes the empty
        // string.
        if ((substIdx == -1) || (unwantedStr.length() == 0))
        {
            result.append(targetStr.substring(fromIdx));
            break;
        }
        else
            result.append(targetStr.substring(fromIdx, substIdx)).append(desiredStr);
    }
    runStack.push(result.toString());
}

private void doNumberToStringFunc(Stack runStack) throws VWException
{
    // The DecimalFormat mask is on top and the number beneath it. An invalid mask throws
    // IllegalArgumentException from the constructor, before the number's type is checked.
    String mask = (String)(runStack.pop());
    Object number = runStack.pop();
    DecimalFormat formatter = new DecimalFormat(mask);

    // Integers are formatted as longs and Doubles as doubles, with DecimalFormat's default
    // half-even rounding. So 3.14159 with mask 0.00 gives 3.14, and 2.5 with mask 0 gives 2.
    if (number instanceof Integer)
        runStack.push(formatter.format(((Integer)(number)).longValue()));
    else if (number instanceof Double)
        runStack.push(formatter.format(((Double)(number)).doubleValue()));
    else
        throw new VWException("vw.base.ExpressionExecution.NumberToStringNonNumeric","Attempt to call numbertostring() on non-numeric value on stack");
}

private void doBitAndFunc(Stack runStack) throws VWException
{
    // Both operands must be Integer; a Double throws ClassCastException rather than a VWException.
    // For example, 12 and 10 give 8.
    Integer val2 = (Integer)(runStack.pop());
    Integer val1 = (Integer)(runStack.pop());

    runStack.push(new Integer(val1.intValue() & val2.intValue()));
}

private void doBitOrFunc(Stack runStack) throws VWException
{
    Integer val2 = (Integer)(runStack.pop());
    Integer val1 = (Integer)(runStack.pop());

    // Same Integer-only operands as doBitAndFunc; 12 or 10 gives 14.
    runStack.push(new Integer(val1.intValue() | val2.intValue()));
}

private void doBitNotFunc(Stack runStack) throws VWException
{
    Integer val = (Integer)(runStack.pop());

    // Flips all 32 bits of the int, so 0 gives -1 and 5 gives -6.
    runStack.push(new Integer(~val.intValue()));
}

private void doIsNumberFunc(Stack runStack)
{
    String candidateStr = (String)(runStack.pop());

    try
    {
        // Whether Double.parseDouble succeeds decides the answer. Surrounding whitespace,
        // exponents such as 1e3, a trailing d or f, NaN and Infinity all count as numbers, while
        // the empty string and 1,000 do not. A null string also fails inside the try and yields
        // false.
        Double.parseDouble(candidateStr);
        runStack.push(new Boolean(true));
    }
    catch (Exception e)
    {
        runStack.push(new Boolean(false));
    }
}

private void doInSetFunc(Stack runStack)
{
    // The set string is on top and the candidate beneath it.
    String setStr = (String)(runStack.pop());
    String candidateStr = (String)(runStack.pop());

    // True only when every character of the candidate appears in the set, so the empty candidate
    // is true and abc against cab is true. The first character outside the set pushes false and
    // returns at once.
    for (int i = 0; i < candidateStr.length(); i++)
    {
        char ch = candidateStr.charAt(i);

        if (setStr.indexOf(ch) == -1)
        {
            runStack.push(new Boolean(false));
            return;
        }
    }
    runStack.push(new Boolean(true));
}

private void doErrorEncodeFunc(Stack runStack)
{
    // Popped in reverse order: the error number on top, then the function number, then the module
    // number.
    Integer error_num = (Integer)(runStack.pop());
    Integer function_num = (Integer)(runStack.pop());
    Integer module_num = (Integer)(runStack.pop());

    // Packs three numbers into one int: the error in the low bits, the function shifted left 16,
    // the module shifted left 24, combined by addition. Module 2, function 3 and error 5 give 5 +
    // 196608 + 33554432 = 33751045. Function values stay clear of the module bits only below 256.
    runStack.push(new Integer((error_num.intValue()) +
            (function_num.intValue() << 16) + (module_num.intValue() << 24)));
}

private void doRandomFunc(Stack runStack, Hashtable envData) throws VWException
{
    int n = ((Integer)(runStack.pop())).intValue();

    // n must be from 2 to 32768 inclusive. Other values throw ValueOutOfRange before any random
    // number is drawn.
    if ((n < 2) || (n > 32768))
        throw new VWException("vw.base.ExpressionExecution.ValueOutOfRange","Value out of range");
    else
    {
        // An IDistributions stored under SimDistributions supplies the random number; otherwise
        // Math.random is used. The draw times n is rounded and reduced mod n, so with Math.random
        // the result lies in 0 to n-1, and the round-up case folds back to 0. With n 10 and a draw
        // of 0.97, 9.7 rounds to 10, and 10 mod 10 gives 0.
        if ((envData != null) && (envData.get("SimDistributions") != null) &&
                (envData.get("SimDistributions") instanceof IDistributions))
            runStack.push(new Integer((int)((Math.round(((IDistributions)(envData.get("SimDistributions"))).
                    random() * n)) % n)));
        else
            runStack.push(new Integer((int)((Math.round(Math.random() * n)) % n)));
    }
}

private void doUserIdFunc(Stack runStack, Hashtable envData)
{
    // Pushes the String stored under UserId in envData. The literal (NONE) is pushed when envData
    // is null, the key is missing, or its value is not a String.
    if ((envData != null) && (envData.get("UserId") != null) &&
            (envData.get("UserId") instanceof String))
        runStack.push(envData.get("UserId").toString());
    else
        runStack.push("(NONE)");
}

private void doAddSecondsFunc(Stack runStack) throws VWException
{
    // The amount is on top and the Date beneath it. A Double amount truncates toward zero, so 1.9
    // adds 1 and -1.9 adds -1. A non-numeric amount throws ValueNotNumeric before the Date is
    // popped.
    Object addO = runStack.pop();
    int additional = 0;

    if (addO instanceof Integer)
      additional = ((Integer)addO).intValue();
    else if (addO instanceof Double)
      additional = ((Double)addO).intValue();
    else
      throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");
    Date time = (Date)(runStack.pop());
    Calendar cal = Calendar.getInstance();

    // Calendar.getInstance uses the default time zone and locale. Calendar.add carries into larger
    // fields, so adding 90 seconds to 10:00:30 gives 10:02:00 on the same day.
    cal.setTime(time);
    cal.add(Calendar.SECOND, additional);
    runStack.push(cal.getTime());
}

private void doAddMinutesFunc(Stack runStack) throws VWException
{
    Object addO = runStack.pop();
    int additional = 0;
    
    // Same operand rules as doAddSecondsFunc. Minutes are added through Calendar and carry into
    // hours and days.
    if (addO instanceof Integer)
        additional = ((Integer)addO).intValue();
      else if (addO instanceof Double)
        additional = ((Double)addO).intValue();
      else
        throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");
    Date time = (Date)(runStack.pop());
    Calendar cal = Calendar.getInstance();

    cal.setTime(time);
    cal.add(Calendar.MINUTE, additional);
    runStack.push(cal.getTime());
}

private void doAddHoursFunc(Stack runStack) throws VWException
{
    Object addO = runStack.pop();
    int additional = 0;
    
    // Same operand rules as doAddSecondsFunc. Calendar.HOUR adds whole hours and carries into the
    // day.
    if (addO instanceof Integer)
        additional = ((Integer)addO).intValue();
      else if (addO instanceof Double)
        additional = ((Double)addO).intValue();
      else
        throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");
    Date time = (Date)(runStack.pop());
    Calendar cal = Calendar.getInstance();

    cal.setTime(time);
    cal.add(Calendar.HOUR, additional);
    runStack.push(cal.getTime());
}

private void doAddDaysFunc(Stack runStack) throws VWException
{
    Object addO = runStack.pop();
    int additional = 0;
    
    if (addO instanceof Integer)
        additional = ((Integer)addO).intValue();
      else if (addO instanceof Double)
        additional = ((Double)addO).intValue();
      else
        throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");
    Date time = (Date)(runStack.pop());
    Calendar cal = Calendar.getInstance();

    cal.setTime(time);
    // Calendar.DATE adds calendar days and keeps the time of day, so 30 days after January 15
    // gives February 14.
    cal.add(Calendar.DATE, additional);
    runStack.push(cal.getTime());
}

private void doAddMonthsFunc(Stack runStack) throws VWException
{
    Object addO = runStack.pop();
    int additional = 0;
    
    if (addO instanceof Integer)
        additional = ((Integer)addO).intValue();
      else if (addO instanceof Double)
        additional = ((Double)addO).intValue();
      else
        throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");
    Date time = (Date)(runStack.pop());
    Calendar cal = Calendar.getInstance();

    cal.setTime(time);
    // Calendar clamps the day to the target month's length, so adding 1 month to January 31 gives
    // the last day of February.
    cal.add(Calendar.MONTH, additional);
    runStack.push(cal.getTime());
}

private void doAddYearsFunc(Stack runStack) throws VWException
{
    Object addO = runStack.pop();
    int additional = 0;
    
    if (addO instanceof Integer)
        additional = ((Integer)addO).intValue();
      else if (addO instanceof Double)
        additional = ((Double)addO).intValue();
      else
        throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");
    Date time = (Date)(runStack.pop());
    Calendar cal = Calendar.getInstance();

    cal.setTime(time);
    // The same clamping applies to years: adding 1 year to February 29 gives February 28.
    cal.add(Calendar.YEAR, additional);
    runStack.push(cal.getTime());
}

private void doWeekDayFunc(Stack runStack)
{
    Date time = (Date)(runStack.pop());
    Calendar cal = Calendar.getInstance();

    cal.setTime(time);
    int weekDayNumber = -1;
    // Maps Calendar's SUNDAY to SATURDAY constants to 0 for Sunday through 6 for Saturday. -1 is
    // pushed only if the field matched none of the seven cases.
    switch (cal.get(Calendar.DAY_OF_WEEK))
    {
        case Calendar.SUNDAY : weekDayNumber = 0; break;
        case Calendar.MONDAY : weekDayNumber = 1; break;
        case Calendar.TUESDAY : weekDayNumber = 2; break;
        case Calendar.WEDNESDAY : weekDayNumber = 3; break;
        case Calendar.THURSDAY : weekDayNumber = 4; break;
        case Calendar.FRIDAY : weekDayNumber = 5; break;
        case Calendar.SATURDAY : weekDayNumber = 6; break;
        default: break;
    }
    runStack.push(new Integer(weekDayNumber));
}

private void doDaysBetweenFunc(Stack runStack)
{
    // The earlier date is on top and the later beneath it, so the call order is later, then
    // earlier. If the first argument is actually earlier, the count is negative.
    Date earlierTime = (Date)(runStack.pop());
    Date laterTime = (Date)(runStack.pop());

    // Counts whole 24-hour periods of elapsed milliseconds, truncated toward zero: dates 36 hours
    // apart give 1, and -36 hours gives -1.
    runStack.push(new Integer((new Long((laterTime.getTime() - earlierTime.getTime()) / 86400000L)).intValue()));
}

private void doSecondsBetweenFunc(Stack runStack)
{
    Date earlierTime = (Date)(runStack.pop());
    Date laterTime = (Date)(runStack.pop());

    // The millisecond difference is divided by 1000, truncated toward zero, then narrowed to int.
    // Date subtraction in doSubtract truncates each time first instead, so 999 ms and 1500 ms give
    // 0 here but 1 there.
    runStack.push(new Integer((new Long((laterTime.getTime() - earlierTime.getTime()) / 1000)).intValue()));
}

private void doHexFunc(Stack runStack) throws VWException
{
    String hexString = (String)(runStack.pop());
    int len = hexString.length();
    int i = 0;

    // Characters are consumed in pairs, so an odd length is rejected before any decoding starts.
    if ((len & 1) == 1)
        throw new VWException("vw.base.ExpressionExecution.OddHexString","String argument to the hex function must have an even length");
    // each digit appears in upper and lower case, so index / 2 is its value
    String hexDigits = "00112233445566778899AaBbCcDdEeFf";
    StringBuffer result = new StringBuffer("");

    while (i < len)
    {
        char hiNibble = hexString.charAt(i++);
        char loNibble = hexString.charAt(i++);

        // Each pair becomes one char: the high digit's value times 16 plus the low digit's value,
        // so 4a gives 4 * 16 + 10 = 74. Digits are accepted in either case, and any other
        // character throws BadHexString naming both characters of the pair.
        if ((hexDigits.indexOf(hiNibble) == -1) || (hexDigits.indexOf(loNibble) == -1))
            throw new VWException("vw.base.ExpressionExecution.BadHexString","String argument to the hex function contains a character which is not a hexadecimal digit, either {0} or {1}", String.valueOf(hiNibble), String.valueOf(loNibble));
        else
            result.append((char)(((hexDigits.indexOf(hiNibble) / 2) << 4) +
                    (hexDigits.indexOf(loNibble) / 2)));
    }
    // One char per input pair, each with a code from 0 to 255. An empty input passes the length
    // check and gives the empty string.
    runStack.push(result.toString());
}

private void doIsTimeFunc(Stack runStack) throws VWException
{
    // The DTI mask is on top and the text beneath it. The mask is converted first, so an invalid
    // mask throws InvalidDTIMaskComponent instead of pushing false.
    String dtiMask = (String)(runStack.pop());
    String timeStr = (String)(runStack.pop());
    SimpleDateFormat maskDateFormatter =
        new SimpleDateFormat(convertDTImaskToJavaDateMask(dtiMask));

    // Strict parsing rejects out-of-range fields, such as month 13 or February 30, instead of
    // rolling them into the next month.
    maskDateFormatter.setLenient(false);

    // The ParsePosition overload returns null on failure instead of throwing ParseException, which
    // is what produces the false result.
    if (maskDateFormatter.parse(timeStr, new ParsePosition(0)) != null)
        runStack.push(new Boolean(true));
    else
        runStack.push(new Boolean(false));
}

private void doStringToTimeFunc(Stack runStack) throws VWException
{
    String dtiMask = (String)(runStack.pop());
    String timeStr = (String)(runStack.pop());
    SimpleDateFormat maskDateFormatter =
        new SimpleDateFormat(convertDTImaskToJavaDateMask(dtiMask));

    maskDateFormatter.setLenient(false);

    // Same strict parse as doIsTimeFunc. Fields the mask leaves out take SimpleDateFormat's
    // defaults, so a mask without a year parses into 1970 in the default time zone.
    Date resultTime = maskDateFormatter.parse(timeStr, new ParsePosition(0));

    // A failed parse throws InconsistentTimeFormat, quoting the text, the DTI mask and the
    // converted Java mask.
    if (resultTime != null)
        runStack.push(resultTime);
    else
        throw new VWException("vw.base.ExpressionExecution.InconsistentTimeFormat","Inconsistencies between time string ''{0}'' and mask ''{1}'' ({2}))",timeStr,dtiMask,convertDTImaskToJavaDateMask(dtiMask));
}

private void doTimeToStringFunc(Stack runStack) throws VWException
{
    String dtiMask = (String)(runStack.pop());
    Date time = (Date)(runStack.pop());
    SimpleDateFormat maskDateFormatter =
        new SimpleDateFormat(convertDTImaskToJavaDateMask(dtiMask));

    // Leniency affects parsing only. Formatting writes whatever fields the converted mask names,
    // in the default time zone and locale, so a mask of dayname gives the day name in the default
    // language.
    maskDateFormatter.setLenient(false);
    runStack.push(maskDateFormatter.format(time));
}

private String convertDTImaskToJavaDateMask(String DTI_mask) throws VWException

{
    // Punctuation and whitespace that are copied to the output unchanged. No letter is in this
    // set, so every letter in the mask must start one of the tokens below.
    final String separators = ",./-<>?:|^;\"[]{}_=@%+()*&# \t";
    StringBuffer resMask = new StringBuffer("");
    // Output position of the last HH written, kept so a later am token can change it to 12-hour
    // hh. It is -1 until an hh token is seen.
    int HH_offset = -1;
    int maskLength = DTI_mask.length();
    int offset = 0;

    // Tokens are matched case-sensitively at the current offset, in a fixed order, and longer
    // tokens are tried before their prefixes: ddd before dd, month before mon, dayname before day.
    // For example, mm/dd/yy hh:tt am becomes MM/dd/yy hh:mm aa. The hh token first writes HH at
    // output offset 9, and am later rewrites it.
    while (offset < maskLength)
    {
        boolean maskFound = false;

        if (separators.indexOf(DTI_mask.charAt(offset)) != -1)
        {
            resMask.append(DTI_mask.charAt(offset++));
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"ddd",0,3))
        {
            // DTI ddd becomes Java DDD, which is day of year, while dd stays Java day of month.
            resMask.append("DDD");
            offset += 3;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"dd",0,2))
        {
            resMask.append("dd");
            offset += 2;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"mm",0,2))
        {
            // In the DTI mask mm is the month. Minutes are written tt, which becomes Java mm
            // further down, so the two must not be swapped.
            resMask.append("MM");
            offset += 2;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"month",0,5))
        {
            resMask.append("MMMM");
            offset += 5;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"mon",0,3))
        {
            resMask.append("MMM");
            offset += 3;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"yy",0,2))
        {
            resMask.append("yy");
            offset += 2;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"w",0,1))
        {
            // A lone w becomes the abbreviated day name, the same Java pattern the day token
            // produces.
            resMask.append("EEE");
            offset++;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"dayname",0,7))
        {
            resMask.append("EEEE");
            offset += 7;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"day",0,3))
        {
            resMask.append("EEE");
            offset += 3;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"hh",0,2))
        {
            HH_offset = resMask.length();
            resMask.append("HH");
            offset += 2;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"tt",0,2))
        {
            resMask.append("mm");
            offset += 2;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"ss",0,2))
        {
            resMask.append("ss");
            offset += 2;
            maskFound = true;
        }
        else if (DTI_mask.regionMatches(offset,"am",0,2))
        {
            // If an hh token came earlier, its HH is rewritten in place to 12-hour hh, and aa adds
            // the AM/PM marker. An am with no earlier hh only adds the marker, and an hh written
            // after the am stays 24-hour.
            if (HH_offset != -1)
                resMask.replace(HH_offset, HH_offset + 2, "hh");
            offset += 2;
            resMask.append("aa");
            maskFound = true;
        }
        // A position that no branch consumed throws with its zero-based offset. A mask of mm/dx
        // throws at offset 3, because d alone and x match no token.
        if (!maskFound)
            throw new VWException("vw.base.ExpressionExecution.InvalidDTIMaskComponent","The DTI mask ''{0}'' contains an invalid component, beginning at offset {1}. (offset is zero based)",DTI_mask,String.valueOf(offset));
    }
    return resMask.toString();
}

private void doDistBernoulliFunc(Stack runStack, Hashtable envData) throws VWException
{
    // Checks for an IDistributions under SimDistributions before popping anything. When it is
    // missing, the operand stays on the stack and MissingSimDistributions is thrown.
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
            (envData.get("SimDistributions") instanceof IDistributions))
    {
        // The probability may be an Integer or a Double and is widened to double. Any other type
        // throws ValueNotNumeric after it has been popped.
        Object probabilityO = runStack.pop();
        double probability = 0;
        if (probabilityO instanceof Integer)
          probability = ((Integer)probabilityO).doubleValue();
        else if (probabilityO instanceof Double)
          probability = ((Double)probabilityO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        // Any exception from the distribution is rethrown as ReThrownDistException, carrying its
        // message and full stack trace text, so the distribution's own exception types do not
        // escape this method.
        try
        {
            runStack.push(new Integer(((IDistributions)(envData.get("SimDistributions"))).bernoulli(probability)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doDistBetaFunc(Stack runStack, Hashtable envData) throws VWException
{
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
         (envData.get("SimDistributions") instanceof IDistributions))
    {
        // Four parameters are popped last first (ubound, lbound, shape2, shape1) and passed as
        // beta(shape1, shape2, lbound, ubound). The expression therefore lists them in that call
        // order.
        Object uboundO = runStack.pop();
        double ubound = 0;
        if (uboundO instanceof Integer)
          ubound = ((Integer)uboundO).doubleValue();
        else if (uboundO instanceof Double)
          ubound = ((Double)uboundO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        Object lboundO = runStack.pop();
        double lbound = 0;
        if (lboundO instanceof Integer)
          lbound = ((Integer)lboundO).doubleValue();
        else if (lboundO instanceof Double)
          lbound = ((Double)lboundO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        Object shape2O = runStack.pop();
        double shape2 = 0;
        if (shape2O instanceof Integer)
          shape2 = ((Integer)shape2O).doubleValue();
        else if (shape2O instanceof Double)
          shape2 = ((Double)shape2O).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        Object shape1O = runStack.pop();
        double shape1 = 0;
        if (shape1O instanceof Integer)
          shape1 = ((Integer)shape1O).doubleValue();
        else if (shape1O instanceof Double)
          shape1 = ((Double)shape1O).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        try
        {
            runStack.push(new Double(((IDistributions)(envData.get("SimDistributions"))).beta(shape1, shape2, lbound, ubound)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doDistBinomialFunc(Stack runStack, Hashtable envData) throws VWException
{
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
         (envData.get("SimDistributions") instanceof IDistributions))
    {
        // The probability is on top and the trial count beneath it. A Double count is truncated to
        // int before binomial(trails, probability) is called, and the int result is pushed as type
        // 1.
        Object probabilityO = runStack.pop();
        double probability = 0;
        if (probabilityO instanceof Integer)
          probability = ((Integer)probabilityO).doubleValue();
        else if (probabilityO instanceof Double)
          probability = ((Double)probabilityO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        Object trailsO = runStack.pop();
        int trails = 0;
        if (trailsO instanceof Integer)
          trails = ((Integer)trailsO).intValue();
        else if (trailsO instanceof Double)
          trails = ((Double)trailsO).intValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        try
        {
            runStack.push(new Integer(((IDistributions)(envData.get("SimDistributions"))).binomial(trails, probability)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doDistExponentialFunc(Stack runStack, Hashtable envData) throws VWException
{
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
         (envData.get("SimDistributions") instanceof IDistributions))
    {
        // One mean operand, Integer or Double, is passed as a double, and the Double result
        // matches type code 8 from the constructor.
        Object meanO = runStack.pop();
        double mean = 0;
        if (meanO instanceof Integer)
          mean = ((Integer)meanO).doubleValue();
        else if (meanO instanceof Double)
          mean = ((Double)meanO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        try
        {
            runStack.push(new Double(((IDistributions)(envData.get("SimDistributions"))).exponential(mean)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doDistGammaFunc(Stack runStack, Hashtable envData) throws VWException
{
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
         (envData.get("SimDistributions") instanceof IDistributions))
    {
        // Scale on top, shape beneath, called as gamma(shape, scale). The same missing-source and
        // rethrow rules as doDistBernoulliFunc apply.
        Object scaleO = runStack.pop();
        double scale = 0;
        if (scaleO instanceof Integer)
          scale = ((Integer)scaleO).doubleValue();
        else if (scaleO instanceof Double)
          scale = ((Double)scaleO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        Object shapeO = runStack.pop();
        double shape = 0;
        if (shapeO instanceof Integer)
          shape = ((Integer)shapeO).doubleValue();
        else if (shapeO instanceof Double)
          shape = ((Double)shapeO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        try
        {
            runStack.push(new Double(((IDistributions)(envData.get("SimDistributions"))).gamma(shape, scale)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doDistGeometricFunc(Stack runStack, Hashtable envData) throws VWException
{
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
         (envData.get("SimDistributions") instanceof IDistributions))
    {
        // One probability operand. The distribution's int result is pushed as an Integer, matching
        // type code 1.
        Object probabilityO = runStack.pop();
        double probability = 0;
        if (probabilityO instanceof Integer)
          probability = ((Integer)probabilityO).doubleValue();
        else if (probabilityO instanceof Double)
          probability = ((Double)probabilityO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        try
        {
            runStack.push(new Integer(((IDistributions)(envData.get("SimDistributions"))).geometric(probability)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doDistLognormalFunc(Stack runStack, Hashtable envData) throws VWException
{
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
         (envData.get("SimDistributions") instanceof IDistributions))
    {
        // Variance on top, mean beneath, called as lognormal(mean, variance).
        Object varianceO = runStack.pop();
        double variance = 0;
        if (varianceO instanceof Integer)
          variance = ((Integer)varianceO).doubleValue();
        else if (varianceO instanceof Double)
          variance = ((Double)varianceO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        Object meanO = runStack.pop();
        double mean = 0;
        if (meanO instanceof Integer)
          mean = ((Integer)meanO).doubleValue();
        else if (meanO instanceof Double)
          mean = ((Double)meanO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        try
        {
            runStack.push(new Double(((IDistributions)(envData.get("SimDistributions"))).lognormal(mean, variance)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doDistNormalFunc(Stack runStack, Hashtable envData) throws VWException
{
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
         (envData.get("SimDistributions") instanceof IDistributions))
    {
        // Variance on top, mean beneath, called as normal(mean, variance). Both accept Integer or
        // Double operands.
        Object varianceO = runStack.pop();
        double variance = 0;
        if (varianceO instanceof Integer)
          variance = ((Integer)varianceO).doubleValue();
        else if (varianceO instanceof Double)
          variance = ((Double)varianceO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        Object meanO = runStack.pop();
        double mean = 0;
        if (meanO instanceof Integer)
          mean = ((Integer)meanO).doubleValue();
        else if (meanO instanceof Double)
          mean = ((Double)meanO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        try
        {
            runStack.push(new Double(((IDistributions)(envData.get("SimDistributions"))).normal(mean, variance)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doDistPoissonFunc(Stack runStack, Hashtable envData) throws VWException
{
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
         (envData.get("SimDistributions") instanceof IDistributions))
    {
        // The mean is widened to double, and the int result is pushed as an Integer, matching type
        // code 1.
        Object meanO = runStack.pop();
        double mean = 0;
        if (meanO instanceof Integer)
          mean = ((Integer)meanO).doubleValue();
        else if (meanO instanceof Double)
          mean = ((Double)meanO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        try
        {
            runStack.push(new Integer(((IDistributions)(envData.get("SimDistributions"))).poisson(mean)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doDistUniformFunc(Stack runStack, Hashtable envData) throws VWException
{
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
         (envData.get("SimDistributions") instanceof IDistributions))
    {
        // Maximum on top, minimum beneath, called as uniform(min, max). A swapped order in the
        // expression is passed through unchanged.
        Object maxO = runStack.pop();
        double max = 0;
        if (maxO instanceof Integer)
          max = ((Integer)maxO).doubleValue();
        else if (maxO instanceof Double)
          max = ((Double)maxO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        Object minO = runStack.pop();
        double min = 0;
        if (minO instanceof Integer)
          min = ((Integer)minO).doubleValue();
        else if (minO instanceof Double)
          min = ((Double)minO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");
        try
        {
            runStack.push(new Double(((IDistributions)(envData.get("SimDistributions"))).uniform(min, max)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doDistWeibullFunc(Stack runStack, Hashtable envData) throws VWException
{
    if ((envData != null) && (envData.get("SimDistributions") != null) &&
         (envData.get("SimDistributions") instanceof IDistributions))
    {
        // Scale on top, shape beneath, called as weibull(shape, scale).
        Object scaleO = runStack.pop();
        double scale = 0;
        if (scaleO instanceof Integer)
          scale = ((Integer)scaleO).doubleValue();
        else if (scaleO instanceof Double)
          scale = ((Double)scaleO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        Object shapeO = runStack.pop();
        double shape = 0;
        if (shapeO instanceof Integer)
          shape = ((Integer)shapeO).doubleValue();
        else if (shapeO instanceof Double)
          shape = ((Double)shapeO).doubleValue();
        else
          throw new VWException("vw.base.ExpressionExecution.ValueNotNumeric","Unexpected non-numeric value on stack");

        try
        {
            runStack.push(new Double(((IDistributions)(envData.get("SimDistributions"))).weibull(shape, scale)));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownDistException","Exception from distribution function : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.MissingSimDistributions","Attempt to call a statistical distribution function, without supplying an IDistributions implementation in the envData");
}

private void doXmlInsertBeforeFunc(Stack runStack) throws VWException
{
    // Pops four String arguments, the first argument deepest, and pushes a copy of the first one.
    // A non-String argument throws ClassCastException.
    String p4 = (String)(runStack.pop());
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new String(p1));
}

private void doXmlInsertAfterFunc(Stack runStack) throws VWException
{
    // Same stack effect as doXmlInsertBeforeFunc: four Strings popped and a copy of the first
    // pushed.
    String p4 = (String)(runStack.pop());
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new String(p1));
}

private void doXmlInsertChildFirstFunc(Stack runStack) throws VWException
{
    // Four Strings popped and a copy of the first pushed, as in the other insert handlers.
    String p4 = (String)(runStack.pop());
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new String(p1));
}

private void doXmlInsertChildLastFunc(Stack runStack) throws VWException
{
    // Four Strings popped and a copy of the first pushed.
    String p4 = (String)(runStack.pop());
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new String(p1));
}

private void doXmlRemoveFunc(Stack runStack) throws VWException
{
    // Takes three String arguments instead of four and pushes a copy of the first.
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new String(p1));
}

private void doXmlRenameFunc(Stack runStack) throws VWException
{
    // Four Strings popped and a copy of the first pushed.
    String p4 = (String)(runStack.pop());
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new String(p1));
}

private void doXmlBooleanExprFunc(Stack runStack) throws VWException
{
    // Pops three Strings and pushes false, matching result type 4.
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new Boolean(false));
}

private void doXmlIntegerExprFunc(Stack runStack) throws VWException
{
    // Pops three Strings and pushes the Integer 0, matching result type 1.
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new Integer(0));
}

private void doXmlFloatExprFunc(Stack runStack) throws VWException
{
    // Pops three Strings and pushes the Double 0.0, matching result type 8.
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new Double(0));
}

private void doXmlStringExprFunc(Stack runStack) throws VWException
{
    // Pops three Strings and pushes the empty string.
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new String(""));
}

private void doXmlStringArrayExprFunc(Stack runStack) throws VWException
{
    // Pops three Strings and pushes an empty String[], whose type agrees with ArrayTypeString from
    // the constructor.
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new String[0]);
}

private void doXmlTransformFunc(Stack runStack) throws VWException
{
    // Pops three Strings and pushes a copy of the first.
    String p3 = (String)(runStack.pop());
    String p2 = (String)(runStack.pop());
    String p1 = (String)(runStack.pop());

    runStack.push(new String(p1));
}

private void doIsWellFormedFunc(Stack runStack) throws VWException
{
    // Pops one String and pushes true.
    String theXML = (String)(runStack.pop());

    runStack.push(new Boolean(true));
}

private void doIsValidXMLFunc(Stack runStack) throws VWException
{
    // Pops a field name and its collection, then pushes true.
    String fieldName = (String)(runStack.pop());
    IFieldCollection fields = (IFieldCollection)(runStack.pop());

    runStack.push(new Boolean(true));
}

private void doElementCountFunc(Stack runStack) throws VWException
{
    // Needs a field name on top and a field collection beneath it. Otherwise ElementCountBadStack
    // is thrown with the stack untouched.
    if ((runStack.peek() instanceof String) && (runStack.size() >= 2))
    {
        String arrayFieldName = (String)(runStack.pop());
        IFieldCollection fields = (IFieldCollection)(runStack.pop());
        int elemCount = 0;

        try
        {
            Object[] theArray =
                (Object[])(fields.getField(arrayFieldName).getValue());

            // A null array counts as 0 and skips the type lookup.
            if (theArray != null)
            {
                int theType = fields.getField(arrayFieldName).getFieldType();

                for (int i = 0; i < theArray.length; i++)
                {
                    // For field types 1, 8, 4 and 16, an element counts when it is non-null. For
                    // 64, 2 and 32 it must also be a non-empty String, so a type 2 array holding
                    // a, the empty string and null counts 1. Types outside these seven count
                    // nothing.
                    if ((theType == 1) ||
                            (theType == 8) ||
                            (theType == 4) ||
                            (theType == 16))
                    {
                        if (theArray[i] != null)
                            elemCount++;
                    }
                    else if (((theType == 64) ||
                            (theType == 2) ||
                            (theType == 32)) &&
                            (theArray[i] != null) && !(((String)(theArray[i])).equals("")))
                        elemCount++;
                    else if ((theType == 32) && (theArray[i] != null) &&
                            !(((String)(theArray[i])).equals("")) && !(((String)(theArray[i])).
                            equals("||0|0||")))
                        elemCount++;
                }
            }
            runStack.push(new Integer(elemCount));
        }
        catch (Exception e)
        {
            // Any failure inside the try, such as a value that is not an Object[] or a non-String
            // element in a string-type field, is rethrown as ReThrownException with the original
            // message and stack trace text.
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownException","Exception rethrown from opcode dispatch routine : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.ElementCountBadStack","Element Count OpCode, bad stack");
}

private void doNextElementFunc(Stack runStack) throws VWException
{
    // Needs an Integer start index on top, then a field name, then a field collection, checked
    // before anything is popped.
    if ((runStack.peek() instanceof Integer) && (runStack.size() >= 3))
    {
        Integer theStart = (Integer)(runStack.pop());
        String arrayFieldName = (String)(runStack.pop());
        IFieldCollection fields = (IFieldCollection)(runStack.pop());
        // The search begins one past the start, so the start itself is excluded, and a start of -1
        // examines index 0 first.
        int elemNext = theStart.intValue() + 1;

        try
        {
            Object[] theArray =
                (Object[])(fields.getField(arrayFieldName).getValue());

            if (theArray != null)
            {
                int theType = fields.getField(arrayFieldName).getFieldType();

                // Skips elements that doElementCountFunc would not count for the same field type,
                // and stops at the first one it would count, or at the array length. For a type 1
                // array of null, 5, null: start 0 stops at index 1, and start 1 runs off the end
                // and pushes 3.
                while ((elemNext < theArray.length) &&
                        (((theType != 1) &&
                        (theType != 8) &&
                        (theType != 4) &&
                        (theType != 16)) ||
                        (theArray[elemNext] == null)) &&
                        (((theType != 64) &&
                        (theType != 2) &&
                        (theType != 32)) ||
                        (theArray[elemNext] == null) ||
                        (((String)(theArray[elemNext])).equals(""))) &&
                        ((theType != 32) ||
                        (theArray[elemNext] == null) ||
                        (((String)(theArray[elemNext])).equals("")) ||
                        (((String)(theArray[elemNext])).equals("||0|0||"))))
                    elemNext++;
            }
            // Only a start at or beyond the array length makes elemNext exceed it, and that case
            // resets to 0. A start of length - 1 pushes the length itself.
            if (elemNext > theArray.length)
                elemNext = 0;
            runStack.push(new Integer(elemNext));
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownException","Exception rethrown from opcode dispatch routine : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.NextElementBadStack","Next Element OpCode, bad stack");
}

private void doAttachmentFunc(Stack runStack) throws VWException
{
    String fieldName = (String)(runStack.pop());
    IFieldCollection fields = (IFieldCollection)(runStack.pop());

    // Builds the result from the field name alone, wrapped between fixed begin and end marker
    // text.
    runStack.push(new String("<$FN_BEGIN_MIMEATT>" + "PHONEY_EXPANDED_" + fieldName +
            "_EXPANDED_PHONEY" + "<$FN_END_MIMEATT>"));
}

private void doArrayToStringFunc(Stack runStack) throws VWException
{
    // Needs five items: from the top, the separator, end text, begin text, field name and field
    // collection. The size check guarantees only the count, so a wrong type among the first four
    // fails at a cast with ClassCastException.
    if (runStack.size() >= 5)
    {
        String theSeparator = (String)(runStack.pop());
        String theEnd = (String)(runStack.pop());
        String theBegin = (String)(runStack.pop());
        String arrayFieldName = (String)(runStack.pop());
        IFieldCollection fields = (IFieldCollection)(runStack.pop());

        try
        {
            Object[] theArray =
                (Object[])(fields.getField(arrayFieldName).getValue());
            StringBuffer result = new StringBuffer("");

            result.append(theBegin);
            // The separator goes only between elements: 1, 2, 3 with begin [, end ] and separator
            // comma-space gives [1, 2, 3]. A null or empty array gives just the begin text
            // followed by the end text.
            if ((theArray != null) && (theArray.length > 0))
            {
                for (int i = 0; i < theArray.length - 1; i++)
                {
                    // A null element throws at toString, which surfaces as ReThrownException.
                    result.append(theArray[i].toString());
                    result.append(theSeparator);
                }
                result.append(theArray[theArray.length - 1].toString());
            }
            result.append(theEnd);
            runStack.push(result.toString());
        }
        catch (Exception e)
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(buf);
            e.printStackTrace(ps);
            throw new VWException("vw.base.ExpressionExecution.ReThrownException","Exception rethrown from opcode dispatch routine : {0},\n{1}", e.getMessage(), buf.toString());
        }
    }
    else
        throw new VWException("vw.base.ExpressionExecution.ArrayToStringBadStack","Array To String OpCode, bad stack ");
}

private void doEncodeFunc(Stack runStack) throws VWException
{
}

private void doDecodeFunc(Stack runStack) throws VWException
{
}

private void doXmlEncodeFunc(Stack runStack) throws VWException
{
    // Pops one String and pushes whatever XMLHelper.toXMLString returns for it.
    String theText = (String)(runStack.pop());
    String theTranslation = XMLHelper.toXMLString(theText);

    runStack.push(theTranslation);
}

private void doXmlDecodeFunc(Stack runStack) throws VWException
{
    // Counterpart of doXmlEncodeFunc: pops one String and pushes the result of
    // XMLHelper.convertXMLChars.
    String theText = (String)(runStack.pop());
    String theTranslation = XMLHelper.convertXMLChars(theText);

    runStack.push(theTranslation);
}
}
