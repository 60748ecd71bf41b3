/*
 * Numbers each kind of node in the query parse tree, and jjtNodeName gives the display name for
 * each number, with the entry at index n naming node kind n. Fields of an interface are implicitly
 * public, static and final, so these are constants even without the modifiers.
 */
package com.fentanix.apiimpl.query.parser;

public interface QueryParserTreeConstants
{
    /**
     * Ids run from 0 to 52 without gaps; a new node kind needs an id and a name inserted at the
     * same index in jjtNodeName.
     */
    public int JJTOPTIONS = 0;
    public int JJTOPTION = 1;
    public int JJTVOID = 2;
    public int JJTDAPHNEQUERY = 3;
    public int JJTPROPERTYLIST = 4;
    public int JJTSELECTPROP = 5;
    public int JJTPROPERTYEXP = 6;
    public int JJTFUNCTIONEXP = 7;
    public int JJTCUSTOMFUNCTION = 8;
    public int JJTBUILTINFUNCTION = 9;
    public int JJTEXTENDEDFUNCTION = 10;
    public int JJTPROPERTYSPEC = 11;
    public int JJTCLASSREFERENCE = 12;
    public int JJTQUALIFIEDJOIN = 13;
    public int JJTFROMCLASS = 14;
    public int JJTWITHCONDITION = 15;
    public int JJTWHERECLAUSE = 16;
    /**
     * The names for these two ids are written in upper case, OR and AND, unlike the mixed-case
     * names of the others.
     */
    public int JJTOR = 17;
    public int JJTAND = 18;
    public int JJTNOT = 19;
    public int JJTCOMPARISONPREDICATE = 20;
    public int JJTARITHEXP = 21;
    public int JJTARITHOP = 22;
    public int JJTUNARYMINUSEXP = 23;
    /**
     * QueryParserHelper matches this id when it collects parameter names. It must not be confused
     * with the token kind PARAMETER in QueryParserConstants, since the two numbering schemes
     * overlap.
     */
    public int JJTPARAMETER = 24;
    public int JJTFOLDERPREDICATE = 25;
    public int JJTLIKEPREDICATE = 26;
    public int JJTCOMPARISONOP = 27;
    public int JJTFOLDEROP = 28;
    public int JJTNULLTEST = 29;
    public int JJTINTEST = 30;
    public int JJTEXISTENCETEST = 31;
    public int JJTISCLASSTEST = 32;
    public int JJTTESTOBJECT = 33;
    public int JJTTESTCLASS = 34;
    public int JJTISOFCLASSTEST = 35;
    public int JJTISMODIFIEDTEST = 36;
    public int JJTCONTENTTEST = 37;
    public int JJTINTERSECTSPREDICATE = 38;
    public int JJTSATISFIESPREDICATE = 39;
    public int JJTOBJECTEXP = 40;
    public int JJTLOWEREXP = 41;
    public int JJTUPPEREXP = 42;
    public int JJTABSEXP = 43;
    public int JJTTIMESPANEXP = 44;
    public int JJTNOWEXP = 45;
    public int JJTGROUPCLAUSE = 46;
    public int JJTORDERCLAUSE = 47;
    public int JJTORDERPROPERTY = 48;
    public int JJTCOALESCEEXP = 49;
    public int JJTLITERAL = 50;
    public int JJTLITERALCOMMASEQUENCE = 51;
    public int JJTOBJECTCOMMASEQUENCE = 52;


    /**
     * Indexed by node id; it holds 53 names, one for each id from 0 to 52.
     */
    public String[] jjtNodeName = {
        "Options",
        "Option",
        "void",
        "DaphneQuery",
        "PropertyList",
        "SelectProp",
        "PropertyExp",
        "FunctionExp",
        "CustomFunction",
        "BuiltInFunction",
        "ExtendedFunction",
        "PropertySpec",
        "ClassReference",
        "QualifiedJoin",
        "FromClass",
        "WithCondition",
        "WhereClause",
        "OR",
        "AND",
        "Not",
        "ComparisonPredicate",
        "ArithExp",
        "ArithOp",
        "UnaryMinusExp",
        "Parameter",
        "FolderPredicate",
        "LikePredicate",
        "ComparisonOp",
        "FolderOp",
        "NullTest",
        "InTest",
        "ExistenceTest",
        "IsClassTest",
        "TestObject",
        "TestClass",
        "IsOfClassTest",
        "IsModifiedTest",
        "ContentTest",
        "IntersectsPredicate",
        "SatisfiesPredicate",
        "ObjectExp",
        "LowerExp",
        "UpperExp",
        "AbsExp",
        "TimeSpanExp",
        "NowExp",
        "GroupClause",
        "OrderClause",
        "OrderProperty",
        "CoalesceExp",
        "Literal",
        "LiteralCommaSequence",
        "ObjectCommaSequence",
    };
}
