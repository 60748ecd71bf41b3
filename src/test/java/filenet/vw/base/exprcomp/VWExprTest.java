/*
 * Compiles workflow expressions with VWExpr.compileVWExpr against a signature built from field
 * definitions. It then runs the compiled form with VWCompiledExpr.execute over values supplied
 * through the fields helper. compileVWExpr returns null when the text compiles and a non-null
 * value when it does not. The record F acts as an IField, and fields wraps a set of them in an
 * IFieldCollection keyed by name.
 */
package filenet.vw.base.exprcomp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import filenet.pe.peorb.FileNet_PERPC.FValue;
import filenet.pe.peorb.FileNet_PERPC.Field;
import filenet.pe.peorb.FileNet_PERPC.WorkfloSignature;
import filenet.vw.api.VWWorkflowSignature;

import java.time.Duration;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class VWExprTest
{
    /**
     * The record components are named after IField's getters, so the generated accessors implement
     * the interface directly.
     */
    record F(String getName, int getFieldType, boolean isArray, Object getValue) implements IField {}

    static IFieldCollection fields(IField... fs)
    {
        // A Hashtable lets getFields hand out an Enumeration; a repeated name keeps the last field
        // put.
        Hashtable<String, IField> t = new Hashtable<>();
        for (IField f : fs)
            t.put(f.getName(), f);
        return new IFieldCollection()
        {
            public Enumeration getFields()
            {
                return t.elements();
            }

            public IField getField(String name)
            {
                return t.get(name);
            }
        };
    }

    @Test
    void compilesAndEvaluatesAnExpression() throws Exception
    {
        VWWorkflowSignature sig = new VWWorkflowSignature(new WorkfloSignature("Claim", new Field[] {
            new Field("Amount", 1, new FValue(8, false, new String[] {"0"})),
            new Field("Name", 1, new FValue(2, false, new String[] {"\"\""}))}, new String[0]));
        VWCompiledExpr expr = new VWCompiledExpr();
        // A null result means success; the compiled form is written into expr and then run twice
        // with different inputs.
        assertNull(VWExpr.compileVWExpr("if(Amount * 2 > 1000 and not (Name = \"\"), \"High: \" + upper(Name), substr(\"abcdef\", 2, 3))",
            sig, null, null, null, true, expr));
        // The result type code equals the one declared for the Name field.
        assertEquals(2, expr.getResultType());
        // 750.5 * 2 = 1501, which is greater than 1000, and the name is not empty, so the first
        // branch gives "High: " plus SMITH.
        assertEquals("High: SMITH", expr.execute(fields(new F("Amount", 8, false, 750.5), new F("Name", 2, false, "smith")), null, null));
        // 10.0 * 2 = 20 fails the test, so substr gives bcd: three characters starting at position
        // 2, counted from 1.
        assertEquals("bcd", expr.execute(fields(new F("Amount", 8, false, 10.0), new F("Name", 2, false, "smith")), null, null));
        // Adding a number to a string does not compile, so a non-null result comes back.
        assertNotNull(VWExpr.compileVWExpr("Amount + \"x\"", sig, null, null, null, true, new VWCompiledExpr()));
    }

    @Test
    void aFieldNameThatStartsWithAKeywordIsOneName() throws Exception
    {
        VWWorkflowSignature sig = new VWWorkflowSignature(new WorkfloSignature("Claim", new Field[] {
            new Field("Not_Paid", 1, new FValue(4, false, new String[] {"false"}))}, new String[0]));
        VWCompiledExpr expr = new VWCompiledExpr();
        // Not_Paid must be read as one field name, not as the keyword not followed by _Paid.
        assertNull(VWExpr.compileVWExpr("Not_Paid and true", sig, null, null, null, true, expr));
        assertEquals(true, expr.execute(fields(new F("Not_Paid", 4, false, true)), null, null));
    }

    @Test
    void substitutingAnEmptyStringLeavesTheTextAsItIs() throws Exception
    {
        VWCompiledExpr expr = new VWCompiledExpr();
        assertNull(VWExpr.compileVWExpr("substitute(\"abc\", \"\", \"-\")",
            new VWWorkflowSignature(new WorkfloSignature("Claim", new Field[0], new String[0])), null, null, null, true, expr));
        // The preemptive timeout turns an endless search for the empty pattern into a failure
        // after ten seconds instead of a hang.
        assertEquals("abc", assertTimeoutPreemptively(Duration.ofSeconds(10), () -> expr.execute(fields(), null, null)));
    }
}
