package com.fentanix.engine.is.rpc;

import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Filter;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class FN_IS_RPC_INX_Service extends FN_IS_RPC_AbstractRPCService {

    private void parseKeyCondition(String key_condition, Vector keys, Vector op,
                                   Vector values, FN_IS_ErrorTuple error)
            throws FN_IS_RPCException {

        FN_IS_ErrorTuple err = null;

        Vector query_parts = parseQuotes(key_condition);
        Vector quotes_replaced = new Vector();
        String modified_query = "";
        HashMap hashMap = new HashMap();




        for (int i = 0; i < query_parts.size(); i++) {
            String s = (String) query_parts.elementAt(i);
            if (!s.startsWith("'")) {
                quotes_replaced.add(s);
            } else {

                // Each quoted literal, quotes included, is replaced by its String.hashCode as
                // decimal text, so that splitting on blanks below cannot cut a literal that
                // contains spaces. The map is used afterwards to put the literal back. Identical
                // literals share one entry.
                int hashCode = s.hashCode();
                String hash = "" + hashCode;
                hashMap.put(hash, s);
                quotes_replaced.add(hash);

            }
        }


        for (int j = 0; j < quotes_replaced.size(); j++) {

            // The pieces are joined with no separator, because parseQuotes keeps the spaces around
            // the unquoted text. For example, "k = 'a b'" becomes "k = " followed by the hash of
            // "'a b'".
            modified_query = modified_query + (String) quotes_replaced.elementAt(j);

        }


        StringTokenizer st = new StringTokenizer(modified_query, " ");


        Vector tokens = new Vector();

        while (st.hasMoreElements()) {
            tokens.addElement(st.nextElement());
        }


        // The first blank-separated token is taken as the key. Every later token must be an
        // operator followed by its value, or IN or RANGE.
        keys.addElement(tokens.elementAt(0));

        for (int count = 1; count < tokens.size(); count++) {
            String token = (String) tokens.elementAt(count);


            // Repeating the key name later in the condition is rejected.
            if (token.equals(tokens.elementAt(0))) {

                err = new FN_IS_ErrorTuple(1509950463L, 0);
                error.reset(err);
                return;

            } else if (token.equals(">") || token.equals("<") || token.equals(">=")
                    || token.equals("<=") || token.equals("=")) {


                // An operator must have a following token as its value. The count++ below skips
                // that value so it is not read as an operator. For example, "k >= 5 <= 9" gives op
                // [>=, <=] and values [5, 9].
                if (tokens.size() > (count + 1)) {

                    op.addElement(getFilterOperatorValue((String) tokens.elementAt(count)));
                    values.addElement(tokens.elementAt(count + 1));

                    count++;

                } else {

                    err = new FN_IS_ErrorTuple(1509950463L, 0);
                    error.reset(err);
                    return;

                }
            } else if (token.equals("!=")) {

                // "!=" is rejected here, as is any token not matched by the branches above.
                err = new FN_IS_ErrorTuple(1509950463L, 0);
                error.reset(err);
                return;

            } else if (token.equals("IN") || token.equals("RANGE")) {

                // IN and RANGE are skipped without raising an error

            } else {


                err = new FN_IS_ErrorTuple(1509950463L, 0);
                error.reset(err);
                return;

            }
        }


        Set keySet = hashMap.keySet();
        Iterator iter = keySet.iterator();


        // Only values are mapped back, and they keep their quotes. A quoted key stays as its hash
        // text.
        while (iter.hasNext()) {
            String key = (String) iter.next();

            for (int i = 0; i < values.size(); i++) {
                String element = (String) values.elementAt(i);
                if (element.equals(key)) {
                    values.set(i, hashMap.get(key));
                }
            }
        }


    }

    /**
     * Maps < to 0, <= to 1, > to 2, >= to 3 and = to 4. Any other string, "!=" included, gives
     * null.
     */
    private FN_IS_Cardinal getFnTypesOperatorValue(String opt) {
        FN_IS_Cardinal value = null;

        if (opt.equals(">")) {
            value = new FN_IS_Cardinal(2);

        } else if (opt.equals(">=")) {
            value = new FN_IS_Cardinal(3);

        } else if (opt.equals("<")) {
            value = new FN_IS_Cardinal(0);

        } else if (opt.equals("<=")) {

            value = new FN_IS_Cardinal(1);

        } else if (opt.equals("=")) {

            value = new FN_IS_Cardinal(4);
        }
        return value;
    }

    private void fillFilterCondition(FN_IS_String filter_condition, FN_IS_INX_Filter filterConditionObj,
                                     FN_IS_ErrorTuple error)
            throws FN_IS_RPCException {

        FN_IS_ErrorTuple err = null;


        String filter_cond = filter_condition.getString();


        Vector temp_vct = new Vector();
        Vector final_vct = new Vector();
        int i = 0;
        int count = 0;

        final_vct = parseQuotes(filter_cond);

        // Unbalanced quotes make parseQuotes return null. That is reported before any tokenizing
        // is done.
        if (final_vct == null) {
            err = new FN_IS_ErrorTuple(1509950486L, 0);
            error.reset(err);
            return;
        }

        Vector vct_tokens = new Vector();

        String tok = null;
        String token = null;

        // Two-character operators come before their one-character prefixes so they are split out
        // first. Later passes for ">", "<", "=" and "!" then keep them whole (see
        // parseFilterTokens).
        String[] tokens = {"defined", "like", "and", "not", "or", "<>", ">=", "<=", "!=",
                ">", "<", "=", ")", "(", "!", "/", "*", "{", "}", "[", "]"};

        /*
		  the temp_vct and the final_vct are like the two buffers,
		  so while the filtering operation is being done
		  it reads from one vector and writes to the other vector
		*/


        for (int tokens_count = 0; tokens_count < tokens.length; tokens_count++) {


            token = tokens[tokens_count];

            // Every upper/lower case spelling is searched separately, because parseFilterTokens
            // matches case-sensitively. "defined" alone yields 128 spellings.
            createAllCombinations(token, vct_tokens);


            count = 0;


            count = vct_tokens.size();


            for (int j = 0; j < count; j++) {
                tok = (String) vct_tokens.elementAt(j);


                // The buffer holding more elements is treated as the latest result and read from.
                // A tie reads temp_vct, so the first pass always reads final_vct.
                if (final_vct.size() > temp_vct.size()) {

                    temp_vct.removeAllElements();
                    doFilterParse(tok, final_vct, temp_vct);


                } else {


                    final_vct.removeAllElements();
                    doFilterParse(tok, temp_vct, final_vct);


                }


            }

        }

        // Whichever buffer ends larger holds the final split.
        if (final_vct.size() < temp_vct.size()) {
            final_vct.removeAllElements();
            final_vct = temp_vct;
            temp_vct = null;
        }


        err = validateFilterQuery(final_vct, filter_cond, filterConditionObj);


        if ((err != null) && (err.isSuccess() == false)) {
            error.reset(err);
            return;

        }


    }

    /**
     * The method splits up the given argument into substrings
     * at quotes and puts them in a vector
     *
     * @param   argument : the String parameter to be split into substring
     *          at quotes
     * @return : a Vector containing the split substrings, or null if the
     *          quotes are unbalanced
     */

    private Vector parseQuotes(String argument)
            throws FN_IS_RPCException {

        Vector elements = new Vector();

        StringTokenizer strtok = new StringTokenizer(argument, "'", true);

        int qoute_counter = 0;

        String token = null;
        String element = "";
        String prevToken = null;

        while (strtok.hasMoreTokens()) {

            token = strtok.nextToken();


            // For the first token, prevToken is the token itself, so a leading quote goes to the
            // doubled-quote branch below.
            if (prevToken == null) {

                prevToken = token;

            }


            // StringTokenizer returns each quote as its own token, so a quote after a quote is a
            // doubled quote.
            if (token.equals("'") && (!prevToken.equals("'")))

            {


                qoute_counter++;
                element = element + token;


                prevToken = token;


                continue; //Continue the loop.


            }


            if (token.equals("'") && (prevToken.equals("'")))

            {


                // A doubled quote inside a literal keeps it open. For example, 'it''s' stays one
                // element. The counter can fall to -1 for a leading quote. Java's -1 % 2 is -1, so
                // the counter still counts as open.
                if (qoute_counter % 2 == 0)

                    qoute_counter--;

                else

                    qoute_counter++;


                element = element + token;


                prevToken = token;


                continue; //Continue the loop.


            }


            // An even counter means the text lies outside any literal. A literal that just closed
            // is emitted first, then this text as its own element.
            if (qoute_counter % 2 == 0)

            {


                if (element.equals(""))

                {


                    element = token;


                    elements.addElement(element);

                } else {


                    elements.addElement(element);

                    elements.addElement(token);

                }


                element = "";


                qoute_counter = 0;


            } else {


                element = element + token;

            }


            prevToken = token;


        }


        if (!element.equals(""))

        {


            elements.addElement(element);

        }


        // An odd count means a literal was never closed.
        if (qoute_counter % 2 != 0) {

            return null;

        }


        return elements;


    }

    private void print(boolean flag, String str) {
    }

    /**
     * This function returns all upper/lower case combinations of the given
     * string 'str' through 'vct'
     *
     * @param str - String for which all combinations are required
     * @param vct - Holds all combinations
     */

    private void createAllCombinations(String str, Vector vct) {

        int i = 0;
        int count = str.length();
        char oldchar = ' ';
        char newchar = ' ';
        char cc1[] = new char[1];
        char cc2[] = new char[1];
        vct.removeAllElements();

        Vector temp1 = new Vector();
        Vector temp2 = new Vector();

        // The variants are built from the last character to the first, alternating between temp1
        // and temp2 and doubling per character. For example, "and" gives 8 strings.
        for (i = count - 1; i >= 0; i--) {
            oldchar = str.charAt(i);

            // Operators and single-character strings have no case variants
            if (oldchar == '<'
                    || oldchar == '!'
                    || oldchar == '>'
                    || oldchar == '='
                    || oldchar == ')'
                    || oldchar == '('
                    || oldchar == '+'
                    || oldchar == '-'
                    || oldchar == '*'
                    || oldchar == '/'
                    || count == 1) {

                vct.addElement(str);

                return;


            }

            // '`' is the character just before 'a'. Adding or subtracting 32 swaps case only for
            // ASCII letters.
            if (oldchar > '`')

                newchar = (char) (oldchar - 32);
            else
                newchar = (char) (oldchar + 32);


            cc1[0] = oldchar;
            cc2[0] = newchar;
            if (i != count - 1) {

                if (temp2.size() == 0) {
                    for (int j = 0; j < temp1.size(); j++) {

                        temp2.addElement(new String(cc1) +
                                (String) temp1.elementAt(j));

                        temp2.addElement(new String(cc2) +
                                (String) temp1.elementAt(j));
                    }


                    temp1.removeAllElements();
                } else {

                    for (int j = 0; j < temp2.size(); j++) {
                        temp1.addElement(new String(cc1) +
                                (String) temp2.elementAt(j));

                        temp1.addElement(new String(cc2) +
                                (String) temp2.elementAt(j));

                    }


                    temp2.removeAllElements();


                }

            } else {

                temp1.addElement(new String(cc1));


                temp1.addElement(new String(cc2));


            }


        }

        // The result lies in whichever buffer was filled last. An empty str leaves vct empty.
        if (temp1.size() == 0) {

            for (int j = 0; j < temp2.size(); j++) {
                vct.addElement((String) temp2.elementAt(j));

            }
        } else {

            for (int j = 0; j < temp1.size(); j++) {
                vct.addElement((String) temp1.elementAt(j));

            }
        }

    }


    /**
     * This function parses the tokens
     *
     * @param token  -  Token used to parse
     * @param input  -  Input vector from which tokens are to be parsed
     * @param output -  Ouput vector into which tokens may be added
     */

    private void doFilterParse(String token, Vector input, Vector output) {
        int count = 0;
        int i = 0;
        String temp = null;

        /*
		 * Get the number of "tokens already parsed"
		*/

        count = input.size();

        /*
          Elements starting with a "'" are passed through unchanged.
        */
        for (i = 0; i < count; i++) {
            temp = (String) input.elementAt(i);
            // Quoted literals pass through unsplit, so operators inside them are never separated
            // out. A one-character element cannot contain a one-character token to split, so it is
            // copied as is.
            if (!temp.startsWith("'")) {
                if (token.length() > 1)
                    parseFilterTokens(temp, token, output);
                else if (temp.length() > 1)
                    parseFilterTokens(temp, token, output);
                else
                    output.addElement(temp);
            } else
                output.addElement(temp);
        }
    }

    /**
     * This function adds each token if found as a new element in a vector
     *
     * @param str    : String in which the token is searched
     * @param token  : Token to be searched
     * @param vct    : Vector into which tokens found are stored
     */

    private void parseFilterTokens(String str, String token, Vector vct) {

        String substr = "";
        int i = 0;
        int count = str.length();
        int index = 0;
        int oldindex = 0;
        index = str.indexOf(token);


        do {
            // A two-character element such as ">=" or "<>" is kept whole when searching for a
            // one-character operator. Parentheses are excluded, so "((" is still split.
            if ((token.length() == 1)
                    && (str.length() == 2)
                    && (!token.equalsIgnoreCase(")"))
                    && (!token.equalsIgnoreCase("("))) {
                vct.addElement(str);

                return;
            }
            if (index == 0) {


                // A keyword at the very start is split off only when followed by whitespace or
                // '('. Otherwise it is part of a longer word.
                if (!(token.equalsIgnoreCase("AND")
                        || token.equalsIgnoreCase("OR")
                        || token.equalsIgnoreCase("NOT")
                        || token.equalsIgnoreCase("LIKE"))) {
                    vct.addElement(token);

                    oldindex = index + token.length();

                    index = str.indexOf(token, oldindex);

                } else if (((index + token.length()) != count) &&
                        (Character.isWhitespace(str.
                                charAt(index + token.length()))
                                || str.charAt(index + token.length()) == '(')) {
                    // oldindex is 0 here, so this is the keyword as written in str.
                    vct.addElement(str.substring(oldindex, token.length()));

                    oldindex = index + token.length();

                    index = str.indexOf(token, oldindex);

                } else
                    // The keyword is part of a longer word: search again after it
                    index = str.indexOf(token, index + token.length());
            } else if (!(index == -1)) {
                String tempstr = null;

                tempstr = str.substring(oldindex, index);

                if (token.equalsIgnoreCase("AND")
                        || token.equalsIgnoreCase("OR")
                        || token.equalsIgnoreCase("NOT")
                        || token.equalsIgnoreCase("LIKE")) {
                    // A keyword in the middle needs whitespace or '(' before it and whitespace
                    // after it. Otherwise nothing is emitted, and the text stays in the piece that
                    // follows.
                    if (((Character.isWhitespace(str.
                            charAt(index - 1)) ||
                            str.charAt(index - 1) == '(')) &&
                            ((index + token.length()) != count)
                            && (Character.isWhitespace(str.
                            charAt(index + token.length())))) {
                        // Blank text between matches is dropped for keywords and operators. For
                        // parentheses it is added even when empty.
                        if (tempstr.trim().length() != 0)
                            vct.addElement(tempstr);
                        vct.addElement(token);


                        oldindex = index + token.length();


                    }
                } else if ((!(token.equalsIgnoreCase("AND")
                        || token.equalsIgnoreCase("OR")
                        || token.equalsIgnoreCase("NOT")
                        || token.equalsIgnoreCase("LIKE"))) &&
                        !(token.equalsIgnoreCase(")")
                                || token.equalsIgnoreCase("("))) {
                    if (tempstr.trim().length() != 0)
                        vct.addElement(tempstr);
                    vct.addElement(token);

                    oldindex = index + token.length();
                } else if (token.equalsIgnoreCase(")") ||
                        token.equalsIgnoreCase("(")
                ) {
                    vct.addElement(tempstr);

                    vct.addElement(token);

                    oldindex = index + token.length();
                }

                index =
                        str.indexOf(token, index + token.length());
            } else {

                // The token does not occur at all, so the element is copied unchanged.
                vct.addElement(str);
                return;
            }
        } while (index != -1);
        // Text after the last match is kept, including leading blanks. For example, "x=1 and y=2"
        // with "and" gives "x=1 ", "and", " y=2".
        if (oldindex != count) {
            String tempstr = str.substring(oldindex, count);

            vct.addElement(tempstr);
        }
    }
}
