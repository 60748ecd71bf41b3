/*
 * Compiles expression text by recursive descent, one method per precedence level. Each method
 * appends op codes to the target VWCompiledExpr in postfix order as it parses, and returns the
 * static type of what it compiled. Types are the bit codes INT to TIME, with ARRAY or-ed in for
 * arrays, or UNKNOWN for fields that no signature holds. Callers check operand types from these
 * returns and throw a VWException, which compileVWExpr turns into a one-element message array.
 * m_pos is the cursor into m_src that all methods share, and each read skips white space first.
 */
package filenet.vw.base.exprcomp;

import filenet.vw.api.VWException;
import filenet.vw.api.VWFieldDefinition;
import filenet.vw.api.VWFieldType;
import filenet.vw.api.VWWorkflowSignature;

/**
 * The expression compiler: turns an expression into the op codes of a VWCompiledExpr.
 * Operands: integer, float and "string" literals ("" in a string is one quote), true, false,
 * field names (looked up in the main signatures, then in the alternate ones), name[index]
 * (1-based), function calls and if(condition, then, else). Operators, loosest first: or; and;
 * not; = <> < <= > >=; + -; * /; unary -. An expression that starts with ":=" is an assignment
 * target (field or field[index]) and compiles into a VWCompiledRefExpr.
 */
public class VWExpr
{
    /**
     * Each code is a single bit, so an array type is the element code plus ARRAY; for example, an
     * array of STRING is 2 | 0x10000 = 0x10002. Field types read from the signatures are compared
     * against these codes.
     */
    private static final int INT = 1, STRING = 2, BOOL = 4, FLOAT = 8, TIME = 16, ARRAY = 0x10000;
    private static final int UNKNOWN = OpCode.UnknownDataType;

    /**
     * Functions as {op code, argument count}; a function's name is its op code name without the
     * digits and "Func" at its end, in any case (SubStr3Func is substr with 3 arguments).
     */
    private static final int[][] FUNCS = {
        {OpCode.AbsFuncOpCode, 1}, {OpCode.IntFuncOpCode, 1}, {OpCode.ModFuncOpCode, 2},
        {OpCode.MinFuncOpCode, 2}, {OpCode.MaxFuncOpCode, 2}, {OpCode.LenFuncOpCode, 1},
        {OpCode.StrInsFuncOpCode, 3}, {OpCode.StrLocFuncOpCode, 2}, {OpCode.SubStr2FuncOpCode, 2},
        {OpCode.SubStr3FuncOpCode, 3}, {OpCode.TranslateFuncOpCode, 3}, {OpCode.UpperFuncOpCode, 1},
        {OpCode.LowerFuncOpCode, 1}, {OpCode.Trim1FuncOpCode, 1}, {OpCode.TrimFuncOpCode, 2},
        {OpCode.LTrim1FuncOpCode, 1}, {OpCode.LTrimFuncOpCode, 2}, {OpCode.RTrim1FuncOpCode, 1},
        {OpCode.RTrimFuncOpCode, 2}, {OpCode.RepeatFuncOpCode, 2}, {OpCode.InSetFuncOpCode, 2},
        {OpCode.SubstituteFuncOpCode, 3}, {OpCode.IsNumberFuncOpCode, 1}, {OpCode.IsDateFuncOpCode, 2},
        {OpCode.IsTimeFuncOpCode, 2}, {OpCode.DateToStringFuncOpCode, 2}, {OpCode.StringToDateFuncOpCode, 2},
        {OpCode.TimeToStringFuncOpCode, 2}, {OpCode.StringToTimeFuncOpCode, 2},
        {OpCode.NumberToStringFuncOpCode, 2}, {OpCode.AddSecondsFuncOpCode, 2}, {OpCode.AddMinutesFuncOpCode, 2},
        {OpCode.AddHoursFuncOpCode, 2}, {OpCode.AddDaysFuncOpCode, 2}, {OpCode.AddMonthsFuncOpCode, 2},
        {OpCode.AddYearsFuncOpCode, 2}, {OpCode.DaysBetweenFuncOpCode, 2}, {OpCode.SecondsBetweenFuncOpCode, 2},
        {OpCode.WeekDayFuncOpCode, 1}, {OpCode.SystemDateFuncOpCode, 0}, {OpCode.SystemTimeFuncOpCode, 0},
        {OpCode.HexFuncOpCode, 1}, {OpCode.ErrorEncodeFuncOpCode, 3}, {OpCode.BitAndFuncOpCode, 2},
        {OpCode.BitOrFuncOpCode, 2}, {OpCode.BitNotFuncOpCode, 1}, {OpCode.UserIdFuncOpCode, 0},
        {OpCode.RandomFuncOpCode, 1}, {OpCode.XmlEncodeFuncOpCode, 1}, {OpCode.XmlDecodeFuncOpCode, 1}};

    private String m_src;
    /**
     * Cursor into m_src that every parse method advances; error reports it as a 1-based position.
     */
    private int m_pos;
    private VWCompiledExpr m_out;
    /**
     * The order is main, main base, alternate, alternate base; field searches it in that order, so
     * a main field hides an alternate field of the same name.
     */
    private VWWorkflowSignature[] m_sigs;
    private boolean m_checkFields;

    /**
     * Private because m_pos is parse state; compileVWExpr builds a fresh instance for each
     * compilation.
     */
    private VWExpr(String src, VWWorkflowSignature[] sigs, boolean checkFields, VWCompiledExpr out)
    {
        m_src = src;
        m_sigs = sigs;
        m_checkFields = checkFields;
        m_out = out;
    }

    /**
     * Compiles expr into result.
     *
     * @param mainSig fields of the main field collection, with mainBaseSig those of its parent
     * @param altSig fields of the alternate field collection, with altBaseSig those of its parent
     * @param checkFields true to refuse names that no signature holds; false compiles them as main
     *        fields of unknown type
     * @return null when it compiled, else the error messages
     */
    public static String[] compileVWExpr(String expr, VWWorkflowSignature mainSig, VWWorkflowSignature mainBaseSig,
            VWWorkflowSignature altSig, VWWorkflowSignature altBaseSig, boolean checkFields, VWCompiledExpr result)
    {
        // Null signatures may appear here; field skips them.
        VWExpr c = new VWExpr(expr, new VWWorkflowSignature[] {mainSig, mainBaseSig, altSig, altBaseSig}, checkFields, result);
        try
        {
            // The ":=" test is made on the trimmed text, and compileRef skips leading blanks
            // itself through expect.
            int type = expr.trim().startsWith(":=") ? c.compileRef() : c.parseOr();
            // The parser stops at the first token it cannot use, so leftover text is an error; for
            // example, "a b" parses "a" and reports "b".
            c.skip();
            if (c.m_pos < expr.length())
                throw c.error("Unexpected text \"{0}\"", expr.substring(c.m_pos));
            // The result is filled only after a successful parse, so on error it keeps no new type
            // or flags.
            result.setExpr(expr);
            result.setResultype(elem(type));
            // The result is an array when elem had an ARRAY bit to strip.
            result.setResultIsArray(elem(type) != type);
            result.setNeedsFields(result.checkNeedsFields(false));
            result.setNeedsAltFields(result.checkNeedsFields(true));
            result.trim();
            return null;
        }
        catch (VWException e)
        {
            // Only the first VWException is reported, because parsing stops there; other exception
            // types are not caught.
            return new String[] {e.getMessage()};
        }
    }

    /**
     * The position goes last, and its placeholder index is the argument count. For example,
     * "Unknown field {0}" with "X" at m_pos 4 becomes "Unknown field {0} at position {1}." with
     * arguments {"X", "5"}.
     */
    private VWException error(String text, Object... args)
    {
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = String.valueOf(m_pos + 1);
        return new VWException("vw.base.ExpressionCompilation.SyntaxError", text + " at position {" + args.length + "}.", all);
    }

    private void skip()
    {
        while (m_pos < m_src.length() && Character.isWhitespace(m_src.charAt(m_pos)))
            m_pos++;
    }

    /**
     * Consumes s (a keyword only as a whole word, in any case) if it comes next.
     */
    private boolean accept(String s)
    {
        skip();
        // The match ignores case, so "OR" and "Or" are accepted.
        if (!m_src.regionMatches(true, m_pos, s, 0, s.length()))
            return false;
        int end = m_pos + s.length();
        // A keyword followed by a letter, digit or '_' is part of a longer name, so "order" is not
        // taken as "or" and "notes" is not taken as "not". Symbols get no such check.
        if (Character.isLetter(s.charAt(0)) && end < m_src.length()
                && (Character.isLetterOrDigit(m_src.charAt(end)) || m_src.charAt(end) == '_'))
            return false;
        m_pos = end;
        return true;
    }

    private void expect(String s) throws VWException
    {
        if (!accept(s))
            throw error("\"{0}\" expected", s);
    }

    private int compileRef() throws VWException
    {
        expect(":=");
        // Only a VWCompiledRefExpr can record the indexed flag that is set below.
        if (!(m_out instanceof VWCompiledRefExpr))
            throw error("An assignment target needs a VWCompiledRefExpr");
        // value is false, so no ValueOpCode is emitted, and the collection and name stay on the
        // stack as the target.
        int type = field(identifier(), false);
        if (accept("["))
        {
            index();
            ((VWCompiledRefExpr)m_out).setIsIndexed(true);
            // An indexed target has the element type; for example, a STRING array field assigned
            // by index gives STRING.
            type = elem(type);
        }
        return type;
    }

    private int parseOr() throws VWException
    {
        // The loop makes the operator left-associative: "a or b or c" emits a, b, Or, c, Or.
        int t = parseAnd();
        while (accept("or"))
            t = logical(t, parseAnd(), OpCode.OrOpCode);
        return t;
    }

    private int parseAnd() throws VWException
    {
        int t = parseNot();
        while (accept("and"))
            t = logical(t, parseNot(), OpCode.AndOpCode);
        return t;
    }

    private int parseNot() throws VWException
    {
        if (!accept("not"))
            return parseCompare();
        // The recursion lets "not not x" compile, with the operand first and then NotOpCode. The
        // BOOL first argument means that only the operand is checked.
        return logical(BOOL, parseNot(), OpCode.NotOpCode);
    }

    private int parseCompare() throws VWException
    {
        // There is at most one comparison and no loop, so "a < b < c" leaves "< c" unparsed, and
        // that is reported as an error.
        int t = parseAdd();
        // Two-character operators come first because accept does no word check on symbols; testing
        // "<" first would match the start of "<=" and leave "=" behind.
        String[] ops = {"<=", ">=", "<>", "=", "<", ">"};
        int[] codes = {OpCode.LEOpCode, OpCode.GEOpCode, OpCode.NEOpCode, OpCode.EQOpCode, OpCode.LTOpCode, OpCode.GTOpCode};
        for (int i = 0; i < ops.length; i++)
        {
            if (accept(ops[i]))
            {
                int t2 = parseAdd();
                // INT against FLOAT, two equal types, or any UNKNOWN side is allowed.
                if (!(isNum(t) && isNum(t2)) && t != t2 && t != UNKNOWN && t2 != UNKNOWN)
                    throw error("Cannot compare {0} with {1}", typeName(t), typeName(t2));
                return emit(codes[i], BOOL);
            }
        }
        return t;
    }

    private int parseAdd() throws VWException
    {
        int t = parseMul();
        while (true)
        {
            // Left-associative: "a - b - c" emits a, b, Subtract, c, Subtract, meaning (a-b)-c.
            if (accept("+"))
                t = arith(t, parseMul(), OpCode.AddOpCode);
            else if (accept("-"))
                t = arith(t, parseMul(), OpCode.SubtractOpCode);
            else
                return t;
        }
    }

    private int parseMul() throws VWException
    {
        int t = parseUnary();
        while (true)
        {
            if (accept("*"))
                t = arith(t, parseUnary(), OpCode.MultiplyOpCode);
            else if (accept("/"))
                t = arith(t, parseUnary(), OpCode.DivideOpCode);
            else
                return t;
        }
    }

    private int parseUnary() throws VWException
    {
        if (!accept("-"))
            return parsePrimary();
        // The recursion handles repeated signs: "--5" emits 5, Negate, Negate, and the type is
        // unchanged.
        int t = parseUnary();
        if (!isNum(t) && t != UNKNOWN)
            throw error("Cannot negate {0}", typeName(t));
        return emit(OpCode.NegateOpCode, t);
    }

    private int parsePrimary() throws VWException
    {
        skip();
        // The next character is peeked without being consumed; 0 at the end matches no branch and
        // falls through to identifier, which reports "Operand expected".
        char c = m_pos < m_src.length() ? m_src.charAt(m_pos) : 0;
        if (accept("("))
        {
            int t = parseOr();
            expect(")");
            return t;
        }
        if (c == '"')
            return string();
        // A leading '.' starts a number, so ".5" compiles as FLOAT 0.5.
        if (Character.isDigit(c) || c == '.')
            return number();
        if (accept("true"))
            return emit(OpCode.TrueOpCode, BOOL);
        if (accept("false"))
            return emit(OpCode.FalseOpCode, BOOL);
        // A name followed by "(" is a function call; otherwise it is a field.
        String name = identifier();
        if (accept("("))
            return call(name);
        int type = field(name, true);
        if (accept("["))
        {
            // A field of UNKNOWN type may be indexed; only a known non-array type is refused.
            if (elem(type) == type && type != UNKNOWN)
                throw error("{0} is no array", name);
            index();
            // For name[i] the ops are IdentOp, ValueOpCode for the array, the index ops (i, 1,
            // Subtract), and then this ValueOpCode for the element.
            m_out.add(new OpCode(OpCode.ValueOpCode));
            type = elem(type);
        }
        return type;
    }

    private int string() throws VWException
    {
        StringBuilder buf = new StringBuilder();
        // Starts just past the opening quote.
        for (m_pos++; ; m_pos++)
        {
            if (m_pos >= m_src.length())
                throw error("Unterminated string");
            char c = m_src.charAt(m_pos);
            // A quote ends the string unless another quote follows it. For a doubled quote the
            // first is skipped here, and the second is appended as the current character, so
            // "a""b" yields a"b. On exit m_pos is past the closing quote.
            if (c == '"' && (++m_pos >= m_src.length() || m_src.charAt(m_pos) != '"'))
                break;
            buf.append(c);
        }
        m_out.add(new LitOp(OpCode.StringLitOpCode, buf.toString()));
        return STRING;
    }

    private int number() throws VWException
    {
        int start = m_pos;
        // Only digits and dots are taken, with no sign or exponent; a minus is handled by
        // parseUnary.
        while (m_pos < m_src.length() && (Character.isDigit(m_src.charAt(m_pos)) || m_src.charAt(m_pos) == '.'))
            m_pos++;
        String text = m_src.substring(start, m_pos);
        try
        {
            // Without a dot the text must fit an int: "2147483648" and "1.2.3" both end in
            // "Invalid number".
            if (text.indexOf('.') < 0)
            {
                m_out.add(new LitOp(OpCode.UnsLongLitOpCode, Integer.valueOf(text)));
                return INT;
            }
            m_out.add(new LitOp(OpCode.DoubleLitOpCode, Double.valueOf(text)));
            return FLOAT;
        }
        catch (NumberFormatException e)
        {
            throw error("Invalid number {0}", text);
        }
    }

    private String identifier() throws VWException
    {
        skip();
        int start = m_pos;
        while (m_pos < m_src.length() && (Character.isLetterOrDigit(m_src.charAt(m_pos)) || m_src.charAt(m_pos) == '_'))
            m_pos++;
        // start == m_pos is tested first so that charAt is never read past the end; "a + )" fails
        // here.
        if (start == m_pos || Character.isDigit(m_src.charAt(start)))
            throw error("Operand expected");
        return m_src.substring(start, m_pos);
    }

    /**
     * Emits the reference to a field (its collection and name), then its value if asked.
     */
    private int field(String name, boolean value) throws VWException
    {
        for (int i = 0; i < m_sigs.length; i++)
        {
            VWFieldDefinition def = m_sigs[i] == null ? null : m_sigs[i].getField(name);
            if (def != null)
            {
                // The first signature holding the name wins, and indexes 2 and 3 mark the
                // alternate collection.
                m_out.add(new IdentOp(name, i >= 2));
                if (value)
                    m_out.add(new OpCode(OpCode.ValueOpCode));
                // For example, an array field of type FLOAT returns 8 | 0x10000.
                return def.getFieldType() | (def.isArray() ? ARRAY : 0);
            }
        }
        if (m_checkFields)
            throw error("Unknown field {0}", name);
        // With checking off, an unknown name compiles as a main field of UNKNOWN type, and the
        // check moves to run time.
        m_out.add(new IdentOp(name, false));
        if (value)
            m_out.add(new OpCode(OpCode.ValueOpCode));
        return UNKNOWN;
    }

    /**
     * Compiles the 1-based index up to "]" and leaves it zero-based on the stack.
     */
    private void index() throws VWException
    {
        int t = parseOr();
        if (t != INT && t != UNKNOWN)
            throw error("Array index must be an integer, not {0}", typeName(t));
        expect("]");
        // The runtime subtraction makes the index zero-based: a[3] pushes 3, 1, Subtract, which
        // leaves 2.
        m_out.add(new LitOp(OpCode.UnsLongLitOpCode, Integer.valueOf(1)));
        m_out.add(new OpCode(OpCode.SubtractOpCode));
    }

    private int call(String name) throws VWException
    {
        if (name.equalsIgnoreCase("if"))
        {
            // An op of -1 makes logical check the condition without emitting an op. The condition
            // may be BOOL or UNKNOWN.
            if (logical(parseOr(), BOOL, -1) != BOOL)
                throw error("if needs a boolean condition");
            // The layout is condition, IfOp, then branch, GotoOp, else branch. The IfOp jump is
            // fixed up where the else branch begins, and the GotoOp jump after the else branch, so
            // exactly one branch runs.
            int ifAt = m_out.opCount();
            m_out.add(new IfOp());
            expect(",");
            int t = parseOr();
            int gotoAt = m_out.opCount();
            m_out.add(new GotoOp());
            m_out.fixupJmp(ifAt);
            expect(",");
            int t2 = parseOr();
            expect(")");
            m_out.fixupJmp(gotoAt);
            if (t != t2 && !(isNum(t) && isNum(t2)) && t != UNKNOWN && t2 != UNKNOWN)
                throw error("if branches differ in type: {0} and {1}", typeName(t), typeName(t2));
            // An INT then branch takes the else type: if(c, 1, 2.5) is FLOAT, and if(c, 2.5, 1) is
            // FLOAT through t.
            return t == INT ? t2 : t;
        }
        int argc = 0;
        int type = UNKNOWN;
        if (!accept(")"))
        {
            do
            {
                int t = parseOr();
                // The first argument's type is kept unless a later argument is FLOAT; max(1, 2.0)
                // gives FLOAT.
                type = argc == 0 || t == FLOAT ? t : type;
                argc++;
            }
            while (accept(","));
            expect(")");
        }
        for (int[] f : FUNCS)
        {
            // Trailing digits and "Func" are stripped, and argc must match, so trim(x) finds
            // Trim1Func and trim(x, y) finds TrimFunc.
            if (f[1] == argc && OpCode.opCodeNames[f[0]].replaceAll("\\d*Func$", "").equalsIgnoreCase(name))
            {
                int rt = new OpCode(f[0]).getOpCodeValue();
                // IntFunc is always INT; a function whose op code reports UNKNOWN takes the
                // argument type gathered above.
                return emit(f[0], f[0] == OpCode.IntFuncOpCode ? INT : rt == UNKNOWN ? type : rt);
            }
        }
        throw error("Unknown function {0} with {1} arguments", name, String.valueOf(argc));
    }

    private int logical(int a, int b, int op) throws VWException
    {
        if ((a != BOOL && a != UNKNOWN) || (b != BOOL && b != UNKNOWN))
            throw error("Boolean operands expected, found {0} and {1}", typeName(a), typeName(b));
        return op < 0 ? BOOL : emit(op, BOOL);
    }

    private int arith(int a, int b, int op) throws VWException
    {
        // INT with FLOAT promotes to FLOAT, and INT with INT stays INT, so 7/2 is typed INT.
        if (isNum(a) && isNum(b))
            return emit(op, a == FLOAT || b == FLOAT ? FLOAT : INT);
        // STRING + STRING emits AddOpCode as concatenation. TIME - TIME gives INT, and any other
        // mix with a known type fails, such as "a" + 1.
        if (op == OpCode.AddOpCode && a == STRING && b == STRING)
            return emit(op, STRING);
        if (op == OpCode.SubtractOpCode && a == TIME && b == TIME)
            return emit(op, INT);
        // This test runs after the specific cases, so STRING + UNKNOWN compiles with UNKNOWN type.
        if (a == UNKNOWN || b == UNKNOWN)
            return emit(op, UNKNOWN);
        throw error("Invalid operands {0} and {1} for {2}", typeName(a), typeName(b), OpCode.opCodeNames[op]);
    }

    private int emit(int op, int type)
    {
        // Returning the type lets callers write return emit(...).
        m_out.add(new OpCode(op));
        return type;
    }

    private static boolean isNum(int t)
    {
        return t == INT || t == FLOAT;
    }

    /**
     * The type without its array flag.
     */
    private static int elem(int t)
    {
        // A negative code such as -1 has bit 16 set and would change under the mask, so negative
        // codes are returned as they are.
        return t < 0 ? t : t & ~ARRAY;
    }

    private static String typeName(int t)
    {
        // Array types print as the element name followed by "[]".
        return VWFieldType.typeToString(elem(t)) + (elem(t) != t ? "[]" : "");
    }
}
